/*
 * Filterable adapter for WordMeaning rows: it shows each word in a viewengtour row with the font
 * from AppHelper.getRobotFont. The visible list is the caller's own list, exposed publicly as
 * items, and filter clears and refills it from a copy taken at construction. Rows are recycled
 * through a tag-held holder that sets the font once per inflated view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppHelper;
import app.model.WordMeaning;

public class WordListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Public and shared with the caller, so code outside sees the filtered contents, not the full
     * set.
     */
    public final List<WordMeaning> items;
    /**
     * Snapshot from the constructor; filter always rebuilds from it, so entries added to items
     * afterwards are dropped on the next filter.
     */
    private final List<WordMeaning> allItems;
    private final LayoutInflater inflater;

    public WordListAdapter(Context context, List<WordMeaning> items) {
        this.items = items;
        this.context = context;
        this.allItems = new ArrayList<>();
        allItems.addAll(items);
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Case-insensitive substring match on the word using the default locale: "ap" keeps "Apple"
     * and "grape". Empty text restores every entry.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            notifyDataSetChanged();
        }
        items.clear();
        for (WordMeaning wordMeaning : allItems) {
            if (wordMeaning.getWord().toLowerCase(Locale.getDefault())
                    .contains(charText)) {
                items.add(wordMeaning);
            }
        }
        notifyDataSetChanged();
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
        if (view == null) {
            view = inflater.inflate(R.layout.viewengtour, parent, false);
            holder = new WordHolder(view);
            view.setTag(holder);
        } else {
            holder = (WordHolder) view.getTag();
        }
        WordMeaning item = this.items.get(position);
        holder.wordView.setText(item.getWord());

        return view;
    }

    private class WordHolder {
        final TextView wordView;

        WordHolder(View view) {
            wordView = view.findViewById(R.id.Words);
            wordView.setTypeface(AppHelper.getRobotFont(context));
        }
    }
}
