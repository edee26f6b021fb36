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

import c.c.a.h$a;
import c.c.a.m.u.c.l;
import c.c.a.m.u.c.q;
import c.c.a.s.j;

import com.garmedor.candtranslate.R;

import java.util.ArrayList;
import java.util.Objects;

import support.collections.d_2;

/**
 * Shows PDF page images in a grid and tracks which page paths are selected.
 */
public final class PageSelectAdapter extends RecyclerView.e_2<RecyclerView.b0> {
    public Context context;
    public ArrayList<String> dataList;
    public LayoutInflater inflater;
    public SelectionListener listener;
    /**
     * Selection is stored by path rather than by position, so it survives view recycling.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public static interface SelectionListener {
        /**
         * True when a page is added to the selection, false when one is removed.
         */
        void onSelectionChanged(boolean checked);
    }

    public static final class PageViewHolder extends RecyclerView.b0 {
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
    public void d(RecyclerView.b0 holder, int position) {
        d_2.d(holder, "holder");
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        Object obj = this.dataList.get(position);
        d_2.c(obj, "dataList.get(position)");
        String str = (String) obj;
        if (this.selectedPaths.indexOf(str) != -1) {
            pageViewHolder.selectedFlag.setChecked(true);
        } else {
            pageViewHolder.selectedFlag.setChecked(false);
        }
        // Loads the page image from its path, sized to 960 by 1280.
        c.c.a.h requestBuilder = (c.c.a.h) c.c.a.b_2.d(this.context).e().v(str).g(960, 1280);
        ImageView imageView = pageViewHolder.imageView;
        j.a();
        Objects.requireNonNull(imageView, "Argument must not be null");
        // Pick the request options that match the image view's scale type.
        c.c.a.q.a_2 options;
        // Chooses the options from the image view's scale type. Each case works on a clone, so the
        // builder's own options stay unchanged.
        optionsChosen: {
            defaultOptions: {
                // This block is skipped when flag 2048 is already set in k_3, when x is false, or
                // when there is no scale type. The builder is then used as is.
                if (!c.c.a.q.a_2.e(requestBuilder.k_3, 2048) && requestBuilder.x && imageView.getScaleType() != null) {
                    c.c.a.q.a_2 cloned;
                    l strategy;
                    c.c.a.m.u.c.j transformation;
                    switch (h$a.$SwitchMap$android$widget$ImageView$ScaleType[imageView.getScaleType().ordinal()]) {
                        case 1:
                            options = requestBuilder.clone().f(l.c_4, new c.c.a.m.u.c.i());
                            break optionsChosen;
                        // Cases 2 and 6 share the same strategy and transformation.
                        case 2:
                            cloned = requestBuilder.clone();
                            strategy = l.b;
                            transformation = new c.c.a.m.u.c.j();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            options = requestBuilder.clone().f(l.a, new q());
                            options.I = true;
                            break optionsChosen;
                        case 6:
                            cloned = requestBuilder.clone();
                            strategy = l.b;
                            transformation = new c.c.a.m.u.c.j();
                            break;
                        default:
                            break defaultOptions;
                    }
                    options = cloned.f(strategy, transformation);
                    options.I = true;
                    break optionsChosen;
                }
            }
            // Reached through the default branch or when the guard above fails.
            options = requestBuilder;
        }
        // Picks the display target from the transcode class. Any class other than Bitmap or a
        // Drawable subtype throws.
        Class<?> transcodeClass = requestBuilder.M;
        c.c.a.q.k.e_2 target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new c.c.a.q.k.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c.c.a.q.k.d_2(imageView);
        }
        requestBuilder.u(target, null, options, c.c.a.s.e_2.a);
        // A fresh listener on each bind ties the click to this page's path and holder.
        pageViewHolder.imageView.setOnClickListener(new PdfPageClickListener(this, str, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.b0 e(ViewGroup viewGroup, int i) {
        d_2.d(viewGroup, "parent");
        View inflate = this.inflater.inflate(R.layout.pdf_page_info, viewGroup, false);
        d_2.c(inflate, "inflate");
        return new PageViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int a() {
        return this.dataList.size();
    }
}
