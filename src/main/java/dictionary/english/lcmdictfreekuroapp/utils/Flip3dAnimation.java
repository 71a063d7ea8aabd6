package dictionary.english.lcmdictfreekuroapp.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view once about its vertical axis through its centre.
 */
public class Flip3dAnimation extends Animation {
    private final View view;
    private Camera camera;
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
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(360f * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
