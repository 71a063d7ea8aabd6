/*
 * Holds the three ad switches as ints, each with a getter and setter. DatabaseHelper.UpdateAds
 * copies all three into the ads row with id 1, so an Ads object always stands for that one row.
 */
package dictionary.english.lcmdictfreekuroapp.model.entity;

import java.io.Serializable;

public class Ads implements Serializable {
    /**
     * Written to the open_app column as is; the code attaches no range to it.
     */
    private int open_app;
    private int open_banner_footer;
    private int open_video;

    public Ads(int open_app, int open_banner_footer, int open_video) {
        this.open_app = open_app;
        this.open_banner_footer = open_banner_footer;
        this.open_video = open_video;
    }

    public int getOpen_app() {
        return open_app;
    }

    public void setOpen_app(int open_app) {
        this.open_app = open_app;
    }

    public int getOpen_banner_footer() {
        return open_banner_footer;
    }

    public void setOpen_banner_footer(int open_banner_footer) {
        this.open_banner_footer = open_banner_footer;
    }

    public int getOpen_video() {
        return open_video;
    }

    public void setOpen_video(int open_video) {
        this.open_video = open_video;
    }
}
