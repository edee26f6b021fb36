/*
 * On click, hands the row's translated result text to the adapter's HistoryBridge; HistoryAdapter
 * attaches it to the target play button.
 */
package app.history;

import android.view.View;

import com.garmedor.candtranslate.pojo.QueryHistory;

import support.collections.d_2;

public final class HistoryResultClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final d.m.b.g historyRef;

    public HistoryResultClickListener(HistoryAdapter historyAdapter, d.m.b.g objectRef) {
        this.adapter = historyAdapter;
        this.historyRef = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        d.m.b.g objectRef = this.historyRef;
        d_2.d(historyAdapter, "this$0");
        d_2.d(objectRef, "$history");
        // k is read when the click happens, not when the listener is built, so the text comes from
        // the item k holds at that moment.
        historyAdapter.bridge.onTextSelected(((QueryHistory) objectRef.k).getResult_text());
    }
}
