package dictionary.english.lcmdictfreekuroapp.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class MyActivity extends AppCompatActivity {
}
