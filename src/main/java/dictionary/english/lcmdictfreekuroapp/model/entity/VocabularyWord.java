package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds one entry of a vocabulary group, with a slot for each of the four item kinds. Each
 * DatabaseHelper AddVocabulary method reads the group's id and only the slot of its own kind, so
 * the other slots are never read there.
 */
public class VocabularyWord implements Serializable {
    private int id;
    private VocabularyGroup vocabularyGroup;
    private Word word;
    private Thesaurus thesaurus;
    private Collocations collocations;
    private Culture culture;
    /**
     * Kept as given; DatabaseHelper does not read it and writes its own fixed type string instead.
     */
    private String type;
    private int status;

    public VocabularyWord(int id, VocabularyGroup vocabularyGroup, Word word, Thesaurus thesaurus, Collocations collocations, Culture culture, String type, int status) {
        this.id = id;
        this.vocabularyGroup = vocabularyGroup;
        this.word = word;
        this.thesaurus = thesaurus;
        this.collocations = collocations;
        this.culture = culture;
        this.type = type;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public VocabularyGroup getVocabularyGroup() {
        return vocabularyGroup;
    }

    public Word getWord() {
        return word;
    }

    public Thesaurus getThesaurus() {
        return thesaurus;
    }

    public Collocations getCollocations() {
        return collocations;
    }

    public Culture getCulture() {
        return culture;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
