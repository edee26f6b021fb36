/*
 * On click, hands the row's source text to the adapter's HistoryBridge; HistoryAdapter attaches it
 * to the source play button.
 */
package app.history;

import android.view.View;

import com.garmedor.candtranslate.pojo.QueryHistory;

import support.collections.d_2;

public final class HistorySourceClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final d.m.b.g historyRef;

    public HistorySourceClickListener(HistoryAdapter historyAdapter, d.m.b.g objectRef) {
        this.adapter = historyAdapter;
        this.historyRef = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        d.m.b.g objectRef = this.historyRef;
        d_2.d(historyAdapter, "this$0");
        d_2.d(objectRef, "$history");
        // Differs from HistoryResultClickListener only in reading getSource_text instead of
        // getResult_text.
        historyAdapter.bridge.onTextSelected(((QueryHistory) objectRef.k).getSource_text());
    }
}
