package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds one thesaurus entry, set once in the constructor with no setters. Unlike Collocations it
 * has no type, and its parameters run code, bre, ame, spelling.
 * DatabaseHelper.AddVocabularyThesaurus reads only getId and stores it as the entry's
 * thesaurus_id.
 */
public class Thesaurus implements Serializable {
    private int id;
    private String word;
    private String code;
    private String bre;
    private String ame;
    private String spelling;
    private int status;

    public Thesaurus(int id, String word, String code, String bre, String ame, String spelling, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.bre = bre;
        this.ame = ame;
        this.spelling = spelling;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getCode() {
        return code;
    }

    public String getBre() {
        return bre;
    }

    public String getAme() {
        return ame;
    }

    public String getSpelling() {
        return spelling;
    }

    public int getStatus() {
        return status;
    }
}
