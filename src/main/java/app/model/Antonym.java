package app.model;

/**
 * An antonyms row: a word and one of its antonyms.
 */
public class Antonym {
    private String word;
    private String antonym;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAntonym() {
        return antonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }
}
