package app.model;

/**
 * A synonyms row: a word, its parts of speech (stored as the type column, e.g. "n,v") and its
 * synonyms.
 */
public class Synonym {
    private String word;
    private String partsOfSpeech;
    private String synonyms;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPartsOfSpeech() {
        return partsOfSpeech;
    }

    public void setType(String type) {
        this.partsOfSpeech = type;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonym(String synonym) {
        this.synonyms = synonym;
    }
}
