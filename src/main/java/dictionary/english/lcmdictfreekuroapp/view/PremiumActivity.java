package dictionary.english.lcmdictfreekuroapp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

/**
 * Tells that the free use of a kind of entry is over. It offers no way past the limit.
 */
public class PremiumActivity extends MyActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ColorTopBar();
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
