/*
 * Drives the app's main search screen. Text typed in the search box goes to one of four
 * presenters, chosen by the search type stored in Session ("dictionary", "collocations", "culture"
 * or "thesaurus"), and each presenter's success callback ends in one of the ResultSearchWord
 * methods, which builds a fresh RecyclerView adapter. On creation the screen also loads the
 * top-words list, asks MainPresenter for version and payment info (parsed in CheckVersion), loads
 * server-supplied HTML into a home WebView whose link taps open detail screens, and attaches a
 * footer banner. All four result handlers share recyclerList, rlResult and tvNotification, so the
 * most recent result replaces whatever was shown before. InitId must run before any other step,
 * because every later method reads the views it binds.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.CultureAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchCollocationsAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchWordAdapter;
import dictionary.english.lcmdictfreekuroapp.adapter.ThesaurusAdapter;
import dictionary.english.lcmdictfreekuroapp.menu.MenuLeftDrawerFragment;
import dictionary.english.lcmdictfreekuroapp.model.CollocationsInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.WordDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.WordInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.popup.ConfirmNotification2Activity;
import dictionary.english.lcmdictfreekuroapp.presenter.CollocationsPresenter;
import dictionary.english.lcmdictfreekuroapp.presenter.CulturePresenter;
import dictionary.english.lcmdictfreekuroapp.presenter.MainPresenter;
import dictionary.english.lcmdictfreekuroapp.presenter.ThesaurusPresenter;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Helper;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainView and the three Fragment*View interfaces so that presenters built with this
 * activity can call back into CheckVersion and the four ResultSearchWord methods. It is also the
 * click listener for every bound view and the TextWatcher for the search box.
 */
public class MainActivity extends MyActivity implements MainView, View.OnClickListener, TextWatcher,
        FragmentCollocationsView, FragmentCultureView, FragmentThesaurusView {
    /**
     * Set to the most recently created activity in onCreate and null before that. The collocations
     * adapter callback reads etValueSearch through it.
     */
    public static MainActivity instance;
    /**
     * Returns the static field without any check, so callers get null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Runs on every return to the screen and re-reads the theme colour from Session, so a colour
     * stored while another screen was open shows up here. The stored string must be one that
     * Color.parseColor accepts, such as "#RRGGBB"; otherwise parseColor throws
     * IllegalArgumentException.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onResume() {
        super.onResume();
        String colorTheme=Session.getColorTheme(this);
        // Window.setStatusBarColor exists only from API 21. On older devices only the search band
        // below is tinted.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();

            // setStatusBarColor has an effect only when the window draws the system bar
            // backgrounds and the translucent status flag is cleared, so both flags are set before
            // the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(colorTheme));
        }

        // rlWrapSearch is bound in InitId during onCreate, which always runs before onResume, so
        // the view exists here.
        rlWrapSearch.setBackgroundColor(Color.parseColor(colorTheme));
    }
    DrawerLayout drawerLayout=null;
    EditText etValueSearch;
    RelativeLayout rlResult,rlWrapper,rlContent,rlBoxSearch,rlSwitchLang,rlThayDoiNN,rlBoxTypeType1,rlBoxTypeType2,rlBoxTypeType3,rlWrapSearch,rlHome;
    ProgressBar progressBar,progressBarHome;
    public TextView tvNotification;
    public RecyclerView recyclerList;
    ImageView ivCloseEditSearch,ivSetting,ivBoxType1,ivBoxType2,ivBoxType3,ivMenu;
    Toolbar toolbar;
    /**
     * Holds the last non-empty word result. ResultSearchWord replaces it only when the new list
     * has items, so an empty search leaves the previous list in place.
     */
    ArrayList<Word> list=new ArrayList<>();
    /**
     * Stays true for 2000 ms after the first back press. While it is true, a second press exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    SearchWordAdapter searchWordAdapter;
    TextView tvEnglishSpanish,tvSpanishEnglish,tvTitleS,tvSwitchLang,tvBoxType1,tvBoxType2,tvBoxType3,tvTitleWord,tvTypeSearch;
    /**
     * Language key read from Session in onCreate and replaced by ChoiceLanguage. The click
     * handlers set "english-longman" or "thai-english". It is passed to GetListRecent and to
     * SaveRecentSearchWord.
     */
    String lang="";

    private MainPresenter mainPresenter;
    private WordInterator wordInterator;
    String keyword="";

    WebView webviewHome;

    /**
     * Cached copy of the type search stored in Session. afterTextChanged re-reads it on each
     * change so that a choice made in the popup takes effect.
     */
    String currentTypeSearch="";
    private WordDetailInterator wordDetailInterator;

    /**
     * These four views stay null until ShowPopupTypeSearch inflates the popup and binds them.
     * TypeSearch dereferences them, so it must only run after that.
     */
    TextView tvDictionaryS,tvCollocationsS,tvCultureS,tvThesaurusS;

    //collocations
    CollocationsPresenter collocationsPresenter=null;
    /**
     * Used in the collocations item click to record the tapped entry as a recent search.
     */
    CollocationsInterator collocationsInterator=null;
    SearchCollocationsAdapter searchCollocationsAdapter=null;
    /**
     * Replaced by ResultSearchWordCollocations on each non-empty result. The adapter and the
     * detail screen both receive this same list.
     */
    ArrayList<Collocations> list_collocations=new ArrayList<>();

    //Culture
    CulturePresenter culturePresenter=null;
    CultureAdapter cultureAdapter=null;
    /**
     * Replaced by ResultSearchWordCulture on each non-empty result and handed whole to
     * CultureDetailActivity.
     */
    ArrayList<Culture> list_culture=new ArrayList<>();

    //Thesaurus
    ThesaurusPresenter thesaurusPresenter=null;
    ThesaurusAdapter thesaurusAdapter=null;
    /**
     * Replaced by ResultSearchWordThesaurus on each non-empty result and handed whole to
     * ThesaurusDetailActivity.
     */
    ArrayList<Thesaurus> list_thesaurus=new ArrayList<>();

    /**
     * The order of steps matters: views are bound first, then labels and hints are set from
     * Session, then the presenters are created, and only then are the home page, the top words and
     * the version check requested, since their callbacks use all of these.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Published before any presenter exists, so adapter callbacks that read
        // MainActivity.instance find this activity.
        instance = this;

        // Stores the flag as true every time this screen is created.
        Session.setDoneCopyDb(this,true);
        InitId();
        // Marks box 1 or box 2 according to the stored "start" or "contain" search mode.
        LoadTypeSearch();

        // If the stored value matches none of the four types, the label keeps the text it has in
        // the layout.
        currentTypeSearch=Session.getTypeSearch(this);
        if(currentTypeSearch.equals("dictionary")){
            tvTypeSearch.setText("Dictionary");
        }else if(currentTypeSearch.equals("collocations")){
            tvTypeSearch.setText("Collocations");
        }else if(currentTypeSearch.equals("culture")){
            tvTypeSearch.setText("Culture");
        }else if(currentTypeSearch.equals("thesaurus")){
            tvTypeSearch.setText("Thesaurus");
        }

        // Only "english-longman" gets the plain "Search..." hint; any other stored value,
        // including an empty one, gets the search_tint_2 string.
        lang=Session.getLangSwitch(this);
        if(lang.equals("english-longman")){
            etValueSearch.setHint("Search...");
        }else {
            etValueSearch.setHint(getResources().getString(R.string.search_tint_2));
        }

        // Each presenter receives this activity, which implements the matching view interface, so
        // its results come back to the methods of this class.
        mainPresenter=new MainPresenter(this,this);
        wordInterator=new WordInterator(this);
        wordDetailInterator=new WordDetailInterator(this);
        collocationsPresenter=new CollocationsPresenter(this,this);
        collocationsInterator=new CollocationsInterator(this);
        culturePresenter=new CulturePresenter(this,this);
        thesaurusPresenter=new ThesaurusPresenter(this,this);

        // With a non-empty access token the home page loads at once. With an empty token it loads
        // 1000 ms later, posted through a Handler created on the main thread, so the call still
        // runs on that thread.
        if(!Session.getAccessToken(this).equals("")){
            LoadScreenHome();
        }else{
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadScreenHome();
                }
            }, 1000);
        }

        // The drawer fragment is declared in the layout and looked up by id. setUp links it to
        // drawerLayout and toolbar.
        MenuLeftDrawerFragment drawerFragment = (MenuLeftDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        tvTitleWord.setText("Top words");
        // An empty keyword with mode "top" requests the initial top-words list. The no-network
        // callback does nothing, so in that case the list area keeps its layout state.
        mainPresenter.SearchWord("","top",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(ArrayList<Word> list) {
                mainPresenter.ResultSearchWord(list);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> objects) {

            }
        });

        try {
            // versionName comes from the installed package info. NameNotFoundException is only
            // logged, in which case the version check is skipped.
            PackageInfo manager = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = manager.versionName;
            // The callback hands the raw string to mainPresenter.ResultCheckVersion. The view-side
            // CheckVersion below is the method that parses such a JSON string. A no-network result
            // is ignored.
            mainPresenter.CheckVersion(version, new LoadCallBackListenerOut<String>() {
                @Override
                public void onSuccess(String str) {
                    mainPresenter.ResultCheckVersion(str);
                }
                @Override
                public void onErrorNoNetwork(String str) {}
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        BaseSettup baseSettup=new BaseSettup(this);
        // The banner ad unit id comes from the ads_1 string resource. BaseSettup receives both
        // rlWrapper and rlContent for placing it.
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1),rlWrapper,rlContent);
    }

    /**
     * Sets visibility from Session: "wordday" shows rlHome and selects ivBoxType3, and any other
     * value hides both. It then configures the WebView and fetches the home HTML. A fresh fetch
     * happens on each call, including the one made from the rlBoxTypeType3 toggle.
     */
    private void LoadScreenHome(){
        if(Session.getScreenHome(this).equals("wordday")){
            rlHome.setVisibility(View.VISIBLE);
            ivBoxType3.setSelected(true);
        }else{
            rlHome.setVisibility(View.GONE);
            ivBoxType3.setSelected(false);
        }
        //Load screen home
        WebSettings webSettings = webviewHome.getSettings();
        webviewHome.getSettings().setUseWideViewPort(true);
        // JavaScript and DOM storage are enabled before any content loads, so the server HTML runs
        // with them on from the first load.
        webSettings.setJavaScriptEnabled(true);
        webviewHome.getSettings().setDomStorageEnabled(true);

        webviewHome.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wordInterator.GetHomeServer(new LoadCallBackListenerOut<String>() {
            @Override
            public void onSuccess(String html) {
                // The base URL ends in "html" with no trailing slash, so relative links resolve
                // against the asset root. For example, "html/css/home.css" resolves to
                // html/css/home.css under android_asset. File access is switched on so that those
                // local stylesheets can load.
                webviewHome.getSettings().setAllowFileAccess(true);
                // The server HTML is inserted unchanged inside the wrap div of a fixed page
                // skeleton that links three local stylesheets and one web font.
                webviewHome.loadDataWithBaseURL("file:///android_asset/html", "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title></title>\n" +
                        "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "    \n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                        "   \n" +
                        "    <link href=\"html/css/home.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/css.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "\n" +
                        "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\t<div  class=\"wrap\">"+html+"</div>\n" +
                        "    \n" +
                        "</body>\n" +
                        "</html>", "text/html", "utf-8", null);

                // The client is installed only after a successful load. shouldOverrideUrlLoading
                // returns true for every URL, so the WebView itself never navigates; only the
                // three path prefixes below start anything, and other links do nothing.
                webviewHome.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // java.net.URL accepts http, https and file URLs. Any other scheme
                            // throws MalformedURLException, which is logged, and the method still
                            // returns true.
                            URL uri = new URL(url);
                            if(uri.getPath().startsWith("/dictionary/")){
                                // Strips the prefix to leave the id; for example, a path of
                                // "/dictionary/123" gives "123", which is looked up with
                                // GetWordCode.
                                String idWord=uri.getPath().replace("/dictionary/","");
                                wordDetailInterator.GetWordCode(idWord, new LoadCallBackListenerOut<Word>() {
                                    @Override
                                    public void onSuccess(Word word) {
                                        // A found word is wrapped in a one-element list with index
                                        // 0 and type "" under the "WORD" bundle, the same shape
                                        // that ResultSearchWord builds. A null result only shows
                                        // an "Empty" toast.
                                        if(word!=null){
                                            ArrayList<Word> list=new ArrayList<Word>();
                                            list.add(word);
                                            Intent intent=new Intent(MainActivity.this,WordDetailActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putSerializable("objects",list);
                                            bundle.putInt("index", 0);
                                            bundle.putString("type","");
                                            intent.putExtra("WORD",bundle);
                                            startActivity(intent);
                                        }else{
                                            Toast.makeText(MainActivity.this,"Empty",Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    @Override
                                    public void onErrorNoNetwork(Word object) {}
                                });
                            }else if(uri.getPath().startsWith("/topic/")){
                                String link=uri.getPath();
                                Log.d("T1",link);
                                // For example, a path of "/topic/45" gives "45", which is passed
                                // to GetOneTopic.
                                String idWord=link.replace("/topic/","");
                                wordDetailInterator.GetOneTopic(idWord, new LoadCallBackListenerOut<Topic>() {
                                    @Override
                                    public void onSuccess(Topic objects) {
                                        if(objects!=null){
                                            // Keeps the bundle in the same shape as the word case:
                                            // a one-element list holding a new empty Word. The
                                            // fetched Topic goes under "topic", and the type is
                                            // "topic".
                                            Word word=new Word();
                                            ArrayList<Word> list=new ArrayList<Word>();
                                            list.add(word);
                                            Intent intent=new Intent(MainActivity.this,WordDetailActivity.class);
                                            Bundle bundle=new Bundle();
                                            bundle.putSerializable("objects",list);
                                            bundle.putSerializable("topic",objects);
                                            bundle.putInt("index", 0);
                                            bundle.putString("type","topic");
                                            intent.putExtra("WORD",bundle);
                                            startActivity(intent);
                                        }else{
                                            Toast.makeText(MainActivity.this,"Empty",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    @Override
                                    public void onErrorNoNetwork(Topic object) {}
                                });
                            }else if(uri.getPath().startsWith("/tab-topic/")){
                                // Opens TopicActivity with no extras, whatever follows the prefix.
                                Intent intent=new Intent(MainActivity.this,TopicActivity.class);
                                startActivity(intent);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
                // The WebView is made visible only on success.
                webviewHome.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorNoNetwork(String objects) {
                webviewHome.getSettings().setAllowFileAccess(true);
                webviewHome.loadDataWithBaseURL("file:///android_asset/html", "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title></title>\n" +
                        "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                        "    \n" +
                        "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                        "   \n" +
                        "    <link href=\"html/css/home.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/css.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "    <link href=\"html/css/font-awesome.min.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "\n" +
                        "    <link href=\"https://fonts.googleapis.com/css?family=Open+Sans:700i\" rel=\"stylesheet\" type='text/css'>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\t<div  class=\"wrap\">"+objects+"</div>\n" +
                        "    \n" +
                        "</body>\n" +
                        "</html>", "text/html", "utf-8", null);
            }
        });
    }

    /**
     * Binds every view of the main layout and registers this activity as the listener for each
     * clickable one and as the TextWatcher. The popup's type views are not bound here, because
     * they exist only after ShowPopupTypeSearch inflates them.
     */
    private void InitId(){
        rlWrapper=(RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent=(RelativeLayout) findViewById(R.id.rlContent);
        etValueSearch=(EditText) findViewById(R.id.etValueSearch);
        rlBoxSearch=(RelativeLayout) findViewById(R.id.rlBoxSearch);
        // The keyboard is hidden right after the search box is bound, so the screen does not open
        // with it showing.
        Helper.hideKeyboard(this, etValueSearch);
        tvNotification=(TextView) findViewById(R.id.tvNotification);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        recyclerList=(RecyclerView) findViewById(R.id.recyclerList);
        ivCloseEditSearch=(ImageView) findViewById(R.id.ivCloseEditSearch);
        rlSwitchLang=(RelativeLayout) findViewById(R.id.rlSwitchLang);
        rlThayDoiNN=(RelativeLayout) findViewById(R.id.rlThayDoiNN);

        tvEnglishSpanish=(TextView) findViewById(R.id.tvEnglishSpanish);
        tvSpanishEnglish=(TextView) findViewById(R.id.tvSpanishEnglish);

        tvTitleS=(TextView) findViewById(R.id.tvTitleS);
        tvSwitchLang=(TextView) findViewById(R.id.tvSwitchLang);

        rlResult=(RelativeLayout) findViewById(R.id.rlResult);

        ivSetting=(ImageView) findViewById(R.id.ivSetting);

        rlBoxTypeType1=(RelativeLayout) findViewById(R.id.rlBoxTypeType1);
        rlBoxTypeType2=(RelativeLayout) findViewById(R.id.rlBoxTypeType2);
        tvBoxType1=(TextView) findViewById(R.id.tvBoxType1);
        tvBoxType2=(TextView) findViewById(R.id.tvBoxType2);

        tvTitleWord=(TextView) findViewById(R.id.tvTitleWord);
        rlWrapSearch=(RelativeLayout) findViewById(R.id.rlWrapSearch);

        //Home
        rlHome=(RelativeLayout) findViewById(R.id.rlHome);
        webviewHome=(WebView) findViewById(R.id.webviewHome);
        progressBarHome=(ProgressBar) findViewById(R.id.progressBarHome);
        rlBoxTypeType3=(RelativeLayout) findViewById(R.id.rlBoxTypeType3);
        ivBoxType1=(ImageView) findViewById(R.id.ivBoxType1);
        ivBoxType2=(ImageView) findViewById(R.id.ivBoxType2);
        ivBoxType3=(ImageView) findViewById(R.id.ivBoxType3);
        tvBoxType3=(TextView) findViewById(R.id.tvBoxType3);

        tvTypeSearch=(TextView) findViewById(R.id.tvTypeSearch);
        //ivMenu
        ivMenu=(ImageView) findViewById(R.id.ivMenu);
        drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
        // From here on, every edit to the search box, including the setText("") from the close
        // icon, runs afterTextChanged.
        etValueSearch.addTextChangedListener(this);
        ivMenu.setOnClickListener(this);
        ivCloseEditSearch.setOnClickListener(this);
        rlSwitchLang.setOnClickListener(this);
        rlThayDoiNN.setOnClickListener(this);
        tvEnglishSpanish.setOnClickListener(this);
        tvSpanishEnglish.setOnClickListener(this);
        tvTitleS.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        rlBoxTypeType1.setOnClickListener(this);
        rlBoxTypeType2.setOnClickListener(this);
        rlBoxTypeType3.setOnClickListener(this);
        tvTypeSearch.setOnClickListener(this);
    }

    /**
     * The comparison ignores case: "start" selects box 1 and "contain" selects box 2. Any other
     * stored value leaves both selections as they were. Both labels are set to white in either
     * branch.
     */
    private void LoadTypeSearch(){
        String typeSearch= Session.getSearchType(MainActivity.this);
        if(typeSearch.equalsIgnoreCase("start")){
            ivBoxType1.setSelected(true);
            ivBoxType2.setSelected(false);
            tvBoxType1.setTextColor(Color.parseColor("#ffffff"));
            tvBoxType2.setTextColor(Color.parseColor("#ffffff"));
        }else if(typeSearch.equalsIgnoreCase("contain")){
            ivBoxType2.setSelected(true);
            ivBoxType1.setSelected(false);
            tvBoxType2.setTextColor(Color.parseColor("#ffffff"));
            tvBoxType1.setTextColor(Color.parseColor("#ffffff"));
        }
    }
    /**
     * Dispatches on the view id. The four popup ids arrive here too, because ShowPopupTypeSearch
     * sets this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int i=v.getId();
        if(R.id.ivMenu==i){
            drawerLayout.openDrawer(Gravity.LEFT);
            Helper.hideKeyboard(this, etValueSearch);
        }else if(R.id.ivCloseEditSearch==i){
            // Clearing the text first triggers afterTextChanged with an empty value, which reloads
            // the top words. The adapter filter is then reset to "".
            etValueSearch.setText("");
            searchWordAdapter.getFilter().filter("");
        }else if(R.id.rlSwitchLang==i){
            ShowHideSwitchLanguage();
        }else if(R.id.tvEnglishSpanish==i){
            ChoiceLanguage("english-longman");
        }else if(R.id.tvSpanishEnglish==i){
            // The two language choices store fixed keys, which later decide the hint, the switch
            // label and the recent-list queries.
            ChoiceLanguage("thai-english");
        }else if(R.id.ivSetting==i){
            Intent intent=new Intent(this,SettingActivity.class);
            startActivityForResult(intent,Contants.REQUEST_CODE_CHANGE_DICTIONARY);
        }else if(R.id.rlBoxTypeType1==i){
            // Only the stored mode and the box selection change; the current result list is not
            // searched again. The new mode is read at the next SearchWord call.
            Session.setSearchType(this,"start");
            LoadTypeSearch();
        }else if(R.id.rlBoxTypeType2==i){
            Session.setSearchType(this,"contain");
            LoadTypeSearch();
        }else if(R.id.rlBoxTypeType3==i){
            // Toggles the home panel. Deselecting stores "topword" and hides it. Selecting stores
            // "wordday", shows it and calls LoadScreenHome, which reads "wordday" back and fetches
            // the HTML again.
            if(ivBoxType3.isSelected()){
                Session.setScreenHome(this,"topword");
                rlHome.setVisibility(View.GONE);
                ivBoxType3.setSelected(false);
            }else{
                Session.setScreenHome(this,"wordday");
                rlHome.setVisibility(View.VISIBLE);
                ivBoxType3.setSelected(true);
                LoadScreenHome();
            }
        }else if(R.id.tvTypeSearch==i){
            ShowPopupTypeSearch();
        }else if(R.id.tvDictionaryS==i){
            // Choosing a type only stores it and updates the highlight and label; the popup stays
            // open and no search runs. The next text change searches in the new type.
            TypeSearch("dictionary");
        }else if(R.id.tvCollocationsS==i){
            TypeSearch("collocations");
        }else if(R.id.tvCultureS==i){
            TypeSearch("culture");
        }else if(R.id.tvThesaurusS==i){
            TypeSearch("thesaurus");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * With text present, the home panel is hidden and the search goes to the presenter for the
     * stored type. Single quotes are removed first, so "don't" is sent as "dont". Each onSuccess
     * ends in the matching ResultSearchWord method. No-network callbacks are ignored, and a type
     * matching none of the four runs no search.
     */
    @Override
    public void afterTextChanged(final Editable s) {

        if(s.length()>0){
            rlHome.setVisibility(View.GONE);
            ivCloseEditSearch.setVisibility(View.VISIBLE);
            tvTitleWord.setText("Results");
            // Read again on each change, so a type chosen in the popup applies to the next
            // keystroke.
            currentTypeSearch=Session.getTypeSearch(this);
            if(currentTypeSearch.equals("dictionary")){
                // The third argument is the stored "start" or "contain" mode that was set through
                // the box buttons.
                mainPresenter.SearchWord(s.toString().replace("\'",""),"search",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Word>>() {
                    @Override
                    public void onSuccess(ArrayList<Word> list) {
                        mainPresenter.ResultSearchWord(list);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Word> objects) {

                    }
                });
            }else if(currentTypeSearch.equals("collocations")){
                //Collocations
                collocationsPresenter.SearchWord(s.toString().replace("\'",""),"search",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Collocations>>() {
                    @Override
                    public void onSuccess(ArrayList<Collocations> list) {
                        collocationsPresenter.ResultSearchWord(list);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Collocations> objects) {

                    }
                });
            }else if(currentTypeSearch.equals("culture")){
                //Culture
                culturePresenter.SearchWord(s.toString().replace("\'",""),"search",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Culture>>() {
                    @Override
                    public void onSuccess(ArrayList<Culture> list) {
                        culturePresenter.ResultSearchWord(list);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Culture> objects) {

                    }
                });
            }else if(currentTypeSearch.equals("thesaurus")){
                //Thesaurus
                thesaurusPresenter.SearchWord(s.toString().replace("\'",""),"search",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Thesaurus>>() {
                    @Override
                    public void onSuccess(ArrayList<Thesaurus> list) {
                        thesaurusPresenter.ResultSearchWord(list);
                    }

                    @Override
                    public void onErrorNoNetwork(ArrayList<Thesaurus> objects) {

                    }
                });
            }

        } else{
            // Empty text restores the home panel from Session, hides the close icon and requests
            // the top-words list again, as onCreate does.
            String screenHome=Session.getScreenHome(this);
            if(screenHome.equals("wordday")){
                rlHome.setVisibility(View.VISIBLE);
            }else{
                rlHome.setVisibility(View.GONE);
            }

            ivCloseEditSearch.setVisibility(View.GONE);
            tvTitleWord.setText("Top words");
            mainPresenter.SearchWord("","top",Session.getSearchType(this), new LoadCallBackListenerOut<ArrayList<Word>>() {
                @Override
                public void onSuccess(ArrayList<Word> list) {
                    mainPresenter.ResultSearchWord(list);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Word> objects) {

                }
            });
        }
    }

    /**
     * Fetches the recent list for the current lang. A non-empty list gets a new SearchWordAdapter
     * whose item click opens WordDetailActivity with the whole list and the tapped position,
     * without the "type" extra that ResultSearchWord adds. An empty list hides the results, clears
     * the adapter and shows tvNotification with whatever text it already holds.
     */
    private void Recent(){
        wordInterator.GetListRecent(lang, new LoadCallBackListenerOut<ArrayList<Word>>() {

            @Override
            public void onSuccess(final ArrayList<Word> list) {
                if(list.size()>0){
                    tvNotification.setVisibility(View.GONE);
                    rlResult.setVisibility(View.VISIBLE);
                    recyclerList.setVisibility(View.VISIBLE);
                    tvNotification.setVisibility(View.GONE);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                    recyclerList.setLayoutManager(layoutManager);
                    searchWordAdapter=new SearchWordAdapter(MainActivity.this, list, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word word, int pos) {
                            Intent intent=new Intent(MainActivity.this,WordDetailActivity.class);
                            Bundle bundle=new Bundle();
                            // list is the callback's final parameter, captured by the adapter
                            // listener, so the bundle always carries the list this adapter was
                            // built from.
                            bundle.putSerializable("objects",list);
                            bundle.putInt("index", pos);
                            intent.putExtra("WORD",bundle);
                            startActivity(intent);
                        }
                        @Override
                        public void click_like(Word word, int pos) {}
                        @Override
                        public void click_phatam(Word word, int pos) {
                            Helper.hideKeyboard(MainActivity.this, etValueSearch);
                        }
                        @Override
                        public void check_filter(int size) {}
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchWordAdapter);
                }else{
                    tvNotification.setVisibility(View.VISIBLE);
                    rlResult.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.GONE);
                    recyclerList.setAdapter(null);
                }
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> objects) {

            }
        });
    }

    /**
     * Parses the JSON keys "update", "payment" and "package". Android's getString returns numbers
     * as text, so "update":1 and "update":"1" both give 1. A missing key throws JSONException,
     * which is logged. Because update and payment are parsed first, a missing "payment" also skips
     * storing the package.
     */
    @Override
    public void CheckVersion(String value) {
        try {
            JSONObject jObjectInfoApp = new JSONObject(value);
            int update=Integer.parseInt(jObjectInfoApp.getString("update"));
            int payment=Integer.parseInt(jObjectInfoApp.getString("payment"));
            String packageName=jObjectInfoApp.getString("package");
            // A non-empty package name is stored; otherwise "" is stored. When the stored value is
            // non-empty, word taps in ResultSearchWord open RedirectStoreActivity instead of the
            // detail screen.
            if(!packageName.equals("") && packageName.length()>0){
                Session.setFirstLoadPackage(this,packageName);
            }else{
                Session.setFirstLoadPackage(this,"");
            }
            //Check update
            if(update==1){
                Intent intent=new Intent(this,ConfirmNotification2Activity.class);
                intent.putExtra("TITLE",getResources().getString(R.string.notification));
                intent.putExtra("DESCRIPTION",getResources().getString(R.string.update_version));
                intent.putExtra("BTN_OK",getResources().getString(R.string.confirm));
                intent.putExtra("TYPE","");
                startActivityForResult(intent,Contants.REQUEST_CODE_CONFIRM);
            }
            //Check payment
            boolean isPayment=false;
            // Only exactly 1 counts as true; for example, 0 or 2 both store false through setPTTT.
            if(payment==1){
                isPayment=true;
            }
            Session.setPTTT(this,isPayment);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty list replaces the list field and gets a new adapter each time. An empty list
     * hides the results and shows the literal "No results", leaving the list field unchanged.
     */
    @Override
    public void ResultSearchWord(final ArrayList<Word> list) {
        if(list.size()>0){
            this.list=list;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
            recyclerList.setLayoutManager(layoutManager);
            searchWordAdapter=new SearchWordAdapter(MainActivity.this, this.list, new SearchWordAdapter.WordAdapterListener() {
                @Override
                public void click_item(Word word, int pos) {

                    // A package name stored by CheckVersion redirects every tap to
                    // RedirectStoreActivity. Otherwise the word id is saved as a recent search for
                    // the current lang, and the detail screen receives the whole list and the
                    // tapped position.
                    if(!Session.getFirstLoadPackage(MainActivity.this).equals("")){
                        Intent intent=new Intent(MainActivity.this,RedirectStoreActivity.class);
                        startActivity(intent);
                    }else{
                        wordInterator.SaveRecentSearchWord(lang,word.getId());
                        Intent intent=new Intent(MainActivity.this,WordDetailActivity.class);
                        Bundle bundle=new Bundle();
                        // list here is the method's final parameter, the same object assigned to
                        // this.list when the adapter was built.
                        bundle.putSerializable("objects",list);
                        bundle.putInt("index", pos);
                        bundle.putString("type","");
                        intent.putExtra("WORD",bundle);
                        startActivity(intent);
                    }
                }
                @Override
                public void click_like(Word word, int pos) {}
                @Override
                public void click_phatam(Word word, int pos) {
                    Helper.hideKeyboard(MainActivity.this,etValueSearch);
                }

                // The adapter reports the filtered size. A size of 0 hides the list and shows the
                // centred no_result string; any other size shows the list again.
                @Override
                public void check_filter(int size) {
                    if(size==0){
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvNotification.setText(getResources().getString(R.string.no_result));
                        tvNotification.setVisibility(View.VISIBLE);
                    }else{
                        recyclerList.setVisibility(View.VISIBLE);
                        tvNotification.setVisibility(View.GONE);
                    }
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(searchWordAdapter);
        }else{
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    /**
     * Only REQUEST_CODE_CONFIRM is handled, and only when the result code is RESULT_CODE_CONFIRM.
     * In that case the returned data must carry a "STATUS" extra; "OK" opens the store page.
     * Results for REQUEST_CODE_CHANGE_DICTIONARY from SettingActivity are passed to super and
     * nothing else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Update confirmation: open the store page
        if (requestCode == Contants.REQUEST_CODE_CONFIRM) {
            if (resultCode == Contants.RESULT_CODE_CONFIRM) {
                String bRequest = data.getStringExtra("STATUS");
                if (bRequest.equals("OK")) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=dictionary.english.lcmdictfreekuroapp");
                    // ACTION_VIEW on the store URI lets the system pick an app that can open it.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            }
        }

    }

    /**
     * An open drawer is only closed. Otherwise the first press shows a toast and arms the flag for
     * 2000 ms, and a second press inside that window calls super, which finishes the screen. For
     * example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast twice.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(MainActivity.this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * GONE becomes VISIBLE, and any other state, INVISIBLE included, becomes GONE.
     */
    private void ShowHideSwitchLanguage(){
        if(rlThayDoiNN.getVisibility()==View.GONE){
            rlThayDoiNN.setVisibility(View.VISIBLE);
        }else{
            rlThayDoiNN.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the language, sets the switch label (dict_1 for "english-longman" and dict_2 for any
     * other key), toggles rlThayDoiNN again (which hides it when it was shown) and then loads the
     * recent list for the new language.
     */
    private void ChoiceLanguage(String lang){
        this.lang =lang;
        Session.setLangSwitch(this,this.lang);
        if(this.lang.equals("english-longman")){
            tvSwitchLang.setText(getResources().getString(R.string.dict_1));
        }else {
            tvSwitchLang.setText(getResources().getString(R.string.dict_2));
        }
        ShowHideSwitchLanguage();
        Recent();
    }

    /**
     * Inflates the type popup, binds its four views and makes this activity their listener. It
     * then calls TypeSearch with the stored type only to highlight it, which writes the same value
     * back. Any exception while showing the popup is logged.
     */
    public void ShowPopupTypeSearch(){
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.popup_showinfo_type_search, null);

            tvDictionaryS=(TextView) view.findViewById(R.id.tvDictionaryS);
            tvCollocationsS=(TextView) view.findViewById(R.id.tvCollocationsS);
            tvCultureS=(TextView) view.findViewById(R.id.tvCultureS);
            tvThesaurusS=(TextView) view.findViewById(R.id.tvThesaurusS);

            tvDictionaryS.setOnClickListener(this);
            tvCollocationsS.setOnClickListener(this);
            tvCultureS.setOnClickListener(this);
            tvThesaurusS.setOnClickListener(this);

            String typeSearch=Session.getTypeSearch(this);
            TypeSearch(typeSearch);

            PopupWindow popup = new PopupWindow(this);
            popup.setContentView(view);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // Set a drawable to popup window
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the type, then reads it back to highlight exactly one of the four views and set the
     * label. A value matching none of the four is still stored, but the highlights and label stay
     * as they were. The popup views must already be bound.
     */
    private void TypeSearch(String typeSearchParam){
        Session.setTypeSearch(this,typeSearchParam);

        String typeSearch=Session.getTypeSearch(this);
        if(typeSearch.equals("dictionary")){
            tvDictionaryS.setSelected(true);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Dictionary");
        }else if(typeSearch.equals("collocations")){
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(true);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Collocations");
        }else if(typeSearch.equals("culture")){
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(true);
            tvThesaurusS.setSelected(false);
            tvTypeSearch.setText("Culture");
        }else if(typeSearch.equals("thesaurus")){
            tvDictionaryS.setSelected(false);
            tvCollocationsS.setSelected(false);
            tvCultureS.setSelected(false);
            tvThesaurusS.setSelected(true);
            tvTypeSearch.setText("Thesaurus");
        }

    }

    /**
     * A non-empty list replaces list_collocations and gets a new adapter; an empty one shows "No
     * results". The check_filter callback toggles between the list and the no_result message, as
     * the word adapter does.
     */
    @Override
    public void ResultSearchWordCollocations(ArrayList<Collocations> list_collocations) {
        if(list_collocations.size()>0){
            this.list_collocations=list_collocations;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
            recyclerList.setLayoutManager(layoutManager);
            searchCollocationsAdapter=new SearchCollocationsAdapter(MainActivity.this, this.list_collocations, new SearchCollocationsAdapter.CollocationsAdapterListener() {
                @Override
                public void click_item(Collocations collocations, int pos) {

                    // The comparison is strict: a stored count of 7 opens PremiumActivity, and 6
                    // still opens the detail screen.
                    if(Session.getLimitCollocations(MainActivity.this) > 6){
                        Intent intent=new Intent(MainActivity.this, PremiumActivity.class);
                        MainActivity.this.startActivity(intent);
                    }else{
                        // Records the tap as a recent collocation with an empty language key
                        // before opening the detail screen with the whole list and the position
                        // under "COLLOCATIONS".
                        collocationsInterator.SaveRecentSearchWord("",collocations.getId());
                        Intent intent=new Intent(MainActivity.this,CollocationsDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("objects", MainActivity.this.list_collocations);
                        bundle.putInt("index", pos);
                        intent.putExtra("COLLOCATIONS",bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void click_phatam(Collocations word, int pos) {
                    // Reaches the search box through the static instance rather than this
                    // activity's field.
                    Helper.hideKeyboard(MainActivity.this, MainActivity.instance.etValueSearch);
                }

                @Override
                public void check_filter(int size) {
                    if(size==0){
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvNotification.setText(getResources().getString(R.string.no_result));
                        tvNotification.setVisibility(View.VISIBLE);
                    }else{
                        recyclerList.setVisibility(View.VISIBLE);
                        tvNotification.setVisibility(View.GONE);
                    }
                }

                @Override
                public void click_like(Collocations collocations, int pos) {

                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(searchCollocationsAdapter);
        }else{
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    /**
     * Same shape as the collocations handler. Here the taps record no recent search and the detail
     * bundle goes under "CULTURE"; the filter, like and sound callbacks do nothing.
     */
    @Override
    public void ResultSearchWordCulture(ArrayList<Culture> list_culture) {
        if(list_culture.size()>0){
            this.list_culture=list_culture;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
            recyclerList.setLayoutManager(layoutManager);
            cultureAdapter=new CultureAdapter(MainActivity.this, this.list_culture, new CultureAdapter.CultureAdapterListener() {
                @Override
                public void click_item(Culture culture, int pos) {
                    // Also a strict comparison, with a threshold of 5 instead of 6: a stored value
                    // of 6 opens PremiumActivity, and 5 opens CultureDetailActivity.
                    if(Session.getLimitCulture(MainActivity.this)>5){
                        Intent intent=new Intent(MainActivity.this, PremiumActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(MainActivity.this,CultureDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("objects", MainActivity.this.list_culture);
                        bundle.putInt("index", pos);
                        intent.putExtra("CULTURE",bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void click_like(Culture culture, int pos) {

                }

                @Override
                public void click_phatam(Culture word, int pos) {

                }

                @Override
                public void check_filter(int size) {

                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(cultureAdapter);
        }else{
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }

    /**
     * Same shape as the culture handler, with the bundle under "THESAURUS". Only click_item is
     * overridden in this listener.
     */
    @Override
    public void ResultSearchWordThesaurus(ArrayList<Thesaurus> list_thesaurus) {
        if(list_thesaurus.size()>0){
            this.list_thesaurus=list_thesaurus;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
            recyclerList.setLayoutManager(layoutManager);
            thesaurusAdapter=new ThesaurusAdapter(MainActivity.this, this.list_thesaurus, new ThesaurusAdapter.ThesaurusAdapterListener() {
                @Override
                public void click_item(Thesaurus thesaurus, int pos) {
                    // A stored value above 5 opens PremiumActivity; for example, 6 goes there, and
                    // 5 opens the detail screen.
                    if(Session.getLimitThesaurus(MainActivity.this)>5){
                        Intent intent=new Intent(MainActivity.this, PremiumActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(MainActivity.this,ThesaurusDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("objects", MainActivity.this.list_thesaurus);
                        bundle.putInt("index", pos);
                        intent.putExtra("THESAURUS",bundle);
                        startActivity(intent);
                        // overridePendingTransition must follow startActivity to apply the slide
                        // animation to that transition.
                        overridePendingTransition(R.anim.slide_show_left,R.anim.slide_hide_left);
                    }
                }
            });
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(thesaurusAdapter);
        }else{
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }
    }
}
