package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

/**
 * Wraps one int named post, fixed at construction with no setter.
 */
public class Hits implements Serializable {
    private int post;

    public Hits(int post) {
        this.post = post;
    }

    public int getPost() {
        return post;
    }
}
