/*
 * Lets the user pick a theme colour and a content text size from two rows of four tapped views,
 * and turn the word-of-the-day notification on or off. Each choice is written to Session at once.
 * After every click, LoadSetting runs ColorTopBar again and marks the size view whose tag equals
 * the stored size.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

/**
 * The theme colour, the content text size and the word-of-the-day notification switch.
 */
public class SettingActivity extends MyActivity implements View.OnClickListener {
    ViewGroup lnColors, lnSizes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        lnColors = findViewById(R.id.lnColors);
        lnSizes = findViewById(R.id.lnSizes);
        // Both rows must have at least four children, and each child's tag holds its value as a
        // string.
        for (int i = 0; i < 4; i++) {
            lnColors.getChildAt(i).setOnClickListener(this);
            lnSizes.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.ivClose).setOnClickListener(this);
        Switch swNotification = findViewById(R.id.swNotification);
        swNotification.setChecked(Session.getNotificationsSwitch(this));
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Session.setNotificationsSwitch(SettingActivity.this, isChecked);
            }
        });
        LoadSetting();
    }

    private void LoadSetting() {
        ColorTopBar();
        for (int i = 0; i < 4; i++) {
            View size = lnSizes.getChildAt(i);
            // For example, a stored size of 120 selects the child tagged "120" and clears the
            // other three.
            size.setSelected(size.getTag().equals(String.valueOf(Session.getSizeContent(this))));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        } else if (v.getParent() == lnColors) {
            Session.setColorTheme(this, (String) v.getTag());
        } else {
            Session.setSizeContent(this, Integer.parseInt((String) v.getTag()));
        }
        LoadSetting();
    }
}
