package app.indicator.anim;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorSeekBar seekBar;
    public final float baseValue;
    public final int index;

    public IndicatorAnimUpdateListener(IndicatorSeekBar seekBar, float baseProgressValue, int index) {
        this.seekBar = seekBar;
        this.baseValue = baseProgressValue;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // keep the previous u in g before u is overwritten below
        seekBar.g = seekBar.u;
        // move the progress from the base value toward the target tick
        if (baseValue - seekBar.A[index] > 0) {
            // the animator must produce floats or this cast throws. The offset is subtracted when
            // A[index] is below baseValue, otherwise added: base 50, target 20, offset 10 gives 40
            seekBar.u = baseValue - (float) animation.getAnimatedValue();
        } else {
            seekBar.u = baseValue + (float) animation.getAnimatedValue();
        }
        seekBar.y(seekBar.u);
        IndicatorSeekBar.a(seekBar, false);
        if (null != seekBar.P && seekBar.S) {
            seekBar.P.d();
            seekBar.z();
        }
        seekBar.invalidate();
    }
}
