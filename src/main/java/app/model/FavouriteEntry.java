package app.model;

/**
 * A favourite row. Its type is the dictionary code: 0 English to Urdu, 1 Urdu to English.
 */
public class FavouriteEntry {
    private int id;
    private String word;
    private int favourite;
    private int dicCode;

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    public int getDicCode() {
        return dicCode;
    }

    public void setType(int type) {
        this.dicCode = type;
    }
}
