/*
 * Lists past translations, newest first, and reads selected text aloud. onCreate loads every row
 * of the history table through the shared DbHolder helper into QueryHistory objects. It gives them
 * to HistoryAdapter, with this activity as its HistoryBridge, and creates the TextToSpeech engine.
 * The adapter's selections arrive in onTextSelected, which speaks through that engine, and
 * onDestroy stops the engine and shuts it down.
 */
package com.garmedor.candtranslate;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.history.HistoryAdapter;
import app.history.HistoryBridge;
import app.translate.HistoryCloseListener;
import app.translate.TtsInitListener;
import app.translate.db.DbHolder;

import com.garmedor.candtranslate.pojo.QueryHistory;

import java.util.ArrayList;

public final class HistoryActivity extends AppCompatActivity implements HistoryBridge {
  public HistoryAdapter historyAdapter;

  public TextToSpeech textToSpeech;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_history);
    this.setSupportActionBar((Toolbar)this.findViewById(R.id.mytoolbar));
    ((Toolbar)this.findViewById(R.id.mytoolbar))
        .setNavigationOnClickListener(new HistoryCloseListener(this));
    ArrayList<QueryHistory> histories = new ArrayList<>();
    SQLiteOpenHelper dbHelper = DbHolder.dbHelper;
    // All rows are read synchronously inside onCreate. An empty table just produces an empty list
    // and an empty screen.
    Cursor resultCursor = dbHelper.getReadableDatabase().rawQuery("select * from history order by time desc", null);

    while (resultCursor.moveToNext()) {
      QueryHistory history = new QueryHistory();
      // Columns are found by name, so their order in the table schema does not matter.
      String text = resultCursor.getString(resultCursor.getColumnIndex("result_text"));
      history.setResult_text(text);
      text = resultCursor.getString(resultCursor.getColumnIndex("source_text"));
      history.setSource_text(text);
      text = resultCursor.getString(resultCursor.getColumnIndex("source_language"));
      history.setSource_language(text);
      text = resultCursor.getString(resultCursor.getColumnIndex("target_language"));
      history.setTarget_language(text);
      history.setTime(resultCursor.getLong(resultCursor.getColumnIndex("time")));
      history.setId(resultCursor.getInt(resultCursor.getColumnIndex("id")));
      histories.add(history);
    }
    resultCursor.close();

    // The RecyclerView gets this adapter and a vertical (orientation 1), non-reversed
    // LinearLayoutManager. Rows therefore appear top to bottom in the query's newest-first order.
    this.historyAdapter = new HistoryAdapter(this, histories, this);
    ((RecyclerView)this.findViewById(R.id.history_list))
        .setAdapter(this.historyAdapter);
    ((RecyclerView)this.findViewById(R.id.history_list))
        .setLayoutManager(new LinearLayoutManager(this, 1, false));
    TtsInitListener initListener = new TtsInitListener(this);
    // The engine binds asynchronously, and TtsInitListener is told when initialization finishes. A
    // speak call made before that point does not produce speech.
    this.textToSpeech = new TextToSpeech(this, initListener);
  }

  @Override public void onTextSelected(String text) {
    // 0 is TextToSpeech.QUEUE_FLUSH, so a new selection cuts off whatever is being spoken. The
    // null params leave the engine defaults in place.
    this.getTextToSpeech().speak(text, 0, null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    this.getTextToSpeech();
    // stop ends any speech in progress before shutdown releases the engine.
    this.getTextToSpeech().stop();
    // Releases the speech engine's service connection.
    this.getTextToSpeech().shutdown();
  }

  public final TextToSpeech getTextToSpeech() {
    return this.textToSpeech;
  }
}
