/*
 * Lists the saved entries of one vocabulary group, passed as the "GROUP" extra, and lets the user
 * search them, delete one or all, or open one. onCreate binds the views, reads the group and calls
 * LoadWord, which asks MyVocabularyInterator for the entries and builds a fresh adapter on each
 * answer. Both delete paths go through the interactor with the shared reload callback, so a
 * successful delete loads the list again. The search box filters through the adapter's filter on
 * each text change, and again after each reload.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.adapter.VocabularyDetailAdapter;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.MyVocabularyInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyGroup;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The entries of the vocabulary group in the "GROUP" extra. A tap opens the entry's own detail screen.
 */
public class MyVocabularyDetailActivity extends MyActivity implements View.OnClickListener, TextWatcher {
    /**
     * The three arrays are parallel: in OpenDetail, the position of an entry's type in TYPES also
     * picks its content, its extra key and its screen, so they must keep the same order and
     * length.
     */
    static final String[] TYPES = {"dictionary", "collocation", "culture", "thesaurus"};
    static final String[] KEYS = {"WORD", "COLLOCATIONS", "CULTURE", "THESAURUS"};
    static final Class<?>[] SCREENS = {WordDetailActivity.class, CollocationsDetailActivity.class, CultureDetailActivity.class, ThesaurusDetailActivity.class};

    ImageView ivClose;
    TextView tvTitle, tvDeleteAll;
    EditText etValueSearch;
    public RecyclerView recyclerList;
    VocabularyDetailAdapter vocabularyDetailAdapter;
    MyVocabularyInterator myVocabularyInterator;
    VocabularyGroup vocabularyGroup;

    /**
     * Shared by both delete paths; on success it reloads the whole list, and a no-network answer
     * leaves the screen as it is.
     */
    final LoadCallBackListenerOut<Boolean> reload = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean ok) {
            LoadWord();
        }

        @Override
        public void onErrorNoNetwork(Boolean ok) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vocabulary_detail);
        InitId();
        ColorTopBar();
        // The group must be in the intent, since its name and the word query both read it right
        // away.
        vocabularyGroup = (VocabularyGroup) getIntent().getSerializableExtra("GROUP");
        tvTitle.setText(vocabularyGroup.getName());
        myVocabularyInterator = new MyVocabularyInterator(this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        LoadWord();
    }

    private void LoadWord() {
        myVocabularyInterator.GetListVocabularyWord(vocabularyGroup, new LoadCallBackListenerOut<ArrayList<VocabularyWord>>() {
            @Override
            public void onSuccess(ArrayList<VocabularyWord> list) {
                vocabularyDetailAdapter = new VocabularyDetailAdapter(MyVocabularyDetailActivity.this, list, new VocabularyDetailAdapter.VocabularyDetailAdapterListener() {
                    @Override
                    public void click_item(VocabularyWord vocabularyWord, int position) {
                        OpenDetail(vocabularyWord);
                    }

                    @Override
                    public void click_more(final VocabularyWord vocabularyWord, int position, View view) {
                        // The dialog has a single item, so any pick means delete; the which index
                        // is not read.
                        new AlertDialog.Builder(MyVocabularyDetailActivity.this).setItems(new String[]{getString(R.string.vocabulary_delete)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                myVocabularyInterator.DeleteVocabularyWordId(vocabularyWord.getId(), reload);
                            }
                        }).show();
                    }
                });
                // A new adapter replaces the old one on each load; applying the current search
                // text again keeps a typed filter in force after a delete.
                recyclerList.setAdapter(vocabularyDetailAdapter);
                vocabularyDetailAdapter.getFilter().filter(etValueSearch.getText());
            }

            @Override
            public void onErrorNoNetwork(ArrayList<VocabularyWord> list) {
            }
        });
    }

    /**
     * Opens the detail screen of the entry's type with a one-item list, as the search lists do.
     */
    private void OpenDetail(VocabularyWord vocabularyWord) {
        // For example, type "culture" gives 2, so the culture content is sent under "CULTURE" to
        // CultureDetailActivity.
        int i = Arrays.asList(TYPES).indexOf(vocabularyWord.getType());
        Serializable[] contents = {vocabularyWord.getWord(), vocabularyWord.getCollocations(), vocabularyWord.getCulture(), vocabularyWord.getThesaurus()};
        ArrayList<Serializable> list = new ArrayList<>();
        // The target screen reads objects and index from the Bundle, so a one-item list with index
        // 0 opens just this entry; an empty type string keeps WordDetailActivity out of topic
        // mode.
        list.add(contents[i]);
        Bundle bundle = new Bundle();
        bundle.putSerializable("objects", list);
        bundle.putInt("index", 0);
        bundle.putString("type", "");
        Intent intent = new Intent(this, SCREENS[i]);
        intent.putExtra(KEYS[i], bundle);
        startActivity(intent);
    }

    private void InitId() {
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDeleteAll = (TextView) findViewById(R.id.tvDeleteAll);
        etValueSearch = (EditText) findViewById(R.id.etValueSearch);
        recyclerList = (RecyclerView) findViewById(R.id.recyclerList);
        ivClose.setOnClickListener(this);
        tvDeleteAll.setOnClickListener(this);
        etValueSearch.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) finish();
        else if (v.getId() == R.id.tvDeleteAll) myVocabularyInterator.DeleteAllVocabularyWord(vocabularyGroup, reload);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke reruns the adapter's filter with the whole current text.
        vocabularyDetailAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
