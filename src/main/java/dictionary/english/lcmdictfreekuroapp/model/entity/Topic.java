package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds a topic's id, name, code, word and status, fixed at construction.
 * WordInterator.GetListWordTopic reads only getId and binds it as the topic_id of topic_word rows.
 */
public class Topic implements Serializable {
    private int id;
    private String name;
    private String code;
    private String word;
    private int status;

    public Topic(int id, String name, String code, String word, int status) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.word = word;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getWord() {
        return word;
    }

    public int getStatus() {
        return status;
    }
}
