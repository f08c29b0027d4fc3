package app.model;

/**
 * A dictionary row: its word, its definition (read back as the meaning) and, for history rows,
 * the dictionary type.
 */
public class WordMeaning {
    private int id;
    private String word;
    private String meaning;
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setDefinition(String definition) {
        this.meaning = definition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
