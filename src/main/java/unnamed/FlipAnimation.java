package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation to simulate flipping from one page to another by rotating around the Y axis.
 */
public class FlipAnimation extends Animation {
    
    private boolean reverse;
    private float centerX;
    private float centerY;
    private Camera camera;
    private float fromDegrees;
    private float toDegrees;
    
    /**
     * Creates a new instance
     * @param from The beginning degrees
     * @param to The ending degrees
     * @param centerX X coordinate of the rotation center
     * @param centerY Y coordinate of the rotation center
     * @param reverse The direction the flip occurs
     */
    public FlipAnimation(float from, float to, float centerX, float centerY, boolean reverse) {
        fromDegrees = from;
        toDegrees = to;
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
    }
    
    /** {@inheritDoc}
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Interpolates linearly from fromDegrees to toDegrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        // camera is only created in initialize.
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();

        camera.save();
        // Positive z pushes the view away. A reverse flip recedes from depth 0 to 300, and a
        // forward flip comes in from 300 to 0.
        if (reverse)
        {
            camera.translate(0, 0, 300.0f * interpolatedTime);
        } else
        {
            camera.translate(0, 0, 300 - 300.0f * interpolatedTime);
        }

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Restoring the camera makes each frame start from a fresh camera state.
        camera.restore();

        // Shifting before and after makes the rotation pivot on (centerX, centerY) instead of the
        // view's top left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /** {@inheritDoc}
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
