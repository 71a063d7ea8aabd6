/*
 * Shows one thesaurus entry from the "THESAURUS" Bundle: the list under "objects" and the position
 * under "index". It fills the shared detail header through WordDetailActivity.ShowEntry. It then
 * asks ThesaurusDetailInterator for the favourite state and for the related word entries, whose
 * HTML replaces the first content once it arrives. The heart is driven by showLike, which both the
 * check and the toggle report to. Each creation of the screen adds one to the stored thesaurus
 * counter in Session.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.ThesaurusDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;
import dictionary.english.lcmdictfreekuroapp.model.entity.ThesaurusWord;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

/**
 * One thesaurus of the "THESAURUS" Bundle (objects, index) with its entries, stored or fetched,
 * and its heart. Each opening counts towards the free-use limit.
 */
public class ThesaurusDetailActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlWrapper, rlContent, rlLike;
    ImageView ivLike;
    ThesaurusDetailInterator thesaurusDetailInterator;
    Thesaurus thesaurus;

    /**
     * Sets the heart from the Boolean the interactor returns; a no-network answer leaves it
     * unchanged.
     */
    final LoadCallBackListenerOut<Boolean> showLike = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            ivLike.setSelected(data);
        }

        @Override
        public void onErrorNoNetwork(Boolean data) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Session.setLimitThesaurus(this, Session.getLimitThesaurus(this) + 1);
        InitId();
        ColorTopBar();
        thesaurusDetailInterator = new ThesaurusDetailInterator(this);
        Bundle bundle = getIntent().getBundleExtra("THESAURUS");
        thesaurus = ((ArrayList<Thesaurus>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        // Type, audio prefix and bre are empty, so the header shows no type and ShowEntry hides
        // the pronunciation button.
        WordDetailActivity.ShowEntry(this, thesaurus.getWord(), thesaurus.getSpelling(), "", thesaurus.getCode(), "", "");
        thesaurusDetailInterator.CheckFavourite(thesaurus.getId(), showLike);
        thesaurusDetailInterator.ThesaurusWordDetail(thesaurus, new LoadCallBackListenerOut<ArrayList<ThesaurusWord>>() {
            @Override
            public void onSuccess(ArrayList<ThesaurusWord> list) {
                // The thesaurus's own code comes first, then one div per related entry with its
                // title, groups, code and context; with an empty list only the code is shown,
                // loaded again over what ShowEntry put in.
                StringBuilder html = new StringBuilder(thesaurus.getCode());
                for (ThesaurusWord entry : list) {
                    html.append("<div class=\"thesaurus_word\"><h3>").append(entry.getTitle())
                            .append("</h3><p class=\"groups\">").append(entry.getGroups()).append("</p>")
                            .append(entry.getCode()).append(entry.getContext()).append("</div>");
                }
                WordDetailActivity.LoadContent(ThesaurusDetailActivity.this, html.toString());
            }

            @Override
            public void onErrorNoNetwork(ArrayList<ThesaurusWord> list) {
            }
        });
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlLike = findViewById(R.id.rlLike);
        ivLike = findViewById(R.id.ivLike);
        // The shared layout's heart row is made visible here; WordDetailActivity does not touch
        // it.
        rlLike.setVisibility(View.VISIBLE);
        rlLike.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivAddVocabulary).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.rlLike:
                // Sends 1 when the heart now shows selected and 0 otherwise, and the answer goes
                // to showLike to redraw the heart.
                thesaurusDetailInterator.SetFavourite(thesaurus.getId(), ivLike.isSelected() ? 1 : 0, showLike);
                break;
            case R.id.ivAddVocabulary:
                // The "thesaurus" type matches TYPES in MyVocabularyDetailActivity, so the saved
                // entry reopens on this screen.
                AddVocabularyDialog.show(this, new VocabularyWord(0, null, null, thesaurus, null, null, "thesaurus", 0));
                break;
        }
    }
}
