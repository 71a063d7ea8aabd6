package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Holds one entry of a list of apps, with id, name, pack, img and an int rate. All five are set by
 * the constructor and can only be read afterwards.
 */
public class MoreApp implements Serializable {
    private int id;
    private String name;
    private String pack;
    private String img;
    private int rate;

    public MoreApp(int id, String name, String pack, String img, int rate) {
        this.id = id;
        this.name = name;
        this.pack = pack;
        this.img = img;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }

    public String getImg() {
        return img;
    }

    public int getRate() {
        return rate;
    }
}
