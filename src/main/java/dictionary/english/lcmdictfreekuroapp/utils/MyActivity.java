package dictionary.english.lcmdictfreekuroapp.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import dictionary.english.lcmdictfreekuroapp.R;

/**
 * The base of the app's screens.
 */
public class MyActivity extends AppCompatActivity {
    /**
     * Colours the status bar and the screen's top bar (R.id.rlTopBar) with Session's ColorTheme.
     */
    protected void ColorTopBar() {
        String color = Session.getColorTheme(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
        findViewById(R.id.rlTopBar).setBackgroundColor(Color.parseColor(color));
    }
}
