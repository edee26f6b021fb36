/*
 * Shows page images, given as path strings, each with a radio button marking whether that page is
 * selected. Selection state lives in selectedPaths. onBindViewHolder reads it to set each radio
 * button, and PdfPageClickListener edits it when an image is clicked. The optional
 * SelectionListener is told each time a page is added or removed.
 */
package app.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.garmedor.candtranslate.R;

import java.util.ArrayList;
import java.util.Objects;

import support.collections.d_2;

public final class PageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> dataList;
    public LayoutInflater inflater;
    /**
     * May stay null; the click listener checks for null before calling it.
     */
    public SelectionListener listener;
    /**
     * Paths of the selected pages in click order; a path is held at most once, because a click
     * only adds it when indexOf finds nothing.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Receives true after a page is added to the selection and false after one is removed.
     */
    public static interface SelectionListener {
        void onSelectionChanged(boolean checked);
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RadioButton selectedFlag;

        public PageViewHolder(View view) {
            super(view);
            d_2.d(view, "itemView");
            View findViewById = view.findViewById(R.id.item_image);
            d_2.c(findViewById, "itemView.findViewById(R.id.item_image)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.selected_flag);
            d_2.c(findViewById2, "itemView.findViewById(R.id.selected_flag)");
            this.selectedFlag = (RadioButton) findViewById2;
        }
    }

    public PageSelectAdapter(Context context, ArrayList<String> dataList) {
        d_2.d(context, "context");
        d_2.d(dataList, "dataList");
        this.dataList = dataList;
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        d_2.c(from, "from(context)");
        this.inflater = from;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d_2.d(holder, "holder");
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        Object obj = this.dataList.get(position);
        d_2.c(obj, "dataList.get(position)");
        String str = (String) obj;
        // Membership is checked by string equality, so two entries with the same path share one
        // selection state.
        if (this.selectedPaths.indexOf(str) != -1) {
            pageViewHolder.selectedFlag.setChecked(true);
        } else {
            pageViewHolder.selectedFlag.setChecked(false);
        }
        // Glide loads the path as a bitmap with a requested size of 960 by 1280 into the image
        // view.
        Glide.with(this.context).asBitmap().load(str).override(960, 1280).into(pageViewHolder.imageView);
        // Each bind replaces the image's listener with a new one tied to this path and holder.
        pageViewHolder.imageView.setOnClickListener(new PdfPageClickListener(this, str, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        d_2.d(viewGroup, "parent");
        View inflate = this.inflater.inflate(R.layout.pdf_page_info, viewGroup, false);
        d_2.c(inflate, "inflate");
        return new PageViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int getItemCount() {
        return this.dataList.size();
    }
}
