/*
 * Invalidates the given view on each update of a ValueAnimator, so the view is redrawn once per
 * animation frame.
 */
package transform.anim;

import android.animation.ValueAnimator;
import android.view.View;

public class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public InvalidateUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.invalidate();
    }
}
