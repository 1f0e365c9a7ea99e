package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the IndicatorSeekBar library, which no reachable registry serves; written from this
 * app's callers only. A plain SeekBar, plus the members that app.indicator.anim uses.
 */
public class IndicatorSeekBar extends SeekBar {

    /** The progress before the last change. */
    public float previousProgress;
    /** The progress as a float. */
    public float currentProgress;
    /** The progress value of each tick. */
    public float[] tickProgress;
    /** The indicator over the thumb, if any. */
    public Indicator indicator;
    /** Whether the indicator stays shown. */
    public boolean indicatorStaysShown;
    /** The stay indicator's view. */
    public View stayIndicatorView;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the thumb to the given progress. */
    public void moveThumb(float progress) {
        setProgress(Math.round(progress));
    }

    /** Shows the stay indicator's view when it is to stay, else hides it. */
    public void updateStayIndicator() {
        stayIndicatorView.setVisibility(indicatorStaysShown ? View.VISIBLE : View.INVISIBLE);
    }

    /** Tells a seek listener of the change; this app sets none, so nothing to do. */
    public void notifySeekListener(boolean fromUser) {
    }

    /** The indicator: a text view showing the progress. */
    public class Indicator {
        public TextView progressText;

        /** Shows the current progress in the text. */
        public void refreshProgressText() {
            progressText.setText(String.valueOf(getProgress()));
        }
    }
}
