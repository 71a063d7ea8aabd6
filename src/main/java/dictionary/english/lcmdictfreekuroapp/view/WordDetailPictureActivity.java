/*
 * Shows one word's picture in a WebView with the word as the title, and counts each view to decide
 * when to play a full-screen video ad. onCreate binds the views, colours the top bar and sets up
 * the right drawer. It then creates the Admob and AdsInterator helpers, reads the Ads settings,
 * and takes the Word and image URL from the intent. LoadImage builds an HTML page around the URL
 * and then calls addHitsAndShowAds, which reports a "post" hit and may play a video ad based on
 * the returned count.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.ads.Admob;
import dictionary.english.lcmdictfreekuroapp.menu.MenuMoreAppDrawnerFragment;
import dictionary.english.lcmdictfreekuroapp.model.AdsInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Ads;
import dictionary.english.lcmdictfreekuroapp.model.entity.Hits;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

public class WordDetailPictureActivity extends AppCompatActivity implements View.OnClickListener {
    //==============================================================VIEW
    Toolbar toolbar;
    DrawerLayout drawerLayout = null;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    TextView tvNotification;
    WebView webview;
    ProgressBar progressBar;
    ImageView ivClose, ivMore;
    TextView tvTitle;
    //==============================================================OBJ
    Word word;
    /**
     * Created in onCreate and used later from the hits callback to play the video ad.
     */
    Admob admob = null;
    /**
     * Read once in onCreate through GetAds; its open_video value gates the video ad.
     */
    Ads ads = null;
    AdsInterator adsInterator = null;
    /**
     * Replaced by the "IMG" extra in onCreate. If that extra is missing it becomes null, which the
     * string concatenation in LoadImage writes as the text null.
     */
    String img_url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail_picture);
        InitId();
        SetColorStatusBar();
        MenuMoreAppDrawnerFragment drawerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        admob = new Admob(this);
        adsInterator = new AdsInterator(this);
        ads = adsInterator.GetAds();
        // Hidden at the start because this screen shows no notification text.
        tvNotification.setVisibility(View.GONE);
        // Precondition: callers must put a Word under "WORD" and the image address under "IMG"; a
        // missing Word makes getWord on the next line throw.
        word = (Word) getIntent().getSerializableExtra("WORD");
        img_url = getIntent().getStringExtra("IMG");
        tvTitle.setText(word.getWord());
        // Runs only after img_url has been read above, because the page is built from it.
        LoadImage();
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }


    private void SetColorStatusBar() {
        String s = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(s));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(s));
    }

    private void LoadImage() {
        // Wraps the URL in an img tag that goes into the wrapper div of the page below.
        String myHtmlString = "<img src=\" " + img_url + "\"/>";
        // File access is turned on for the asset stylesheet, and zoom with on-screen controls lets
        // the user enlarge the picture.
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);
        webview.loadDataWithBaseURL("file:///android_asset/html", "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "   \n" +
                "    <link href=\"html/css/image.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div class=\"wrapper\">" + myHtmlString + "</div>\n" +
                "</div>\n" +
                "    \n" +
                "</body>\n" +
                "</html>", "text/html", "utf-8", null);

        // One hit is counted each time an image page is built.
        addHitsAndShowAds();
    }

    /**
     * rlTopBar and drawerLayout are bound here, before SetColorStatusBar and the drawer setup use
     * them in onCreate.
     */
    private void InitId() {
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        tvNotification = (TextView) findViewById(R.id.tvNotification);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        webview = (WebView) findViewById(R.id.webview);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        ivClose.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;

            case R.id.ivMore:
                drawerLayout.openDrawer(Gravity.RIGHT);

                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes the right drawer first and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports a "post" hit and uses the returned Hits to decide whether to play a video ad; a
     * no-network result does nothing.
     */
    private void addHitsAndShowAds() {
        adsInterator.AddHitsAds("post", new LoadCallBackListenerOut<Hits>() {
            @Override
            public void onSuccess(Hits obj) {
                // A video ad plays only when open_video is 1 and the post count is above 2 and a
                // multiple of 4. Counts 4, 8 and 12 trigger it, while 0 and 2 fail the first test
                // and 5 or 6 fail the second.
                if (ads.getOpen_video() == 1) {
                    if (obj.getPost() > 2 && obj.getPost() % 4 == 0) {
                        // All four ad callbacks are empty, so the screen stays the same whether
                        // the ad loads, fails, closes or rewards.
                        admob.VideoAds(getResources().getString(R.string.ads_fullsreen_1), new Admob.Listener() {
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdFailedToLoad() {

                            }

                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onRewarded() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onErrorNoNetwork(Hits obj) {

            }
        });
    }
}
