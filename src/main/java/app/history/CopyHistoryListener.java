package app.history;

import android.view.View;

import com.garmedor.candtranslate.pojo.QueryHistory;

import support.collections.d_2;

/**
 * Hands the translated text of the bound entry to the bridge when the copy button is clicked.
 */
public final class CopyHistoryListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final d.m.b.g historyRef;

    public CopyHistoryListener(HistoryAdapter historyAdapter, d.m.b.g objectRef) {
        this.adapter = historyAdapter;
        this.historyRef = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        d.m.b.g objectRef = this.historyRef;
        d_2.d(historyAdapter, "this$0");
        d_2.d(objectRef, "$history");
        // Sends the same result text as the target play button.
        historyAdapter.bridge.onTextSelected(((QueryHistory) objectRef.k).getResult_text());
    }
}
