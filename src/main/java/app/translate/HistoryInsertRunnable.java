/*
 * Runs once a translation result exists: clears the source input, puts the QueryHistory at the
 * front of MainActivity's history list, notifies the adapter of the insert, scrolls the result
 * list to the top, and opens TranslateInfoActivity with the entry under the "data" extra.
 */
package app.translate;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedor.candtranslate.MainActivity;
import com.garmedor.candtranslate.TranslateInfoActivity;
import com.garmedor.candtranslate.pojo.QueryHistory;

import support.collections.d_2;

public final class HistoryInsertRunnable implements Runnable {
    public final MainActivity activity;
    public final QueryHistory history;

    public HistoryInsertRunnable(MainActivity mainActivity, QueryHistory queryHistory) {
        this.activity = mainActivity;
        this.history = queryHistory;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        QueryHistory queryHistory = this.history;
        int i = MainActivity.NO_CODE;
        d_2.d(mainActivity, "this$0");
        d_2.d(queryHistory, "$history");
        mainActivity.getSourceInput().setText("");
        // addFirst puts the newest entry at index 0, which is why the adapter is told about
        // position 0 and the list scrolls to 0.
        mainActivity.historyItems.addFirst(queryHistory);
        RecyclerView.Adapter adapter = mainActivity.historyAdapter;
        if (adapter != null) {
            // notify one item inserted at the top, then scroll there
            adapter.notifyItemInserted(0);
            mainActivity.getTranslateResultGroup().scrollToPosition(0);
            Intent intent = new Intent(mainActivity, TranslateInfoActivity.class);
            intent.putExtra("data", queryHistory);
            mainActivity.startActivity(intent);
            return;
        }
        // Reached only when historyAdapter is unset; the entry has already been added to the list,
        // and the method ends by throwing instead of opening the detail screen.
        d_2.j("historyAdapter");
        throw null;
    }
}
