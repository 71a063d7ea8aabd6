/*
 * Shows a paged list of the top spoken or written words and lets the user search within it.
 * onCreate reads TYPE from the launching Intent, binds the views and asks TopInterator for page 1
 * in "top" mode. Each successful result is stored in list and handed to TopPresenter.
 * ResultSearchWord, the TopWordsView entry point, rebuilds the adapter and the result panels.
 * Typing switches to "search" mode and clearing the box returns to "top" mode, and both restart at
 * page 1. Reaching the end of the list fetches the next "top" page only while the search box is
 * empty, and that page is appended to the shared list field.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.SearchTopWordAdapter;
import dictionary.english.lcmdictfreekuroapp.listener.OnLoadMoreListener;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.TopInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Top;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.presenter.TopPresenter;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

public class TopWordsActivity extends MyActivity implements View.OnClickListener , TextWatcher , TopWordsView {
    RecyclerView recyclerList;
    RelativeLayout rlWrapSearch;
    ImageView ivClose;
    TextView tvTopTitle;
    ImageView ivDict;
    EditText etValueSearch;
    ImageView ivCloseEditSearch;
    RelativeLayout rlBoxSearch;
    RelativeLayout rlResult;
    TextView tvNotification;
    TopInterator topInterator=null;
    TopPresenter topPresenter=null;
    SearchTopWordAdapter searchTopWordAdapter=null;
    /**
     * Rows currently shown. A successful search or top load replaces the whole list, and while a
     * page is loading the list temporarily ends with a null placeholder.
     */
    ArrayList<Top> list=new ArrayList<>();
    OnLoadMoreListener onLoadMoreListener=null;
    /**
     * Comes from the launching Intent; "S" selects spoken words and any other value selects
     * written words.
     */
    String TYPE;
    TextView tvTitleWord;
    /**
     * 1-based page number for the "top" listing; reset to 1 on every text change and increased by
     * one for each load-more request.
     */
    int PAGE=1;
    RelativeLayout rlWrapper;
    RelativeLayout rlContent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_top_wods);
        // Must be read before FirstSetup, which calls TYPE.equals to choose the titles.
        TYPE=getIntent().getStringExtra("TYPE");
        // Must run before FirstSetup, the load-more listener and ResultSearchWord, because all of
        // them use the views bound here.
        InitID();
        topInterator=new TopInterator(this);
        topPresenter=new TopPresenter(this,this);
        FirstSetup();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(layoutManager);

        // Initial load uses an empty query, "top" mode and the current PAGE, which is still 1 at
        // this point.
        topInterator.SearchWord("", "top", TYPE, PAGE, new LoadCallBackListenerOut<ArrayList<Top>>() {
            @Override
            public void onSuccess(ArrayList<Top> t) {
                list=t;
                topPresenter.ResultSearchWord(t);
            }

            @Override
            public void onErrorNoNetwork(ArrayList<Top> t) {

            }
        });
        // Kept for every adapter that ResultSearchWord builds; the one built above gets it here.
        onLoadMoreListener = new OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // Paging applies only to the "top" listing; while a query is typed, the list holds
                // search results and nothing more is fetched.
                if(etValueSearch.getText().length()<=0){
                    PAGE++;
                    // A null entry is appended as a placeholder row and announced at its index;
                    // with 20 rows it goes in at position 20 and the size becomes 21.
                    list.add(null);
                    searchTopWordAdapter.notifyItemInserted(list.size() - 1);
                    topInterator.SearchWord("", "top", TYPE, PAGE, new LoadCallBackListenerOut<ArrayList<Top>>() {
                        @Override public void onSuccess(ArrayList<Top> t) {
                            // Only a non-empty page removes the placeholder, appends rows and
                            // calls setLoaded.
                            if(t.size()>0){
                                // Removing the placeholder brings the size back to 20, so
                                // notifyItemRemoved(list.size()) names position 20, the index the
                                // placeholder occupied.
                                list.remove(list.size() - 1);
                                searchTopWordAdapter.notifyItemRemoved(list.size());
                                for (int i = 0; i < t.size(); i++) {list.add(t.get(i));}

                                // One full refresh covers all the rows appended by the loop.
                                searchTopWordAdapter.notifyDataSetChanged();
                                searchTopWordAdapter.setLoaded();
                            }

                        }

                        @Override public void onErrorNoNetwork(ArrayList<Top> t) {

                        }
                    });
                }

            }
        };
        if(searchTopWordAdapter!=null) searchTopWordAdapter.setOnLoadMoreListener(onLoadMoreListener);

        BaseSettup baseSettup=new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1),rlWrapper,rlContent);
    }
    private void FirstSetup(){
        SetColorStatusBar();
        // Both the top title resource and the heading text follow TYPE; these are the same two
        // headings that afterTextChanged restores when the box is cleared.
        if(TYPE.equals("S")){
            tvTopTitle.setText(getResources().getString(R.string.item_menu_topword));
            tvTitleWord.setText("Top 1000 spoken words");
        }
        else  {
            tvTopTitle.setText(getResources().getString(R.string.item_menu_topwordw));
            tvTitleWord.setText("Top 1000 written words");
        }
    }
    private void InitID(){
        rlWrapSearch=findViewById(R.id.rlWrapSearch);
        rlWrapper=findViewById(R.id.rlWrapper);
        rlContent=findViewById(R.id.rlContent);
        ivClose=findViewById(R.id.ivClose);
        tvTopTitle=findViewById(R.id.tvTopTitle);
        ivDict=findViewById(R.id.ivDict);
        etValueSearch=findViewById(R.id.etValueSearch);
        rlBoxSearch=findViewById(R.id.rlBoxSearch);
        rlResult=findViewById(R.id.rlResult);
        tvNotification=findViewById(R.id.tvNotification);
        recyclerList=findViewById(R.id.recyclerList);
        tvTitleWord=findViewById(R.id.tvTitleWord);
        ivCloseEditSearch=findViewById(R.id.ivCloseEditSearch);
        // Registering the watcher here means any setText on etValueSearch, including the clear
        // button's, runs afterTextChanged.
        etValueSearch.addTextChangedListener(this);
        ivClose.setOnClickListener(this);
        ivDict.setOnClickListener(this);
        ivCloseEditSearch.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivDict:
                Intent intent = new Intent(TopWordsActivity.this, UsAppActivity.class);
                startActivity(intent);
                break;
            case R.id.ivCloseEditSearch:
                // setText("") fires afterTextChanged with an empty value, which reloads page 1 of
                // the top list; after that, the filter on the current adapter is cleared.
                etValueSearch.setText("");
                searchTopWordAdapter.getFilter().filter("");
                break;
        }

    }


    @Override
    @SuppressLint("ResourceType")
    public void onResume() {
        super.onResume();

    }
    private void SetColorStatusBar(){
        // The stored theme colour must be a string that Color.parseColor accepts, such as
        // "#RRGGBB", or parseColor throws IllegalArgumentException.
        String color = Session.getColorTheme(this);
        // setStatusBarColor exists only from API 21, so older devices get just the coloured search
        // bar below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        rlWrapSearch.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text is searched in "search" mode from page 1 with apostrophes removed, so
        // "don't" is sent as "dont".
        if(s.length()>0){
            PAGE=1;
            ivCloseEditSearch.setVisibility(View.VISIBLE);
            tvTitleWord.setText("Results");
            topInterator.SearchWord(s.toString().replace("'",""), "search", TYPE, PAGE, new LoadCallBackListenerOut<ArrayList<Top>>() {
                @Override
                public void onSuccess(ArrayList<Top> t) {
                    list=t;
                    topPresenter.ResultSearchWord(t);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Top> t) {

                }
            });

        }
        else{
            // Empty text hides the clear button, restores the heading for TYPE and reloads page 1
            // of the top list, which lets onLoadMore page again.
            PAGE=1;
            ivCloseEditSearch.setVisibility(View.GONE);
            if(TYPE.equals("S")) tvTitleWord.setText("Top 1000 spoken words");
            else  tvTitleWord.setText("Top 1000 written words");
            topInterator.SearchWord("", "top", TYPE, PAGE, new LoadCallBackListenerOut<ArrayList<Top>>() {
                @Override
                public void onSuccess(ArrayList<Top> t) {
                    list=t;
                    topPresenter.ResultSearchWord(t);
                }

                @Override
                public void onErrorNoNetwork(ArrayList<Top> t) {

                }
            });
        }
    }

    @Override
    public void ResultSearchWord(ArrayList<Top> lst) {
        // A non-empty list replaces the adapter outright: a new SearchTopWordAdapter is built over
        // this.list every time, and the shared load-more listener is attached to it before it is
        // set on the RecyclerView.
        if(lst.size()>0){
            this.list=lst;
            rlResult.setVisibility(View.VISIBLE);
            recyclerList.setVisibility(View.VISIBLE);
            tvNotification.setVisibility(View.GONE);
            searchTopWordAdapter=new SearchTopWordAdapter(this,this.list,TYPE ,recyclerList,new SearchTopWordAdapter.TopWordAdapterListener() {
                @Override
                public void click_item(Top top, int pos) {
                    // A row holds only a Top, so the full Word is fetched by id and sent to
                    // WordDetailActivity as a one-element list with index 0 and an empty type.
                    topInterator.GetWordID(top.getId(), new LoadCallBackListenerOut<Word>() {
                        @Override
                        public void onSuccess(Word word) {
                            ArrayList<Word> list_word=new ArrayList<>();
                            list_word.add(word);

                            Intent intent = new Intent(TopWordsActivity.this , WordDetailActivity.class);
                            Bundle bundle =  new Bundle();
                            bundle.putSerializable("objects",list_word);

                            bundle.putInt("index",0);
                            bundle.putString("type","");
                            intent.putExtra("WORD",bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onErrorNoNetwork(Word word) {

                        }
                    });
                }

                @Override
                public void check_filter(int i) {
                    // The adapter reports a count after filtering; zero hides the list and shows
                    // the no_result text, and any other value shows the list again.
                    if(i==0){
                        recyclerList.setVisibility(View.GONE);
                        tvNotification.setGravity(Gravity.CENTER_HORIZONTAL);
                        tvNotification.setText(getResources().getString(R.string.no_result));
                        tvNotification.setVisibility(View.VISIBLE);
                    }
                    else {
                        recyclerList.setVisibility(View.VISIBLE);
                        tvNotification.setVisibility(View.GONE);
                    }
                }
            });
            searchTopWordAdapter.setOnLoadMoreListener(onLoadMoreListener);
            recyclerList.setItemAnimator(new DefaultItemAnimator());
            recyclerList.setAdapter(searchTopWordAdapter);

        }
        else{
            // An empty result hides both the result panel and the list, leaving only the "No
            // results" notice.
            rlResult.setVisibility(View.GONE);
            recyclerList.setVisibility(View.GONE);
            tvNotification.setVisibility(View.VISIBLE);
            tvNotification.setText("No results");
        }

    }
}
