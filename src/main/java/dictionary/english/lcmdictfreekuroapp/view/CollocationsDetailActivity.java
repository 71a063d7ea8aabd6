/*
 * Shows one collocation taken from a serialized list in the intent, lets the user toggle it as a
 * favourite, and offers adding it to a vocabulary group. onCreate first raises the collocation
 * usage counter, then binds the views and colours the top bar. It then picks the item, renders it
 * through WordDetailActivity.ShowEntry and asks CollocationsDetailInterator for the heart's state.
 * The check and the toggle share the showLike callback, so the heart shows whatever the interactor
 * last reported.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.CollocationsDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

/**
 * One collocation of the "COLLOCATIONS" Bundle (objects, index), with its heart. Each opening
 * counts towards the free-use limit.
 */
public class CollocationsDetailActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlWrapper, rlContent, rlLike;
    ImageView ivLike;
    CollocationsDetailInterator collocationsDetailInterator;
    Collocations collocations;

    final LoadCallBackListenerOut<Boolean> showLike = new LoadCallBackListenerOut<Boolean>() {
        @Override
        public void onSuccess(Boolean data) {
            // A selected heart marks the collocation as a favourite; the toggle below reads this
            // state back.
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
        // Adds one on each onCreate, so a rotation or other re-creation also counts as an opening.
        Session.setLimitCollocations(this, Session.getLimitCollocations(this) + 1);
        InitId();
        // Needs the layout set above, since it looks up R.id.rlTopBar.
        ColorTopBar();
        collocationsDetailInterator = new CollocationsDetailInterator(this);
        Bundle bundle = getIntent().getBundleExtra("COLLOCATIONS");
        // The bundle holds the whole result list under "objects" and the chosen position under
        // "index". For example, index 2 picks the third collocation, so the caller must pass an
        // index within the list.
        collocations = ((ArrayList<Collocations>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        WordDetailActivity.ShowEntry(this, collocations.getWord(), collocations.getSpelling(), collocations.getType(), collocations.getCode(),
                Contants.AUDIO_COLLOCATIONS, collocations.getBre());
        // Runs asynchronously; the heart stays unselected until showLike receives the result.
        collocationsDetailInterator.CheckFavourite(collocations.getId(), showLike);
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    private void InitId() {
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        rlLike = findViewById(R.id.rlLike);
        ivLike = findViewById(R.id.ivLike);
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
                // Sends the current state, 1 when the heart is selected and 0 when it is not. The
                // heart changes only when showLike receives the result, not on the click itself.
                collocationsDetailInterator.SetFavourite(collocations.getId(), ivLike.isSelected() ? 1 : 0, showLike);
                break;
            case R.id.ivAddVocabulary:
                // Only the collocations slot is filled, with type "collocation", so
                // AddVocabularyDialog stores it through AddCollocationVocabulary.
                AddVocabularyDialog.show(this, new VocabularyWord(0, null, null, null, collocations, null, "collocation", 0));
                break;
        }
    }
}
