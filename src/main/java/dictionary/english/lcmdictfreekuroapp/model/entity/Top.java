package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Pairs an id and word with two strings named s and w, all fixed at construction. WordInterator's
 * top query joins the top table to words on id and keeps rows where s is 'S1'.
 */
public class Top implements Serializable {
    private int id;
    private String word;
    private String s;
    private String w;

    public Top(int id, String word, String s, String w) {
        this.id = id;
        this.word = word;
        this.s = s;
        this.w = w;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getS() {
        return s;
    }

    public String getW() {
        return w;
    }
}
