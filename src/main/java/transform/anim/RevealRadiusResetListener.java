/*
 * When an animation ends, this sets the widget's reveal radius to Float.MAX_VALUE, a radius no
 * view can exceed. It reads the current RevealInfo, changes only its radius and writes it back
 * through setRevealInfo.
 */
package transform.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class RevealRadiusResetListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealWidget;

    public RevealRadiusResetListener(CircularRevealWidget circularRevealWidget) {
        this.revealWidget = circularRevealWidget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealWidget.RevealInfo revealInfo = revealWidget.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealWidget.setRevealInfo(revealInfo);
    }
}
