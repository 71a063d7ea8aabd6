/*
 * Static UI helpers: one hides the soft keyboard for an EditText, the other plays a pronunciation
 * file. While playing, the icon changes from the speaker to a spinner, then to an animated wave,
 * then back to the speaker. playSound drives these changes through OpenMp3AsyncTask's Start,
 * Success and PlayDone callbacks and uses centered to resize the icon inside its RelativeLayout
 * parent.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.listener.OpenMp3AsyncTask;

public class Helper {
    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Plays a pronunciation address: the spinner while it loads, the wave while it plays, the
     * speaker again when it ends. Without a network only the no_network toast is shown.
     */
    public static void playSound(final Context context, final ImageView ivPhatAm, final ProgressBar progressBarPhatAm, String url) {
        if (!NetworkUtils.hasNetWork(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        final float density = context.getResources().getDisplayMetrics().density;
        // The bitmap is cleared so it does not cover the background. The wave is set as the
        // background before the task runs, so the later callbacks can cast getBackground() to
        // AnimationDrawable.
        ivPhatAm.setImageBitmap(null);
        ivPhatAm.setBackgroundResource(R.drawable.wave_animation);
        // Sizes are given in dp and converted to pixels. At density 2.0 the wave is 22 × 2 = 44 px
        // square, and the speaker later becomes 36 by 32 px.
        ivPhatAm.setLayoutParams(centered(22 * density, 22 * density));
        try {
            new OpenMp3AsyncTask(context, url, "", new OpenMp3AsyncTask.Mp3AsyncTaskListener() {
                @Override
                public void Start() {
                    // While the file loads, the spinner is shown and the icon is hidden.
                    ivPhatAm.setVisibility(View.GONE);
                    progressBarPhatAm.setVisibility(View.VISIBLE);
                }

                @Override
                public void Success() {
                    // When playback begins, the wave replaces the spinner and its frames start.
                    ivPhatAm.setVisibility(View.VISIBLE);
                    progressBarPhatAm.setVisibility(View.GONE);
                    ((AnimationDrawable) ivPhatAm.getBackground()).start();
                }

                @Override
                public void PlayDone() {
                    ((AnimationDrawable) ivPhatAm.getBackground()).stop();
                    // Swapping the background ends the wave animation and restores the speaker at
                    // its smaller 18 by 16 dp size.
                    ivPhatAm.setBackgroundResource(R.drawable.ic_speaker);
                    ivPhatAm.setLayoutParams(centered(18 * density, 16 * density));
                }
            }).execute();
        } catch (Exception e) {
            // Exceptions from creating or starting the task are only printed, and the icon keeps
            // the wave background set above.
            e.printStackTrace();
        }
    }

    /**
     * The cast to int truncates: 18 × 1.75 = 31.5 becomes 31 px. The view's parent must be a
     * RelativeLayout for these params and CENTER_IN_PARENT to apply.
     */
    private static RelativeLayout.LayoutParams centered(float width, float height) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }
}
