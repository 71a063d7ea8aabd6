/*
 * Holds one collocation entry, all values set in the constructor and only readable afterwards.
 * Constructor parameters run code, type, bre, ame, spelling, an order unlike Word's, so arguments
 * must be matched by position with care. DatabaseHelper.AddVocabularyCollocation reads only getId
 * and stores it as collocation_id.
 */
package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

public class Collocations implements Serializable {
    private int id;
    private String word;
    private String code;
    private String type;
    private String bre;
    private String ame;
    private String spelling;
    private int status;

    public Collocations(int id, String word, String code, String type, String bre, String ame, String spelling, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.type = type;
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

    public String getType() {
        return type;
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
