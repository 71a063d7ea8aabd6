package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds one dictionary word with fifteen fields. WordInterator.ReadWords fills it with decrypted
 * spelling, bre, ame, code and type and passes "" for oxford, lang, topic, img, date, like and
 * note. Only id and oxford can change after construction, and DatabaseHelper.UpdateContentOxford
 * reads exactly those two, together with a status, to store content.
 */
public class Word implements Serializable {
    private int id;
    private String word;
    private String code;
    private String type;
    private String oxford;
    private String spelling;
    private String bre;
    private String ame;
    private String lang;
    private String topic;
    private String img;
    private String date;
    private String like;
    private String note;
    private int status;

    /**
     * Every string starts as "" and both ints as 0, so no getter of an object built this way
     * returns null.
     */
    public Word() {
        this.id = 0;
        this.word = "";
        this.code = "";
        this.type = "";
        this.oxford = "";
        this.spelling = "";
        this.bre = "";
        this.ame = "";
        this.lang = "";
        this.topic = "";
        this.img = "";
        this.date = "";
        this.like = "";
        this.note = "";
        this.status = 0;
    }

    /**
     * Parameters are positional and mostly Strings, so a swapped argument still compiles;
     * ReadWords relies on this exact order.
     */
    public Word(int id, String word, String code, String type, String oxford, String spelling, String bre, String ame, String lang, String topic, String img, String date, String like, String note, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.type = type;
        this.oxford = oxford;
        this.spelling = spelling;
        this.bre = bre;
        this.ame = ame;
        this.lang = lang;
        this.topic = topic;
        this.img = img;
        this.date = date;
        this.like = like;
        this.note = note;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getOxford() {
        return oxford;
    }

    /**
     * Set before DatabaseHelper.UpdateContentOxford, which stores whatever this returns by getId.
     */
    public void setOxford(String oxford) {
        this.oxford = oxford;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getBre() {
        return bre;
    }

    public String getAme() {
        return ame;
    }

    public String getLang() {
        return lang;
    }

    public String getTopic() {
        return topic;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }

    public String getLike() {
        return like;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }
}
