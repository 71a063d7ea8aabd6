package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Joins a Thesaurus with groups, title, code, context text and status. The only setters are for id
 * and context, the two values DatabaseHelper.UpdateContentThesaurusWord takes, together with a
 * status, to store content by row id.
 */
public class ThesaurusWord implements Serializable {
    private int id;
    private Thesaurus thesaurus;
    private String groups;
    private String title;
    private String code;
    private String context;
    private int status;

    /**
     * Leaves every object field null and id and status 0, so callers must set what they later
     * read.
     */
    public ThesaurusWord() {
    }

    public ThesaurusWord(int id, Thesaurus thesaurus, String groups, String title, String code, String context, int status) {
        this.id = id;
        this.thesaurus = thesaurus;
        this.groups = groups;
        this.title = title;
        this.code = code;
        this.context = context;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Thesaurus getThesaurus() {
        return thesaurus;
    }

    public String getGroups() {
        return groups;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getStatus() {
        return status;
    }
}
