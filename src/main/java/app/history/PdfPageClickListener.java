/*
 * Toggles one page path in or out of PageSelectAdapter.selectedPaths when its image is clicked,
 * then updates the holder's radio button and tells the SelectionListener about the change if one
 * is set.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import support.collections.d_2;

public final class PdfPageClickListener implements View.OnClickListener {

    public final PageSelectAdapter adapter;
    public final String path;
    public final RecyclerView.ViewHolder holder;

    public PdfPageClickListener(PageSelectAdapter pageSelectAdapter, String str, RecyclerView.ViewHolder viewHolder) {
        this.adapter = pageSelectAdapter;
        this.path = str;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageSelectAdapter pageSelectAdapter = this.adapter;
        String str = this.path;
        RecyclerView.ViewHolder viewHolder = this.holder;
        d_2.d(pageSelectAdapter, "this$0");
        d_2.d(str, "$path");
        d_2.d(viewHolder, "$holder");
        // When the path is not in the list, it is added, true is reported and the radio is
        // checked; for example, with selectedPaths [a], clicking b gives [a, b].
        if (pageSelectAdapter.selectedPaths.indexOf(str) == -1) {
            pageSelectAdapter.selectedPaths.add(str);
            PageSelectAdapter.SelectionListener selectionListener = pageSelectAdapter.listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(true);
            }
            ((PageSelectAdapter.PageViewHolder) viewHolder).selectedFlag.setChecked(true);
            return;
        }
        // When the path is already selected, remove drops its one entry, so clicking a on [a, b]
        // leaves [b] and reports false.
        pageSelectAdapter.selectedPaths.remove(str);
        ((PageSelectAdapter.PageViewHolder) viewHolder).selectedFlag.setChecked(false);
        PageSelectAdapter.SelectionListener selectionListener2 = pageSelectAdapter.listener;
        if (selectionListener2 != null) {
            selectionListener2.onSelectionChanged(false);
        }
    }
}
