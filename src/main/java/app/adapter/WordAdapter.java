/*
 * Adapter that shows the word text of each WordMeaning in a row inflated from viewengtour, reusing
 * recycled rows through a holder kept in the view's tag. It reads the caller's list directly and
 * offers no filtering.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import java.util.List;

import app.core.AppHelper;
import app.model.WordMeaning;

public class WordAdapter extends BaseAdapter {
    private final Context context;
    private final List<WordMeaning> items;

    private final LayoutInflater inflater;

    public WordAdapter(Context context, List<WordMeaning> items) {
        this.items = items;
        this.context = context;
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WordHolder holder;
        // A fresh row is inflated only when none is recycled, so the holder, and with it the font
        // setup, is made once per row.
        if (view == null) {
            view = inflater.inflate(R.layout.viewengtour, parent, false);
            holder = new WordHolder(view);
            view.setTag(holder);
        } else {
            holder = (WordHolder) view.getTag();
        }
        // The text is set on every bind, since a recycled row still shows its previous word.
        WordMeaning item = this.items.get(position);
        holder.wordView.setText(item.getWord());

        return view;
    }

    /**
     * Inner, not static, because it needs the adapter's context to load the font.
     */
    private class WordHolder {
        final TextView wordView;

        private WordHolder(View view) {
            wordView = view.findViewById(R.id.Words);
            wordView.setTypeface(AppHelper.loadJnnFont(context));
        }
    }
}
