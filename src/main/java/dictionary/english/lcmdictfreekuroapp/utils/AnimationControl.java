/*
 * Helpers that play animation resources on a view, set a dialog window's animation from a resource
 * id, and start a Flip3dAnimation built for a given view.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class  AnimationControl {


    public void runAnimations(Context context, View view, int idAnim) {
        Animation animSet = AnimationUtils.loadAnimation(context, idAnim);
        animSet.reset();
        // Clearing first drops any running animation, so the new one always starts from its
        // beginning.
        view.clearAnimation();
        view.startAnimation(animSet);
    }

    public void runGroupAnimations(Context context, Dialog dialog, int idAnim) {
        Animation anim = AnimationUtils.loadAnimation(context, idAnim);
        anim.reset();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Changes the dialog window's attributes object in place.
        params.windowAnimations = idAnim;
    }

    public void applyFlip3DRotation(View view) {
        Flip3dAnimation rotation = new Flip3dAnimation(view);
        rotation.applyPropertiesInRotation();
        // Same clear-then-start order as runAnimations.
        view.clearAnimation();
        view.startAnimation(rotation);
    }

}
