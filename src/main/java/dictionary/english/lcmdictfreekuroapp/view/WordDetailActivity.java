/*
 * Shows either one dictionary word or a topic's word list in the shared detail layout, chosen by
 * the "type" string of the "WORD" Bundle. For a word it fills the header and HTML content, shows
 * the Oxford button, and catches link taps so that image links open WordDetailPictureActivity. For
 * "topic" it hides the header, content and add button and shows a list whose taps open this screen
 * again for the tapped word. The static ShowEntry and LoadContent accept any activity with the
 * same view ids, which is how the thesaurus screen reuses them.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchWordAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.WordDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.WordInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Helper;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

/**
 * One word of the "WORD" Bundle (objects, index), or with type "topic" the words of its topic.
 * The static members lay out the detail screen that the collocation, culture and thesaurus
 * screens share.
 */
public class WordDetailActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlWrapper, rlContent;
    TextView tvTitle, tvOxford, ivAddVocabulary;
    RecyclerView recyclerList;
    WebView webview;
    WordDetailInterator wordDetailInterator;
    Word word;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        InitId();
        ColorTopBar();
        wordDetailInterator = new WordDetailInterator(this);
        Bundle bundle = getIntent().getBundleExtra("WORD");
        ArrayList<Word> list = (ArrayList<Word>) bundle.getSerializable("objects");
        // Objects and index are read even in topic mode, so a topic Bundle must carry them too.
        word = list.get(bundle.getInt("index"));
        // Only the exact string "topic" picks topic mode; any other or missing type shows a single
        // word.
        if ("topic".equals(bundle.getString("type"))) {
            LoadTopic((Topic) bundle.getSerializable("topic"));
        } else {
            // The audio passed in is Contants.AUDIO_WORD, and ShowEntry joins it with the word's
            // bre value when the pronunciation button is tapped.
            ShowEntry(this, word.getWord(), word.getSpelling(), word.getType(), word.getCode(), Contants.AUDIO_WORD, word.getBre());
            tvOxford.setVisibility(View.VISIBLE);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // String.valueOf turns a missing path into the text "null", which matches no
                    // image pattern instead of throwing; lowercasing lets "/img/Cat.JPG" match as
                    // "/img/cat.jpg".
                    String path = String.valueOf(Uri.parse(url).getPath()).toLowerCase();
                    if (path.matches(".*\\.(png|jpe?g|gif)$")) {
                        Intent intent = new Intent(WordDetailActivity.this, WordDetailPictureActivity.class);
                        intent.putExtra("WORD", word);
                        intent.putExtra("IMG", url);
                        startActivity(intent);
                    }
                    // Returning true for every URL keeps the WebView on the entry; non-image links
                    // do nothing.
                    return true;
                }
            });
        }
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        tvTitle = findViewById(R.id.tvTitle);
        tvOxford = findViewById(R.id.tvOxford);
        ivAddVocabulary = findViewById(R.id.ivAddVocabulary);
        recyclerList = findViewById(R.id.recyclerList);
        webview = findViewById(R.id.webview);
        findViewById(R.id.ivClose).setOnClickListener(this);
        tvOxford.setOnClickListener(this);
        ivAddVocabulary.setOnClickListener(this);
    }

    private void LoadTopic(Topic topic) {
        tvTitle.setText(topic.getName());
        // Topic mode swaps the header and web content for the word list and drops the add button,
        // since no single word is shown.
        findViewById(R.id.lnHeader).setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        ivAddVocabulary.setVisibility(View.GONE);
        recyclerList.setVisibility(View.VISIBLE);
        new WordInterator(this).GetListWordTopic(topic, new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(final ArrayList<Word> words) {
                recyclerList.setLayoutManager(new LinearLayoutManager(WordDetailActivity.this));
                recyclerList.setItemAnimator(new DefaultItemAnimator());
                // Only item taps are handled; the like, pronunciation and filter callbacks are
                // left empty.
                recyclerList.setAdapter(new SearchWordAdapter(WordDetailActivity.this, words, new SearchWordAdapter.WordAdapterListener() {
                    @Override
                    public void click_item(Word w, int pos) {
                        // The whole topic list is passed with the tapped position and an empty
                        // type, so the new screen opens in single-word mode on that word.
                        Intent intent = new Intent(WordDetailActivity.this, WordDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("objects", words);
                        bundle.putInt("index", pos);
                        bundle.putString("type", "");
                        intent.putExtra("WORD", bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void click_like(Word w, int pos) {
                    }

                    @Override
                    public void click_phatam(Word w, int pos) {
                    }

                    @Override
                    public void check_filter(int size) {
                    }
                }));
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> words) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvOxford:
                // The Oxford answer replaces the page content through LoadContent; with no network
                // nothing changes.
                wordDetailInterator.GetOxford(word, new LoadCallBackListenerOut<String>() {
                    @Override
                    public void onSuccess(String html) {
                        LoadContent(WordDetailActivity.this, html);
                    }

                    @Override
                    public void onErrorNoNetwork(String html) {
                    }
                });
                break;
            case R.id.ivAddVocabulary:
                // "dictionary" is the TYPES value that MyVocabularyDetailActivity maps back to
                // this screen under the "WORD" key.
                AddVocabularyDialog.show(this, new VocabularyWord(0, null, word, null, null, null, "dictionary", 0));
                break;
        }
    }

    /**
     * Fills the header (word, /spelling/, type, pronunciation of audio + bre) and the content.
     */
    static void ShowEntry(final Activity activity, String word, String spelling, String type, String html, final String audio, final String bre) {
        ((TextView) activity.findViewById(R.id.tvTitle)).setText(word);
        ((TextView) activity.findViewById(R.id.tvWord)).setText(word);
        ((TextView) activity.findViewById(R.id.tvSpelling)).setText(spelling.length() > 0 ? "/" + spelling + "/" : "");
        ((TextView) activity.findViewById(R.id.tvType)).setText(type);
        View rlPhatAm = activity.findViewById(R.id.rlPhatAm);
        // Hidden when bre is empty; the click listener is set either way, but a hidden view cannot
        // be tapped.
        rlPhatAm.setVisibility(bre.length() == 0 ? View.GONE : View.VISIBLE);
        rlPhatAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.playSound(activity, (ImageView) activity.findViewById(R.id.ivPhatAm),
                        (ProgressBar) activity.findViewById(R.id.progressBarPhatAm), audio + bre);
            }
        });
        LoadContent(activity, html);
    }

    static void LoadContent(Activity activity, String html) {
        WebView webview = activity.findViewById(R.id.webview);
        // Text zoom is a percentage, so a stored size of 100 shows the normal size and 120 makes
        // it a fifth larger.
        webview.getSettings().setTextZoom(Session.getSizeContent(activity));
        webview.getSettings().setAllowFileAccess(true);
        // The base URL points at the app's asset html folder, and file access is turned on, so
        // relative paths in the entry HTML resolve inside the assets; the fragment is wrapped in a
        // UTF-8 page with a device-width viewport inside div.entry_content.
        webview.loadDataWithBaseURL("file:///android_asset/html", "<!DOCTYPE html>\n<html>\n<head>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />\n" +
                "</head>\n<body>\n\t<div class=\"entry_content\">" + html + "</div>\n</body>\n</html>",
                "text/html", "utf-8", null);
    }
}
