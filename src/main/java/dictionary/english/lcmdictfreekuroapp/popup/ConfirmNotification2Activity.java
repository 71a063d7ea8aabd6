/*
 * Shows a confirmation popup whose title, description and OK label come from string extras, and
 * reports the user's choice through the activity result. Both buttons use one click handler, and
 * only the OK path sets a result before the screen closes.
 */
package dictionary.english.lcmdictfreekuroapp.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.MyActivity;

/**
 * Asks the user to confirm: TITLE, DESCRIPTION and the BTN_OK label come in the intent. OK returns
 * RESULT_CODE_CONFIRM with STATUS "OK"; cancel returns nothing.
 */
public class ConfirmNotification2Activity extends MyActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_confirm_notification2);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvDescription)).setText(getIntent().getStringExtra("DESCRIPTION"));
        ((TextView) findViewById(R.id.btnOk)).setText(getIntent().getStringExtra("BTN_OK"));
        findViewById(R.id.btnOk).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click, btnCancel included, skips setResult and goes straight to finish(). The
        // caller then gets the activity's default result and no STATUS extra.
        if (v.getId() == R.id.btnOk) {
            Intent intent = new Intent();
            intent.putExtra("STATUS", "OK");
            setResult(Contants.RESULT_CODE_CONFIRM, intent);
        }
        finish();
    }
}
