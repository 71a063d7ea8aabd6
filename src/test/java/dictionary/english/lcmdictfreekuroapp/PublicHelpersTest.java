/*
 * Calls the app's helper classes directly, without going through a screen. It covers
 * AnimationControl's flip and resource animations, Base's time formats and record file paths,
 * BaseSettup's banner, full screen and rewarded video ads, AdsInterator's stored ad values and hit
 * counting, and the thesaurus interactors' storage of entry content. Ad requests are read from a
 * request log kept on the app's ads class. Network loss is set by noNetwork and undone by putting
 * back the saved network info.
 */
package dictionary.english.lcmdictfreekuroapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import dictionary.english.lcmdictfreekuroapp.ads.Admob;
import dictionary.english.lcmdictfreekuroapp.model.AdsInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Ads;
import dictionary.english.lcmdictfreekuroapp.model.entity.Hits;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.ThesaurusWord;
import dictionary.english.lcmdictfreekuroapp.utils.AnimationControl;
import dictionary.english.lcmdictfreekuroapp.utils.Base;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Flip3dAnimation;

import java.util.ArrayList;

public class PublicHelpersTest extends AppTestBase {
    private final AnimationControl animationControl = new AnimationControl();

    @Test
    public void flipTurnsTheViewAboutItsVerticalAxis() {
        View view = new View(context);
        view.layout(0, 0, 100, 50);
        animationControl.applyFlip3DRotation(view);
        Animation flip = view.getAnimation();
        assertTrue(flip instanceof Flip3dAnimation);
        // The animation is initialised and stepped by hand so its matrix can be read at half the
        // duration.
        flip.initialize(100, 50, 100, 50);
        flip.setStartTime(0);
        Transformation half = new Transformation();
        flip.getTransformation(flip.getDuration() / 2, half);
        // These are the middle points of the left and right edges, (0,25) and (100,25). After
        // mapping, the left point sits near x = 100 and the right near x = 0, within 1 pixel, so
        // the view is mirrored about its vertical centre line.
        float[] edges = {0, 25, 100, 25};
        half.getMatrix().mapPoints(edges);
        assertEquals(100, edges[0], 1);
        assertEquals(0, edges[2], 1);
    }

    @Test
    public void animationsStartOnTheViewAndTheDialog() {
        View view = new View(context);
        animationControl.runAnimations(context, view, R.anim.slide_show_left);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        animationControl.runGroupAnimations(context, dialog, R.anim.slide_hide_left);
        // For a dialog, the animation is not started on a view; its resource is set as the window
        // animation.
        assertEquals(R.anim.slide_hide_left, dialog.getWindow().getAttributes().windowAnimations);
    }

    @Test
    public void timesAreWrittenAsTheirCodeComputes() {
        // getStringforTime takes seconds: 3725 is 1 h 2 min 5 s, written with spaces as 01 02 05.
        // 62 has no hour part and gives 01:02.
        assertEquals("01 02 05", Base.getStringforTime(3725));
        assertEquals("01:02", Base.getStringforTime(62));
        // convertSecondsToHMmSs takes milliseconds, as the numbers show: 3725000 gives 01:02:05
        // and 9000 gives 00:00:09.
        assertEquals("01:02:05", Base.convertSecondsToHMmSs(3725000));
        assertEquals("00:00:09", Base.convertSecondsToHMmSs(9000));
    }

    @Test
    public void recordFilesGoToTheRecordFolders() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A given name is placed in the record folder under lcmdictfree.dict on external storage,
        // and the file is created there.
        String named = Base.getRecordFile(context, "take.mp3");
        assertEquals(new File(root, "lcmdictfree.dict/record/take.mp3").getPath(), named);
        assertTrue(new File(named).exists());

        long before = System.currentTimeMillis();
        HashMap<String, String> record = Base.getRecordFile(context);
        // The generated name is four characters followed by the current time in milliseconds, so
        // it can't be less than the time taken before the call.
        assertTrue(Long.parseLong(record.get("filename").substring(4)) >= before);
        File folder = new File(root, "lcmdictfree.dict.record");
        assertEquals(new File(folder, record.get("filename") + ".mp3").getPath(), record.get("path"));
        // Renaming moves the file into the lcmdictfree.dict.record folder under a name starting
        // with lesson_, and the old path no longer exists.
        HashMap<String, String> moved = Base.replaceFileName(context, new File(named), "lesson");
        assertTrue(moved.get("filename").startsWith("lesson_"));
        assertTrue(new File(moved.get("path")).exists());
        assertEquals(folder.getPath(), new File(moved.get("path")).getParent());
        assertFalse(new File(named).exists());
    }

    private void bannerFooter() {
        new BaseSettup(context).SetAdsBannerFooter("banner", new RelativeLayout(context), new RelativeLayout(context));
    }

    @Test
    public void bannerIsAskedForOnlyWhenTheStoredAdsAllowIt() {
        AdsInterator adsInterator = new AdsInterator(context);
        bannerFooter();
        assertTrue(Admob.requests.contains("banner"));
        // Each triple is stored through DisableAds, and after any of them the banner footer sends
        // no request. The log is cleared first so only that round's requests count.
        int[][] refused = {{0, 1, 1}, {1, 0, 1}, {2, 2, 1}};
        for (int[] values : refused) {
            Admob.requests.clear();
            adsInterator.DisableAds(new Ads(values[0], values[1], values[2]));
            bannerFooter();
            assertTrue(Admob.requests.isEmpty());
        }
    }

    @Test
    public void hitsAreCountedOnlyWithANetwork() {
        // Starts at -1 so an untouched value shows that neither callback ran; -2 marks the no
        // network callback.
        final int[] posts = {-1};
        LoadCallBackListenerOut<Hits> keep = new LoadCallBackListenerOut<Hits>() {
            public void onSuccess(Hits hits) {
                posts[0] = hits.getPost();
            }

            public void onErrorNoNetwork(Hits hits) {
                posts[0] = -2;
            }
        };
        AdsInterator adsInterator = new AdsInterator(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is kept before noNetwork so it can be put back for the second
        // call.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        noNetwork();
        adsInterator.AddHitsAds("post", keep);
        assertEquals(-2, posts[0]);
        shadowOf(cm).setActiveNetworkInfo(connected);
        adsInterator.AddHitsAds("post", keep);
        // With a network, the hit is posted and the returned post count is 1.
        assertEquals(1, posts[0]);
    }

    @Test
    public void rewardedVideoDisablesTheAds() {
        BaseSettup baseSettup = new BaseSettup(context);
        baseSettup.SetAdsFullScreen("full");
        // Setting up the full screen ad stores open_video as 1.
        assertEquals(1, new AdsInterator(context).GetAds().getOpen_video());
        baseSettup.SetRewardedVideo();
        // Fires the reward through the ads class's test hook. Afterwards the stored video and
        // banner footer values are 0, and the banner is no longer requested.
        Admob.rewardForTest();
        Ads ads = new AdsInterator(context).GetAds();
        assertEquals(0, ads.getOpen_video());
        assertEquals(0, ads.getOpen_banner_footer());
        assertEquals("Disable Ads Success", ShadowToast.getTextOfLatestToast());
        Admob.requests.clear();
        bannerFooter();
        assertTrue(Admob.requests.isEmpty());
    }

    @Test
    public void thesaurusIdStoresOnlyEntriesNotStoredYet() {
        final ThesaurusWord[] result = new ThesaurusWord[1];
        LoadCallBackListenerOut<ThesaurusWord> keep = new LoadCallBackListenerOut<ThesaurusWord>() {
            public void onSuccess(ThesaurusWord objects) {
                result[0] = objects;
            }

            public void onErrorNoNetwork(ThesaurusWord objects) {
            }
        };
        ThesaurusInterator thesaurusInterator = new ThesaurusInterator(context);
        thesaurusInterator.UpdateContentThesaurusWord(3, "<p>stored</p>", keep);
        assertEquals("<p>stored</p>", result[0].getContext());
        // A second update for entry 3 returns null, and the content stays the first one, as the
        // detail read below shows.
        thesaurusInterator.UpdateContentThesaurusWord(3, "<p>again</p>", keep);
        assertNull(result[0]);
        final ArrayList<ThesaurusWord> stored = new ArrayList<>();
        // Reading happy, entry 2, returns the stored entries; the first has the stored content and
        // status 1.
        new ThesaurusDetailInterator(context).ThesaurusWordDetail(new Thesaurus(2, "happy", "", "", "", "", 0), new LoadCallBackListenerOut<ArrayList<ThesaurusWord>>() {
            public void onSuccess(ArrayList<ThesaurusWord> objects) {
                stored.addAll(objects);
            }

            public void onErrorNoNetwork(ArrayList<ThesaurusWord> objects) {
            }
        });
        assertEquals("<p>stored</p>", stored.get(0).getContext());
        assertEquals(1, stored.get(0).getStatus());
    }
}
