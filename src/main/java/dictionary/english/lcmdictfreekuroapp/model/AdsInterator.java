package dictionary.english.lcmdictfreekuroapp.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dictionary.english.lcmdictfreekuroapp.model.entity.Ads;
import dictionary.english.lcmdictfreekuroapp.model.entity.Hits;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;

/**
 * The stored ad switches and the ad hit counts.
 */
public class AdsInterator extends Interator {
    private Context context;
    public AdsInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The stored switches; all 1 when the row is missing.
     */
    public Ads GetAds() {
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT open_app,open_banner_footer,open_video FROM ads WHERE id = 1 LIMIT 1", null);
        Ads ads = new Ads(1, 1, 1);
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            ads = new Ads(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
        }
        cursor.close();
        return ads;
    }

    public void DisableAds(Ads ads) {
        repo.UpdateAds(ads);
    }

    /**
     * With a network, counts one hit of the type and passes the "post" count on. Without one,
     * nothing is counted and onErrorNoNetwork gets null.
     */
    public void AddHitsAds(String type, final LoadCallBackListenerOut<Hits> loadCallBackListenerOut) {
        if (!NetworkUtils.hasNetWork(context)) {
            loadCallBackListenerOut.onErrorNoNetwork(null);
            return;
        }
        repo.AddHits(type);
        SQLiteDatabase db = repo.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT total FROM hits WHERE type = ? LIMIT 1", new String[]{"post"});
        int post = 0;
        if (cursor.moveToFirst() && cursor.getCount() != 0) {
            post = cursor.getInt(0);
        }
        cursor.close();
        loadCallBackListenerOut.onSuccess(new Hits(post));
    }
}
