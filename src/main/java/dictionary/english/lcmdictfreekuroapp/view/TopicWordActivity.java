/*
 * Shows the words that belong to one topic as a list, and a tap opens the word detail screen at
 * that word. onCreate binds the views in initID, colours the top bar from the stored theme,
 * attaches the right-hand drawer menu, and then asks WordInterator for the topic's words. The
 * adapter is built in the success callback. The close and more icons share onClick, and
 * onBackPressed closes the drawer before leaving the screen. BaseSettup places a footer banner
 * between rlWrapper and rlContent.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchWordAdapter;
import dictionary.english.lcmdictfreekuroapp.menu.MenuMoreAppDrawnerFragment;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.WordInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Topic;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

public class TopicWordActivity extends MyActivity implements View.OnClickListener {
    //==============================================================VIEW
    Toolbar toolbar;
    /**
     * Null until initID runs; onClick and the drawer setup both need it to be bound first.
     */
    DrawerLayout drawerLayout = null;
    RelativeLayout rlWrapper, rlContent, rlTopBar;
    TextView tvNotification;
    public RecyclerView recyclerList;
    ProgressBar progressBar;
    ImageView ivClose, ivMore;
    TextView tvTitle;
    //==============================================================OBJ
    WordInterator wordInterator;
    SearchWordAdapter searchWordAdapter;
    ArrayList<Word> list = new ArrayList<>();
    /**
     * Set from the "TOPIC" extra in onCreate, and its name goes into the title.
     */
    Topic topic = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_word);
        // initID must run before SetColorStatusBar, which paints rlTopBar, and before the drawer
        // setup, which uses drawerLayout.
        initID();
        SetColorStatusBar();
        wordInterator = new WordInterator(this);
        MenuMoreAppDrawnerFragment drawerFragment = (MenuMoreAppDrawnerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        // Precondition: the launching screen must put a Topic under "TOPIC"; without it topic is
        // null and getName on the next line throws.
        topic = (Topic) getIntent().getSerializableExtra("TOPIC");
        // For example, a topic named Animals gives the title "Topic Animals".
        tvTitle.setText("Topic " + topic.getName());


        wordInterator.GetListWordTopic(topic, new LoadCallBackListenerOut<ArrayList<Word>>() {
            @Override
            public void onSuccess(ArrayList<Word> obj) {
                // An empty result hides the list and shows "No result" instead of leaving a blank
                // screen.
                if (obj.size() > 0) {
                    tvNotification.setVisibility(View.GONE);
                    recyclerList.setVisibility(View.VISIBLE);
                    // The layout manager and adapter are created only here, after the data
                    // arrives, so nothing is attached to the RecyclerView before the first
                    // success.
                    LinearLayoutManager llm = new LinearLayoutManager(TopicWordActivity.this);
                    recyclerList.setLayoutManager(llm);
                    searchWordAdapter = new SearchWordAdapter(TopicWordActivity.this, obj, new SearchWordAdapter.WordAdapterListener() {
                        @Override
                        public void click_item(Word w, int pos) {
                            Intent intent = new Intent(TopicWordActivity.this, WordDetailActivity.class);
                            Bundle b = new Bundle();
                            // The whole result list and the tapped index are passed on, so the
                            // detail screen can start at that word. All three values go into one
                            // Bundle stored under the "WORD" extra, with "type" sent as an empty
                            // string.
                            b.putSerializable("objects", obj);
                            b.putInt("index", pos);
                            b.putString("type", "");
                            intent.putExtra("WORD", b);
                            startActivity(intent);
                        }

                        @Override
                        public void click_like(Word w, int pos) {

                        }

                        @Override
                        public void check_filter(int pos) {

                        }

                        @Override
                        public void click_phatam(Word w, int pos) {

                        }
                    });
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.setAdapter(searchWordAdapter);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText("No result");
                    recyclerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Word> obj) {

            }
        });


        // The footer banner takes its id from the ads_1 string resource.
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    /**
     * Reads the theme colour string from Session and applies it to the top bar, and on Lollipop
     * and above to the status bar as well. setStatusBarColor takes effect only with the
     * bar-background flag set and translucency cleared. Color.parseColor throws
     * IllegalArgumentException if the stored string is not a colour it can parse.
     */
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

    /**
     * Binds the layout views and registers this activity as the click listener for both icons;
     * onClick tells them apart by id.
     */
    private void initID() {
        rlWrapper = (RelativeLayout) findViewById(R.id.rlWrapper);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        tvNotification = (TextView) findViewById(R.id.tvNotification);
        ivMore = (ImageView) findViewById(R.id.ivMore);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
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
                // The drawer slides in from the right, the same gravity that onBackPressed checks.
                drawerLayout.openDrawer(Gravity.RIGHT);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right-hand drawer; only when the drawer is already closed does
        // the default behaviour finish the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

}
