package app.model;

/**
 * A thesaurus row: a word, one definition and its example, which may be empty.
 */
public class Thesaurus {
    private String word;
    private String definition;
    private String example;

    public void setWord(String word) {
        this.word = word;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
