/*
 * Joins the stored ad settings from AdsInterator with Admob display calls. SetAdsBannerFooter
 * shows a footer banner only when the stored settings allow it. Closing the full-screen video ad,
 * or earning the rewarded video's reward, sets open_video and open_banner_footer to 0 and saves
 * them through DisableAds. Once saved, later SetAdsBannerFooter calls show no banner. The ads
 * field is overwritten on every read.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.ads.Admob;
import dictionary.english.lcmdictfreekuroapp.model.AdsInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Ads;

public class BaseSettup {
    AdsInterator adsInterator;
    Context context;
    Admob admob;
    Ads ads;

    public BaseSettup(Context context){
        this.context=context;
        adsInterator=new AdsInterator(context);
        admob=new Admob(context);
    }
    public void SetAdsBannerFooter(String idAdsBanner, RelativeLayout adContainer, RelativeLayout bannerContainer){
        ads=adsInterator.GetAds();
        // Shows the banner only when open_app is at least 1 and open_banner_footer is exactly 1.
        if(ads.getOpen_app()>=1&&ads.getOpen_banner_footer()==1) {
            admob.BannerFooter(idAdsBanner, adContainer, bannerContainer);
        }
    }
    public void SetAdsFullScreen(String idAds){
        admob.VideoAds(idAds, new Admob.Listener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad() {
            }

            @Override
            public void onAdClosed() {
                // Settings are read again inside the callback, so the values saved are current
                // ones and not the earlier field value.
                ads=adsInterator.GetAds();
                ads.setOpen_video(0);
                ads.setOpen_banner_footer(0);
                adsInterator.DisableAds(ads);
                Toast.makeText(context, "Disable Ads Success", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded() {

            }
        });
    }
    public void SetRewardedVideo(){
        admob.SetRewardedVideo(context.getResources().getString(R.string.ads_video_1), new Admob.Listener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad() {
            }

            @Override
            public void onAdClosed() {
                // Closing without a reward only shows a toast and leaves the settings unchanged.
                Toast.makeText(context, "Close Ads", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded() {
                // Same disable-and-save steps as the full-screen ad's close handler.
                ads=adsInterator.GetAds();
                ads.setOpen_video(0);
                ads.setOpen_banner_footer(0);
                adsInterator.DisableAds(ads);
                Toast.makeText(context, "Disable Ads Success", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
