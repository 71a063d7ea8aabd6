package dictionary.english.lcmdictfreekuroapp.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service, which is not rebuilt. It loads no ad: each request is only noted
 * in {@link #requests} and answered with onAdFailedToLoad. A rewarded video reports its reward
 * only when a test calls {@link #rewardForTest()}.
 */
public class Admob {
    public static final List<String> requests = new ArrayList<>();
    private static Listener rewardedListener;

    public Admob(Context context) {
    }

    public void BannerFooter(String idAdsBanner, RelativeLayout adContainer, RelativeLayout bannerContainer) {
        requests.add("banner");
    }

    public void VideoAds(String idAds, Listener listener) {
        requests.add("video");
        listener.onAdFailedToLoad();
    }

    public void SetRewardedVideo(String idAds, Listener listener) {
        requests.add("rewarded");
        rewardedListener = listener;
        listener.onAdFailedToLoad();
    }

    public static void rewardForTest() {
        rewardedListener.onRewarded();
    }

    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdClosed();

        void onRewarded();
    }
}
