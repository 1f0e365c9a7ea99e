/*
 * Shows a drawable over a circular-reveal widget while an animation runs. The overlay is set when
 * the animation starts and cleared to null when it ends. The widget and drawable are fixed at
 * construction, so each instance serves one pairing.
 */
package transform.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class OverlayDrawableListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealWidget;
    public final Drawable overlayDrawable;

    public OverlayDrawableListener(CircularRevealWidget circularRevealWidget, Drawable drawable) {
        this.revealWidget = circularRevealWidget;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealWidget.setCircularRevealOverlayDrawable(overlayDrawable);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        revealWidget.setCircularRevealOverlayDrawable(null);
    }
}
