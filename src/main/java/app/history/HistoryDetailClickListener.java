/*
 * Opens TranslateInfoActivity for one history row when that row is clicked, passing the row's
 * QueryHistory as the "data" extra.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import com.garmedor.candtranslate.TranslateInfoActivity;

import java.io.Serializable;

import support.collections.d_2;

public final class HistoryDetailClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final d.m.b.g historyRef;

    public HistoryDetailClickListener(HistoryAdapter historyAdapter, d.m.b.g objectRef) {
        this.adapter = historyAdapter;
        this.historyRef = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter historyAdapter = this.adapter;
        d.m.b.g objectRef = this.historyRef;
        d_2.d(historyAdapter, "this$0");
        d_2.d(objectRef, "$history");
        Intent intent = new Intent(historyAdapter.context, TranslateInfoActivity.class);
        // The item is read from k at click time and cast to Serializable, so QueryHistory must
        // implement it or the click throws ClassCastException.
        intent.putExtra("data", (Serializable) objectRef.k);
        historyAdapter.context.startActivity(intent);
    }
}
