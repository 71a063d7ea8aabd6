package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds one vocabulary group. DatabaseHelper writes only name and icon, and uses id to update or
 * delete the group and as the group_id of its entries. The four ints word, collocation, culture
 * and thesaurus are never written by DatabaseHelper.
 */
public class VocabularyGroup implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int word;
    private int collocation;
    private int culture;
    private int thesaurus;

    public VocabularyGroup(int id, String name, String icon, int word, int collocation, int culture, int thesaurus) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.word = word;
        this.collocation = collocation;
        this.culture = culture;
        this.thesaurus = thesaurus;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getWord() {
        return word;
    }

    public int getCollocation() {
        return collocation;
    }

    public int getCulture() {
        return culture;
    }

    public int getThesaurus() {
        return thesaurus;
    }
}
