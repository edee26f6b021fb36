/*
 * Opens the version 1 "translate" SQLite database and creates its history table the first time the
 * database is created.
 */
package app.translate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import support.collections.d_2;

public final class HistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Table of past translations: an auto-increment integer id and five nullable TEXT columns for
     * the two texts, the time and the two languages.
     */
    public final String createTableSql = "CREATE TABLE \"history\" (\n  \"id\" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n  \"source_text\" TEXT,\n  \"result_text\" TEXT,\n  \"time\" TEXT,\n  \"source_language\" TEXT,\n  \"target_language\" TEXT\n);";

    public HistoryDbHelper(Context context) {
        super(context, "translate", null, 1);
        d_2.d(context, "context");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL(this.createTableSql);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
