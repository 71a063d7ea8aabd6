package dictionary.english.lcmdictfreekuroapp.utils;

import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view once about its vertical axis through its centre, in perspective. The matrix is the
 * one android.graphics.Camera gives for rotateY at its default distance, written out so that it
 * does not depend on the native Camera.
 */
public class Flip3dAnimation extends Animation {
    private static final float CAMERA_DISTANCE = 576f;
    private final View view;
    private float centerX;
    private float centerY;

    public Flip3dAnimation(View view) {
        this.view = view;
    }

    public void applyPropertiesInRotation() {
        setDuration(600);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = view.getWidth() / 2f;
        centerY = view.getHeight() / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radians = Math.toRadians(360f * interpolatedTime);
        Matrix matrix = t.getMatrix();
        matrix.setValues(new float[]{(float) Math.cos(radians), 0, 0, 0, 1, 0, (float) (Math.sin(radians) / CAMERA_DISTANCE), 0, 1});
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
