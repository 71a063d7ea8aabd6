/*
 * Lists every topic as HTML links in a WebView and opens the chosen topic when a link is clicked.
 * LoadTopic asks TopicInterator for all topics, builds a list with two links per topic, and loads
 * it with an asset base URL so the topic stylesheet resolves. A WebViewClient intercepts each
 * navigation, reads the link path and looks the topic up through WordDetailInterator. A /topic/
 * link opens WordDetailActivity in topic mode, and an /all/ link opens TopicWordActivity.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.TopicInterator;
import dictionary.english.lcmdictfreekuroapp.model.WordDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class TopicActivity extends MyActivity implements View.OnClickListener {
    ImageView ivClose;
    RelativeLayout rlTopBar;
    TopicInterator topicInterator=null;
    WebView webviewTopic;
    RelativeLayout rlWrapper;
    RelativeLayout rlContent;
    ProgressBar progressBarTopic;
    WebSettings wsettings;
    WordDetailInterator wordDetailInterator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Must come before SetColorStatusBar and LoadTopic, which use rlTopBar, the WebView and
        // the progress bar bound here.
        InitId();
        SetColorStatusBar();

        topicInterator=new TopicInterator(this);
        // Both interactors must exist before LoadTopic: it uses topicInterator to build the list,
        // and it uses wordDetailInterator inside the link-click handler.
        wordDetailInterator=new WordDetailInterator(this);
        LoadTopic();
        BaseSettup baseSettup=new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1),rlWrapper,rlContent);
    }
    private void InitId(){
        rlTopBar=findViewById(R.id.rlTopBar);
        ivClose=findViewById(R.id.ivClose);
        rlWrapper=findViewById(R.id.rlWrapper);
        rlContent=findViewById(R.id.rlContent);
        webviewTopic=findViewById(R.id.webviewTopic);
        progressBarTopic=findViewById(R.id.progressBarTopic);
        ivClose.setOnClickListener(this);
    }
    private void SetColorStatusBar(){
        String color = Session.getColorTheme(this);
        // setStatusBarColor exists only from API 21; the top bar is coloured on every version, and
        // the session colour must be a string that Color.parseColor accepts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlTopBar.setBackgroundColor(Color.parseColor(color));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
        }
    }
    private void LoadTopic(){
        progressBarTopic.setVisibility(View.VISIBLE);
        webviewTopic.setVisibility(View.GONE);
        wsettings = webviewTopic.getSettings();
        // Text zoom is a percentage as WebSettings defines it, where 100 is normal size; the value
        // here comes from the session's content-size setting.
        wsettings.setTextZoom(Session.getSizeContent(this));
        webviewTopic.getSettings().setUseWideViewPort(true);
        wsettings.setJavaScriptEnabled(true);
        webviewTopic.getSettings().setDomStorageEnabled(true);
        webviewTopic.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // A one-element array lets the anonymous callback append to a local variable, which Java
        // requires to be effectively final.
        final String[] str_topic = {""};
        topicInterator.GetListAllTopic(new LoadCallBackListenerOut<ArrayList<Topic>>() {
            @Override
            public void onSuccess(ArrayList<Topic> topic_list) {
                str_topic[0] +="<ul class=\"to2\">\n";
                for (int i=0; i<topic_list.size(); i++){
                    // Each topic becomes two root-relative links, /topic/<code> and /all/<code>;
                    // the visible label is the topic's getWord() value.
                    str_topic[0] +="<li><a class=\"one\"  href=\"/topic/"+topic_list.get(i).getCode()+"\">"+topic_list.get(i).getWord()+"</a> - <a href=\"/all/"+topic_list.get(i).getCode()+"\" class=\"two\">view all word</a></li>";

                }
                str_topic[0] +="</ul>";
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Topic> f) {

            }
        });
        // Holds only what the callback had appended by the time GetListAllTopic returned.
        String html_content= str_topic[0];
        webviewTopic.getSettings().setAllowFileAccess(true);
        webviewTopic.loadDataWithBaseURL("file:///android_asset/html", "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title></title>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />\n" +
                "    \n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\" />\n" +
                "   \n" +
                "    <link href=\"html/css/topic.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "\n" +
                "</head>\n" +
                "<body>\n" +
                "\t<div  class=\"entry_content\">"+html_content+"</div>\n" +
                "    \n" +
                "</body>\n" +
                "</html>",
                "text/html", "utf-8", null);
        // The spinner is swapped for the WebView as soon as the load is requested; nothing is done
        // in onPageFinished.
        webviewTopic.setVisibility(View.VISIBLE);
        progressBarTopic.setVisibility(View.GONE);

        // The client is installed after the load call, so it only affects later navigation such as
        // link clicks.
        webviewTopic.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                URL mUrl = null;
                try {
                    mUrl = new URL(url);
                    // The path prefix picks the action; a path matching neither prefix is ignored
                    // but still consumed by the return below.
                    if (mUrl.getPath().startsWith("/topic/")) {
                        // Stripping the prefix leaves the topic code, so /topic/<code> yields
                        // <code>.
                        String topic=mUrl.getPath().replace("/topic/", "");
                        wordDetailInterator.GetOneTopic(topic, new LoadCallBackListenerOut<Topic>() {
                            @Override
                            public void onSuccess(Topic topic) {
                                if(topic!=null){
                                    // WordDetailActivity expects a word list even in topic mode,
                                    // so a blank Word fills index 0, and the topic travels
                                    // separately under "topic" with type "topic".
                                    Word word= new Word();
                                    ArrayList<Word> list_word=new ArrayList<>();
                                    list_word.add(word);
                                    Intent intent = new Intent(TopicActivity.this, WordDetailActivity.class);
                                    Bundle bundle =  new Bundle();

                                    bundle.putSerializable("objects",list_word);
                                    bundle.putSerializable("topic",topic);

                                    bundle.putInt("index",0);
                                    bundle.putString("type","topic");
                                    intent.putExtra("WORD",bundle);
                                    startActivity(intent);
                                }
                                else {
                                    // A null lookup result shows a short toast instead of opening
                                    // a screen.
                                    Toast.makeText(TopicActivity.this , "Empty" , Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onErrorNoNetwork(Topic f) {

                            }
                        });
                    }
                    else if (mUrl.getPath().startsWith("/all/")) {
                        String topic =mUrl.getPath().replace("/all/", "");

                        wordDetailInterator.GetOneTopic(topic, new LoadCallBackListenerOut<Topic>() {
                            @Override
                            public void onSuccess(Topic topic) {
                                if(topic!=null){
                                    // The Topic itself is the TOPIC extra, which compiles only
                                    // because Topic is Serializable or Parcelable.
                                    Intent intent = new Intent(TopicActivity.this, TopicWordActivity.class);
                                    intent.putExtra("TOPIC",topic);
                                    startActivity(intent);
                                }
                                else {
                                    Toast.makeText(TopicActivity.this , "Empty" , Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onErrorNoNetwork(Topic f) {

                            }
                        });
                    }

                } catch (MalformedURLException e) {
                    // A malformed URL is only logged, and the method still returns true.
                    e.printStackTrace();
                }

                // Returning true tells the WebView that the app handled the URL, so the WebView
                // never navigates away from the topic list on its own.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }
}
