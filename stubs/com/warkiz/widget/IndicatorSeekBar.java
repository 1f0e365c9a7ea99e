package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the IndicatorSeekBar library, which no reachable registry serves; written from this
 * app's callers only. A plain SeekBar, plus the short-named members that app.indicator.anim uses.
 */
public class IndicatorSeekBar extends SeekBar {

    /** The progress before the last change. */
    public float g;
    /** The progress as a float. */
    public float u;
    /** The progress value of each tick. */
    public float[] A;
    /** The indicator over the thumb, if any. */
    public Indicator P;
    /** Whether the indicator stays shown. */
    public boolean S;
    /** The stay indicator's view. */
    public View U;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the thumb to the given progress. */
    public void y(float progress) {
        setProgress(Math.round(progress));
    }

    /** Shows the stay indicator's view when it is to stay, else hides it. */
    public void z() {
        U.setVisibility(S ? View.VISIBLE : View.INVISIBLE);
    }

    /** Whether a seek listener hears of the change; this app sets none, so nothing to do. */
    public static void a(IndicatorSeekBar seekBar, boolean notify) {
    }

    /** The indicator: a text view showing the progress. */
    public class Indicator {
        public TextView progressText;

        /** Shows the current progress in the text. */
        public void d() {
            progressText.setText(String.valueOf(getProgress()));
        }
    }
}
