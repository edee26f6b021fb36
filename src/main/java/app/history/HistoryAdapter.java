/*
 * Shows translation history in a RecyclerView: each QueryHistory item gets a row with its two
 * texts and languages, and any other object gets a blank TextView. getItemViewType picks the type
 * from the item's class, onCreateViewHolder builds the matching holder, and onBindViewHolder fills
 * history rows and attaches four click listeners. All four listeners built in one bind receive
 * this adapter and one shared g instance whose k field is set to that row's item. The play buttons
 * pass text to the HistoryBridge, and a click on the row opens the detail screen.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translate.log.Logger;

import com.garmedor.candtranslate.R;
import com.garmedor.candtranslate.pojo.QueryHistory;

import java.util.List;

import support.collections.d_2;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for QueryHistory items; onCreateViewHolder compares against it to inflate the
     * history row layout.
     */
    public final int viewTypeHistory = 100;

    /**
     * View type for every item that is not a QueryHistory; such items get a bare TextView and are
     * never bound.
     */
    public final int viewTypeOther = 102;

    public Context context;

    /**
     * The caller's list itself is stored, not a copy, so edits to it show up here, but
     * RecyclerView only redraws after a notify call.
     */
    public List<? extends Object> datas;

    public LayoutInflater inflater;

    /**
     * Receives the source or result text when a row's source or target play button is clicked.
     */
    public HistoryBridge bridge;

    public HistoryAdapter(Context context, List<? extends Object> datas, HistoryBridge bridge) {
        super();
        d_2.d(context, "context");
        d_2.d(datas, "datas");
        d_2.d(bridge, "bridge");
        this.context = context;
        this.datas = datas;
        LayoutInflater from = LayoutInflater.from(context);
        d_2.c(from, "from(context)");
        this.inflater = from;
        this.bridge = bridge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d_2.d(holder, "holder");
        if (holder instanceof HistoryViewHolder) {
            // One g instance is made per bind, and its k field holds this row's QueryHistory; all
            // four listeners below read the item through it.
            d.m.b.g<QueryHistory> historyRef = new d.m.b.g<>();
            QueryHistory history = historyRef.k = (QueryHistory) this.datas.get(position);
            HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
            historyHolder.targetTextView.setText(history.getResult_text());
            historyHolder.sourceTextView.setText(historyRef.k.getSource_text());
            historyHolder.targetLanguageView.setText(historyRef.k.getTarget_language());
            historyHolder.sourceLanguageView.setText(historyRef.k.getSource_language());
            // Each bind replaces all four listeners, so a recycled holder never keeps callbacks
            // for the item it showed before.
            historyHolder.sourcePlayButton.setOnClickListener(new HistorySourceClickListener(this, historyRef));
            historyHolder.targetPlayButton.setOnClickListener(new HistoryResultClickListener(this, historyRef));
            historyHolder.targetCopyButton.setOnClickListener(new CopyHistoryListener(this, historyRef));
            // A click on the whole row opens the detail activity for this entry.
            holder.itemView.setOnClickListener(new HistoryDetailClickListener(this, historyRef));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int getItemCount() {
        return this.datas.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int getItemViewType(int position) {
        // Example: for datas [QueryHistory, "x"], position 0 yields 100 and position 1 yields 102.
        if (this.datas.get(position) instanceof QueryHistory) {
            return this.viewTypeHistory;
        }
        return this.viewTypeOther;
    }


    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d_2.d(parent, "parent");
        // Only the history type inflates the layout; any other value, including one this class
        // never returns, falls through to a plain TextView.
        if (viewType == this.viewTypeHistory) {
            Logger.INSTANCE.log("create history holder");
            View view = this.inflater.inflate(R.layout.layout_item_history, parent, false);
            d_2.c(view, "view");
            return new HistoryViewHolder(view);
        }
        // The TextView is created with no text, and onBindViewHolder skips EmptyViewHolder, so
        // these rows stay blank.
        TextView textView = new TextView(this.context);
        return new EmptyViewHolder(textView);
    }


    /**
     * Holder for non-history items; it only wraps the given view and keeps no fields.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            d_2.d(itemView, "itemView");
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets text and
     * listeners; every lookup is cast, so the layout must hold TextViews and ImageViews under
     * these ids.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView sourceLanguageView;
        public TextView targetLanguageView;
        public TextView sourceTextView;
        public TextView targetTextView;
        public ImageView sourcePlayButton;
        public ImageView targetPlayButton;
        public ImageView targetCopyButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            d_2.d(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.translate_source_language);
            d_2.c(findViewById, "itemView.findViewById(R.id.translate_source_language)");
            this.sourceLanguageView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.translate_target_language);
            d_2.c(findViewById2, "itemView.findViewById(R.id.translate_target_language)");
            this.targetLanguageView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.translate_source_text);
            d_2.c(findViewById3, "itemView.findViewById(R.id.translate_source_text)");
            this.sourceTextView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.translate_target_text);
            d_2.c(findViewById4, "itemView.findViewById(R.id.translate_target_text)");
            this.targetTextView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.translate_source_play);
            d_2.c(findViewById5, "itemView.findViewById(R.id.translate_source_play)");
            this.sourcePlayButton = (ImageView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.translate_target_play);
            d_2.c(findViewById6, "itemView.findViewById(R.id.translate_target_play)");
            this.targetPlayButton = (ImageView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.translate_target_share);
            d_2.c(findViewById7, "itemView.findViewById(R.id.translate_target_share)");
            ImageView targetShareButton = (ImageView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.translate_target_copy);
            d_2.c(findViewById8, "itemView.findViewById(R.id.translate_target_copy)");
            this.targetCopyButton = (ImageView) findViewById8;
        }
    }


}
