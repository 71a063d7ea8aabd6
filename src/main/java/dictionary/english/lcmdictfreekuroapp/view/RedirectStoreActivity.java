/*
 * Shows a notice, in the confirm popup layout, that the app has moved to another package, with an
 * OK and a Cancel button. OK opens the store details page of the package name kept in Session, and
 * either button then closes the screen.
 */
package dictionary.english.lcmdictfreekuroapp.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;
import dictionary.english.lcmdictfreekuroapp.utils.Session;

/**
 * Shown instead of a word when the version check names the package that replaces this app: its
 * button opens that package's store page.
 */
public class RedirectStoreActivity extends MyActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_confirm_notification2);
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.notification));
        ((TextView) findViewById(R.id.tvDescription)).setText(getResources().getString(R.string.redirect_store));
        ((TextView) findViewById(R.id.btnOk)).setText(getResources().getString(R.string.confirm));
        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            // The package name is read from Session, so it must be stored before this screen
            // opens; ACTION_VIEW lets the store app or a browser handle the page.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Session.getFirstLoadPackage(this));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        // Runs for both buttons, so Cancel only closes the screen.
        finish();
    }
}
