/*
 * Backs a list of favourite words: each row shows a word and a button that deletes that word from
 * the favourite table and asks the FavouriteFragment instance to reload. The displayed list is the
 * caller's own list, which filter changes in place. A copy taken at construction is the source
 * every filter rebuilds from. Database access happens only inside a click, which opens and closes
 * the helper around one delete.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;

import java.util.ArrayList;
import java.util.Locale;

import app.db.DictionaryDbHelper;
import app.dictionary.ui.FavouriteFragment;
import app.model.FavouriteEntry;

public class FavouriteAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in; getCount and getView read it, and filter clears and
     * refills it.
     */
    private final ArrayList<FavouriteEntry> favourites;
    /**
     * Copy made once in the constructor, so later changes to the caller's list do not reach
     * filter.
     */
    private final ArrayList<FavouriteEntry> allFavourites;
    private final DictionaryDbHelper dbHelper;

    private final LayoutInflater inflater;

    public FavouriteAdapter(Context context, ArrayList<FavouriteEntry> favourites) {
        this.favourites = favourites;
        this.allFavourites = new ArrayList<>();
        allFavourites.addAll(favourites);
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dbHelper = new DictionaryDbHelper(context, "enurdudic.db");
    }

    /**
     * Keeps entries whose word, lowercased with the default locale, contains the lowercased text:
     * "CA" keeps "Cat" and "pecan". Empty text keeps every entry, because every string contains
     * the empty string.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        favourites.clear();
        if (charText.length() == 0) {
            favourites.addAll(allFavourites);
        } else {
            notifyDataSetChanged();
        }
        favourites.clear();
        for (FavouriteEntry favouriteEntry : allFavourites) {
            if (favouriteEntry.getWord().toLowerCase(Locale.getDefault())
                    .contains(charText)) {
                favourites.add(favouriteEntry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.favourites.size();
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
        // Captured for the click listener, so the button deletes the word bound at this position.
        final String word = this.favourites.get(position).getWord();
        FavouriteHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.view_favlist, parent, false);
            holder = new FavouriteHolder(view);
            view.setTag(holder);
        } else {
            holder = (FavouriteHolder) view.getTag();
        }
        holder.wordView.setText(this.favourites.get(position).getWord());
        holder.removeButton.setBackgroundResource(R.drawable.ic_favour);
        // A new listener is set on every bind, replacing the one left from the row's previous use
        // when the view is recycled.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper.openDatabase();
                dbHelper.removeFavourite(word);
                dbHelper.close();

                // The click does not change this adapter's own list; only the database row is
                // removed before the fragment is asked to refresh.
                FavouriteFragment.getInstance().refreshFavourites();
            }
        });
        return view;
    }

    private static class FavouriteHolder {
        final TextView wordView;
        final Button removeButton;

        FavouriteHolder(View view) {
            wordView = view.findViewById(R.id.Wordsfv);
            removeButton = view.findViewById(R.id.listFav);
        }
    }

}
