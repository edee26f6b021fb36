/*
 * Supplies the entries of the static LanguageTable.languages list to an AdapterView, showing each
 * entry's first value as its row text. The count, the items and the rows all read that shared list
 * directly, so any change to the list changes what this adapter reports.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.translate.LanguageTable;

import com.garmedor.candtranslate.R;

import support.collections.d_2;

public final class LanguageAdapter extends BaseAdapter {
    public final Context context;


    public LanguageAdapter(Context context) {
        super();
        d_2.d(context, "context");
        this.context = context;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return LanguageTable.languages.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        Object obj = LanguageTable.languages.get(position);
        d_2.c(obj, "languages.get(position)");
        return obj;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes if the language list is reordered.
        return (long) position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_spinner, (ViewGroup) null, false);
        ((TextView) view.findViewById(R.id.language_text)).setText(LanguageTable.languages.get(position).first);
        d_2.c(view, "view");
        return view;
    }
}
