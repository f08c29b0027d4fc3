/*
 * Reads and writes the dictionary's SQLite database: English-Urdu entries in enurdict,
 * Urdu-English entries in urendict, antonym, synonym and thesaurus rows, and the favourite and
 * history lists. openDatabase must be called first, since every query goes through the database
 * field it sets, and close releases that handle. Each lookup binds its argument to a LIKE pattern,
 * walks the cursor into fresh model objects and closes the cursor before returning. Without a % in
 * the pattern, LIKE acts as a whole-word match that in SQLite ignores ASCII letter case. The
 * suggestion and prefix methods append % to match word beginnings.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.model.Antonym;
import app.model.FavouriteEntry;
import app.model.Synonym;
import app.model.Thesaurus;
import app.model.WordMeaning;
import app.sqlite.AbstractDbHelper;

public class DictionaryDbHelper extends AbstractDbHelper {
    /**
     * Null until openDatabase runs; close leaves the closed handle here, so openDatabase must run
     * again before further queries.
     */
    private SQLiteDatabase database;

    public DictionaryDbHelper(Context context, String databaseFile) {
        super(context, databaseFile, null, 1);
    }

    /**
     * getHistory reads this cursor by position, so the column order here (id, word, history flag,
     * type) must stay as it is.
     */
    private Cursor queryHistory() {
        String[] historyColumns = {"_id", "word", "history", "types"};

        // Distinct history words, grouped by word, newest first
        return this.database.query(true, "history", historyColumns,
                "history = '1'", null, "word", null, "_id  DESC", null);
    }

    /**
     * Returns at most one entry, built from the first matching row only. String.valueOf turns a
     * null query into the text "null".
     */
    public List<WordMeaning> findWordExact(String query) {
        List<WordMeaning> wordMeaningList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  enurdict WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            WordMeaning wordMeaning = new WordMeaning();
            wordMeaning.setId(cursor.getInt(cursor
                    .getColumnIndex("_id")));
            wordMeaning.setWord(cursor.getString(cursor
                    .getColumnIndex("word")));
            wordMeaning.setDefinition(cursor.getString(cursor
                    .getColumnIndex("definition")));
            wordMeaningList.add(wordMeaning);
        }

        cursor.close();
        return wordMeaningList;
    }

    public List<WordMeaning> searchWordPrefix(String prefix) {
        List<WordMeaning> wordMeaningList = new ArrayList<>();

        // Only id and word are selected, so the returned entries have no definition, and there is
        // no row limit.
        String selectQuery = "SELECT  _id , word FROM enurdict WHERE word LIKE ?";
        // The % is appended so that "ca" matches "cat" and "car". An empty prefix matches every
        // word.
        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{prefix + "%"});
        if (cursor.moveToFirst()) {
            do {
                WordMeaning wordMeaning = new WordMeaning();
                wordMeaning.setId(cursor.getInt(cursor
                        .getColumnIndex("_id")));
                wordMeaning.setWord(cursor.getString(cursor
                        .getColumnIndex("word")));
                wordMeaningList.add(wordMeaning);
            } while (cursor.moveToNext());
        }
        // close
        cursor.close();
        return wordMeaningList;
    }

    /**
     * Opens the database writable even for read-only lookups; each call replaces the handle held
     * in database.
     */
    public void openDatabase() {
        this.database = this.getWritableDatabase();
    }

    /**
     * Deletes the favourite records for the given word.
     *
     * @return true if any row was deleted
     */
    public boolean removeFavourite(String name) {
        // Uses exact equality, not LIKE, so only rows whose stored word equals the given text are
        // removed. A SQLException is swallowed and reported as false.
        boolean result = false;

        try {
            if (this.database.delete("favourite", "word= ?",
                    new String[]{name}) > 0) {
                result = true;
            }
        } catch (SQLException ignored) {
        }

        return result;
    }

    @Override
    public void close() {
        // Lets close run safely before openDatabase has ever been called.
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * Delete all history records.
     *
     * @return returns type true if row is deleted and false if row is not
     * deleted.
     */
    public boolean clearHistory() {
        // Deletes only rows whose history flag is 1. Either a SQLException or no matching rows
        // yields false.
        boolean flag = false;
        try {
            if (this.database.delete("history", "history= ?",
                    new String[]{"1"}) > 0) {
                flag = true;
            }
        } catch (SQLException ignored) {
        }

        return flag;
    }

    /**
     * Inserts a history row for a new word, or sets the flag and type on the existing one, so
     * repeated lookups of a word do not add rows.
     */
    public void addToHistory(String word, int type) {
        String history = "SELECT * FROM history WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(history,
                new String[]{String.valueOf(word)});
        // The existence check uses LIKE, and the update below matches the row it found.
        if (!cursor.moveToFirst()) {
            // insert a new record into the database
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("history", 1);
            values.put("types", type);
            this.database.insert("history", null, values);
        } else {
            // update the existing record for the word
            ContentValues values = new ContentValues();
            values.put("history", 1);
            values.put("types", type);
            // The update keys on the word as stored in the found row, so looking up "apple" when
            // "Apple" is stored updates the "Apple" row and keeps its spelling.
            this.database.update("history", values, "word=?",
                    new String[]{cursor.getString(cursor.getColumnIndex("word"))});
        }
        cursor.close();
    }

    /**
     * Same insert-or-update pattern as addToHistory, on the favourite table with a favourite flag
     * of 1.
     */
    public void addToFavourites(String word, int type) {
        String favorite = "SELECT * FROM favourite WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(favorite,
                new String[]{String.valueOf(word)});
        if (!cursor.moveToFirst()) {
            // insert a new record into the database
            ContentValues values = new ContentValues();
            values.put("word", word);
            values.put("favourite", 1);
            values.put("types", type);
            this.database.insert("favourite", null, values);
        } else {
            // update the existing record for the word
            ContentValues values = new ContentValues();
            values.put("favourite", 1);
            values.put("types", type);
            this.database.update("favourite", values, "word=?",
                    new String[]{cursor.getString(cursor.getColumnIndex("word"))});
        }
        cursor.close();
    }

    /**
     * Returns one Antonym per matching row: a word with several antonym rows yields several
     * entries, and no match yields an empty list.
     */
    public List<Antonym> getAntonyms(String query) {
        List<Antonym> antonymList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  antonyms WHERE word LIKE ?";

        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            do {
                Antonym antonym = new Antonym();
                antonym.setWord(
                        cursor.getString(cursor.getColumnIndex("word")));
                antonym.setAntonym(
                        cursor.getString(cursor.getColumnIndex("antonym")));
                antonymList.add(antonym);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return antonymList;
    }

    public List<Synonym> getSynonymSuggestions(String word) {
        List<Synonym> synonymList = new ArrayList<>();

        // DISTINCT and limit 50 cap the suggestions at fifty different words starting with the
        // given text.
        String selectQuery = "SELECT  DISTINCT word FROM  synonyms WHERE word LIKE ? limit 50";

        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{word + "%"});
        if (cursor.moveToFirst()) {
            do {
                Synonym syn = new Synonym();
                syn.setWord(cursor.getString(cursor.getColumnIndex("word")));
                synonymList.add(syn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return synonymList;
    }

    /**
     * Counts rows under the same LIKE match that addToFavourites uses, so a word differing only in
     * ASCII case counts as present.
     */
    public boolean isFavourite(String word) {
        // check if word is in favourite
        String favorite = "SELECT * FROM favourite WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(favorite,
                new String[]{String.valueOf(word)});
        // Only the row count is used; no column of the matching rows is read.
        int favTotal = cursor.getCount();
        cursor.close();
        return favTotal > 0;
    }

    public ArrayList<FavouriteEntry> getFavourites() {
        ArrayList<FavouriteEntry> items = new ArrayList<>();
        // Highest _id first, so the most recently inserted favourites come first.
        String query = "Select * FROM favourite ORDER BY _id DESC";
        Cursor cursor = this.database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                FavouriteEntry entry = new FavouriteEntry();
                entry.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                entry.setWord(cursor.getString(cursor.getColumnIndex("word")));
                entry.setFavourite(cursor.getInt(cursor.getColumnIndex("favourite")));
                entry.setType(cursor.getInt(cursor.getColumnIndex("types")));
                items.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return items;
    }

    public ArrayList<WordMeaning> getHistory() {
        ArrayList<WordMeaning> wordList = new ArrayList<>();
        // get HistoryList;
        Cursor cursor = queryHistory();

        // Columns are read by position from queryHistory's column list: 0 is _id, 1 is word and 3
        // is types. The history flag at 2 is skipped.
        if ((cursor.getCount() != 0) && cursor.moveToFirst()) {
            do {
                WordMeaning entry = new WordMeaning();
                entry.setId(cursor.getInt(0));
                entry.setWord(cursor.getString(1));
                entry.setType(cursor.getInt(3));
                wordList.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList;
    }

    /**
     * Every matching row becomes one Synonym carrying its type and synonym text.
     */
    public List<Synonym> getSynonyms(String query) {
        List<Synonym> synonymList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  synonyms WHERE word LIKE ?";

        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            do {
                Synonym syn = new Synonym();
                syn.setWord(
                        cursor.getString(cursor.getColumnIndex("word")));
                syn.setType(cursor.getString(cursor.getColumnIndex("type")));
                // The Java string "\\\\n" is the regex for a backslash followed by n, so stored
                // text holding those two characters, as in "a\nb", comes out with a real line
                // break between a and b.
                syn.setSynonym(cursor
                        .getString(cursor.getColumnIndex("synonym"))
                        .replaceAll("\\\\n", "\n"));
                synonymList.add(syn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return synonymList;
    }

    /**
     * Each matching thesaurus row gives one entry with its word, definition and example.
     */
    public List<Thesaurus> getThesaurus(String query) {
        List<Thesaurus> thesaurusList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  thesaurus WHERE word LIKE ?";

        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            do {
                Thesaurus thesaurus = new Thesaurus();
                thesaurus.setWord(
                        cursor.getString(cursor.getColumnIndex("word")));
                thesaurus.setDefinition(cursor.getString(cursor
                        .getColumnIndex("definition")));
                thesaurus.setExample(cursor
                        .getString(cursor.getColumnIndex("example")));

                thesaurusList.add(thesaurus);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return thesaurusList;
    }

    /**
     * Reads urendict rather than enurdict; unlike findWordExact, it returns every matching row and
     * sets no id.
     */
    public List<WordMeaning> getUrduDefinitions(String query) {
        List<WordMeaning> wordMeaningList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM  urendict WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{String.valueOf(query)});
        if (cursor.moveToFirst()) {
            do {
                WordMeaning wordMeaning = new WordMeaning();
                wordMeaning.setWord(cursor.getString(cursor
                        .getColumnIndex("word")));
                wordMeaning.setDefinition(cursor.getString(cursor
                        .getColumnIndex("definition")));
                wordMeaningList.add(wordMeaning);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordMeaningList;
    }

    public List<WordMeaning> getUrduSuggestions(String query) {
        List<WordMeaning> wordMeaningList = new ArrayList<>();
        // Prefix match with DISTINCT but, unlike getSynonymSuggestions, no row limit.
        String selectQuery = "SELECT DISTINCT word FROM urendict WHERE word LIKE ?";
        Cursor cursor = this.database.rawQuery(selectQuery,
                new String[]{query + "%"});
        if (cursor.moveToFirst()) {
            do {
                WordMeaning wordMeaning = new WordMeaning();
                wordMeaning.setWord(cursor.getString(cursor
                        .getColumnIndex("word")));
                wordMeaningList.add(wordMeaning);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordMeaningList;
    }
}
