/*
 * Makes MainActivity's cover view follow a bottom sheet's slide: its alpha tracks the slide
 * offset, and it is hidden when the offset is exactly zero. State changes are ignored.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;

public class MainBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final MainActivity activity;

    public MainBottomSheetCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // For example, an offset of 0.5 makes the cover VISIBLE at alpha 0.5; only an offset of
        // exactly 0 sets it GONE.
        if (slideOffset == 0) {
            activity.cover.setVisibility(View.GONE);
        } else {
            activity.cover.setVisibility(View.VISIBLE);
        }
        activity.cover.setAlpha(slideOffset);
    }
}
