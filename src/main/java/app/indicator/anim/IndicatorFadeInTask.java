package app.indicator.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorFadeInTask implements Runnable {
    public final IndicatorSeekBar seekBar;

    public IndicatorFadeInTask(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        // fades stayIndicatorView from 10% to full opacity over 180 ms; it is attached before the
        // view is made visible so it plays on that change
        Animation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(180L);
        seekBar.stayIndicatorView.setAnimation(anim);
        seekBar.updateStayIndicator();
        seekBar.stayIndicatorView.setVisibility(View.VISIBLE);
    }
}
