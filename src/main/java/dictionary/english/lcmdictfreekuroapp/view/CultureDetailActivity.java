/*
 * Shows one culture entry picked from a serialized list in the intent and offers adding it to a
 * vocabulary group. Unlike the collocation screen, it has no favourite heart. onCreate raises the
 * culture usage counter, wires the close and add buttons, and colours the top bar. It then renders
 * the entry through WordDetailActivity.ShowEntry and places a footer ad banner.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.utils.BaseSettup;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

import java.util.ArrayList;

/**
 * One culture entry of the "CULTURE" Bundle (objects, index). Each opening counts towards the
 * free-use limit.
 */
public class CultureDetailActivity extends MyActivity implements View.OnClickListener {
    RelativeLayout rlWrapper, rlContent;
    Culture culture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Raised on every onCreate, re-creation after rotation included.
        Session.setLimitCulture(this, Session.getLimitCulture(this) + 1);
        rlWrapper = findViewById(R.id.rlWrapper);
        rlContent = findViewById(R.id.rlContent);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivAddVocabulary).setOnClickListener(this);
        // Called after setContentView, since it looks up the top bar in this layout.
        ColorTopBar();
        Bundle bundle = getIntent().getBundleExtra("CULTURE");
        // Picks the entry at "index" from the "objects" list; the index must lie within that list.
        culture = ((ArrayList<Culture>) bundle.getSerializable("objects")).get(bundle.getInt("index"));
        WordDetailActivity.ShowEntry(this, culture.getWord(), culture.getSpelling(), culture.getType(), culture.getCode(),
                Contants.AUDIO_CULTURE, culture.getBre());
        BaseSettup baseSettup = new BaseSettup(this);
        baseSettup.SetAdsBannerFooter(getResources().getString(R.string.ads_1), rlWrapper, rlContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivAddVocabulary:
                // Only the culture slot is filled, with type "culture", so the dialog stores it
                // through AddCultureVocabulary.
                AddVocabularyDialog.show(this, new VocabularyWord(0, null, null, null, null, culture, "culture", 0));
                break;
        }
    }
}
