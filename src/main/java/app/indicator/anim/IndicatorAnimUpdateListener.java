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
        // keep the previous progress before currentProgress is overwritten below
        seekBar.previousProgress = seekBar.currentProgress;
        // move the progress from the base value toward the target tick
        if (baseValue - seekBar.tickProgress[index] > 0) {
            // the animator must produce floats or this cast throws. The offset is subtracted when
            // tickProgress[index] is below baseValue, otherwise added: base 50, target 20,
            // offset 10 gives 40
            seekBar.currentProgress = baseValue - (float) animation.getAnimatedValue();
        } else {
            seekBar.currentProgress = baseValue + (float) animation.getAnimatedValue();
        }
        seekBar.moveThumb(seekBar.currentProgress);
        seekBar.notifySeekListener(false);
        if (null != seekBar.indicator && seekBar.indicatorStaysShown) {
            seekBar.indicator.refreshProgressText();
            seekBar.updateStayIndicator();
        }
        seekBar.invalidate();
    }
}
