/*
 * Keeps one SQLiteOpenHelper in a static field, which is null until some code assigns it.
 */
package app.translate.db;

import android.database.sqlite.SQLiteOpenHelper;

public final class DbHolder {
    public static SQLiteOpenHelper dbHelper;
}
