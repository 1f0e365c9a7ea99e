/*
 * Manages the error and helper captions shown under a TextInputLayout. The first caption view
 * added creates a horizontal row under the layout; the row holds a frame for the caption views
 * followed by a weighted space. visibleState records the caption currently on screen and
 * pendingState the one requested. updateCaptionState switches from one to the other, either at
 * once or with a fade-and-slide animation, and updates visibleState only when the switch finishes.
 * Callers set pendingState first, as clearError does.
 */
package textfield.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

// Caption states: 0 = none, 1 = error caption, 2 = helper caption.
public final class CaptionManager
{
    public final Context context;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Null until the first addCaptionView call; removeCaptionView does nothing while it is null.
     */
    public LinearLayout captionLayout;
    /**
     * captionCount counts every caption view in the row, and captionFrameCount counts only those
     * in the frame; each container is hidden when its count falls to zero.
     */
    public int captionCount;
    public FrameLayout captionFrame;
    public int captionFrameCount;

    /**
     * The animation set currently running, if any; its end callback clears it to null.
     */
    @Nullable
    public Animator currentAnimator;

    /**
     * Slide distance in pixels, read from the Material dimension; a caption coming into view
     * starts this far above its place and moves down to 0.
     */
    public final float translationY;

    /**
     * While an animation runs, visibleState still holds the old state and pendingState already
     * holds the new one.
     */
    public int visibleState;
    public int pendingState;

    public boolean errorEnabled;
    @Nullable
    public TextView errorView;
    @Nullable
    public CharSequence errorText;
    public int errorTextAppearance;

    @Nullable
    public ColorStateList errorColor;

    public boolean helperEnabled;
    @Nullable
    public TextView helperView;
    public CharSequence helperText;
    public int helperTextAppearance;

    @Nullable
    public ColorStateList helperColor;
    public Typeface typeface;

    public CaptionManager(@NonNull TextInputLayout layout) {
        this.context = layout.getContext();
        this.inputLayout = layout;
        this.translationY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * On first use this builds the row at full width inside inputLayout, with the frame first and
     * a Space of weight 1 after it to take up the spare width. Padding is matched only if an
     * EditText is already attached. Every call makes the row visible and raises the counters.
     */
    public void addCaptionView(TextView captionView, int index) {
        if (captionLayout == null && captionFrame == null) {
            captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(captionLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            captionFrame = new FrameLayout(context);
            captionLayout.addView(captionFrame, -1, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            Space horizontalSpace = new Space(context);
            LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, 0, 1f);
            captionLayout.addView(horizontalSpace, spaceLayoutParams);

            if (inputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }
        // Indices 0 and 1 share the frame; other indices go straight into the row.
        boolean inFrame = index == 0 || index == 1;
        if (inFrame) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);
            captionFrameCount++;
        } else {
            // For a new row, with the frame at 0 and the Space at 1, index 2 places the view after
            // the Space, at the end of the row.
            captionLayout.addView(captionView, index);
        }
        captionLayout.setVisibility(View.VISIBLE);
        captionCount++;
    }

    /**
     * Copies the EditText's start and end padding onto the row so captions line up with the text,
     * and sets top and bottom padding to 0. Does nothing before the row or an EditText exists.
     */
    public void updateCaptionPadding() {
        if (captionLayout != null && inputLayout.getEditText() != null) {
            ViewCompat.setPaddingRelative(
                    captionLayout,
                    ViewCompat.getPaddingStart(inputLayout.getEditText()),
                    0,
                    ViewCompat.getPaddingEnd(inputLayout.getEditText()),
                    0);
        }
    }

    public void cancelAnimations() {
        if (currentAnimator != null)
            currentAnimator.cancel();
    }

    /**
     * Adds animators only for an enabled caption that is entering or leaving in this change. It
     * fades to alpha 1 or 0 over 167 ms, and an entering caption also slides from -translationY to
     * 0 over 217 ms. Example: going from 1 to 2 fades the error view out and fades and slides the
     * helper view in.
     */
    public final void addCaptionAnimators(
            @NonNull List<Animator> animators,
            boolean captionEnabled,
            @Nullable final TextView captionView,
            int captionState,
            int indexInPreviousLayout,
            int indexInNewLayout) {
        if (captionView != null && captionEnabled) {
            if (indexInNewLayout == captionState || indexInPreviousLayout == captionState) {
                boolean captionDisplayed = indexInNewLayout == captionState;

                float targetAlpha = captionDisplayed ? 1 : 0;
                ObjectAnimator alphaAnimator =
                        ObjectAnimator.ofFloat(captionView, View.ALPHA, targetAlpha);
                alphaAnimator.setDuration(167L);
                alphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                animators.add(alphaAnimator);

                if (indexInNewLayout == captionState) {
                    ObjectAnimator translationYAnimator =
                            ObjectAnimator.ofFloat(
                                    captionView, View.TRANSLATION_Y, -translationY, 0f);
                    translationYAnimator.setDuration(217L);
                    translationYAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
                    animators.add(translationYAnimator);
                }
            }
        }
    }

    /**
     * Reads pendingState, the requested state, rather than the state on screen, and also needs an
     * error view and non-empty error text.
     */
    public boolean shouldShowError() {
        return pendingState == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    /**
     * State 2 maps to helperView, 1 to errorView, and 0 or any other value to null.
     */
    @Nullable
    public final TextView getCaptionView(int captionState) {
        switch (captionState) {
            case 2:
                return helperView;
            case 1:
                return errorView;
        }
        return null;
    }

    @ColorInt
    public int getErrorTextColor() {
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    /**
     * Drops the error text and stops any running animation. If the error is on screen, it then
     * requests the helper caption when that is enabled and non-empty, or no caption otherwise; if
     * the error is not on screen, pendingState is left as it was. Because null is passed as the
     * comparison text, an error view holding any text counts as changed.
     */
    public void clearError() {
        errorText = null;
        cancelAnimations();
        if (visibleState == 1) {
            if (helperEnabled && !TextUtils.isEmpty(helperText)) {
                pendingState = 2;
            } else {
                pendingState = 0;
            }
        }
        updateCaptionState(visibleState, pendingState, shouldAnimateCaption(errorView, null));
    }

    /**
     * Uses the same index rule as addCaptionView to decide between frame and row. Containers are
     * hidden rather than removed, so the row stays in place for the next addCaptionView call.
     */
    public void removeCaptionView(TextView captionView, int index) {
        if (captionLayout == null)
            return;
        boolean inFrame =
                index == 0 || index == 1;
        if (inFrame && captionFrame != null) {
            captionFrameCount--;
            if (captionFrameCount == 0) {
                captionFrame.setVisibility(View.GONE);
            }
            captionFrame.removeView(captionView);
        } else {
            captionLayout.removeView(captionView);
        }

        captionCount--;
        if (captionCount == 0) {
            captionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the layout to be laid out and enabled, and then some change: the states differ,
     * there is no caption view, or the view's text differs from the given text.
     */
    public final boolean shouldAnimateCaption(@Nullable TextView captionView, @Nullable CharSequence text) {
        return ViewCompat.isLaidOut(inputLayout)
                && inputLayout.isEnabled()
                && (pendingState != visibleState
                        || captionView == null
                        || !TextUtils.equals(captionView.getText(), text));
    }

    /**
     * On the animated path, the entering view is shown when the animation starts. When it ends,
     * the leaving view turns INVISIBLE, a leaving error view loses its text, and the entering view
     * is reset to full alpha with no offset. On the immediate path, nothing happens when the two
     * states are equal.
     */
    public final void updateCaptionState(int previousPendingState, final int newPendingState, boolean shouldAnimate) {
        if (shouldAnimate) {
            AnimatorSet captionAnimatorSet = new AnimatorSet();
            currentAnimator = captionAnimatorSet;
            List<Animator> animators = new ArrayList<>();
            addCaptionAnimators(animators, helperEnabled, helperView,
                    2,
                    previousPendingState, newPendingState);
            addCaptionAnimators(animators, errorEnabled, errorView,
                    1,
                    previousPendingState, newPendingState);
            AnimatorSetCompat.playTogether(captionAnimatorSet, animators);
            final TextView captionViewVisible = getCaptionView(previousPendingState);
            final TextView captionViewInvisible = getCaptionView(newPendingState);
            captionAnimatorSet.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationStart(Animator animator) {
                    if (captionViewInvisible != null) {
                        captionViewInvisible.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    visibleState = newPendingState;
                    currentAnimator = null;
                    if (captionViewVisible != null) {
                        captionViewVisible.setVisibility(View.INVISIBLE);
                        if (previousPendingState == 1 && errorView != null) {
                            errorView.setText(null);
                        }
                    }
                    if (captionViewInvisible != null) {
                        captionViewInvisible.setTranslationY(0);
                        captionViewInvisible.setAlpha(1);
                    }
                }
            });
            captionAnimatorSet.start();
        }else {
            if (previousPendingState != newPendingState) {
                if (newPendingState != 0) {
                    TextView captionViewInvisible = getCaptionView(newPendingState);
                    if (captionViewInvisible != null) {
                        captionViewInvisible.setVisibility(View.VISIBLE);
                        captionViewInvisible.setAlpha(1);
                    }
                }
                if (previousPendingState != 0) {
                    TextView captionViewVisible = getCaptionView(previousPendingState);
                    if (captionViewVisible != null) {
                        captionViewVisible.setVisibility(View.INVISIBLE);
                        if (previousPendingState == 1) {
                            captionViewVisible.setText(null);
                        }
                    }
                }

                visibleState = newPendingState;
            }
        }

        // This runs on both paths, even when the state did not change. The layout's
        // drawableStateChanged updates its EditText background, label and box state.
        inputLayout.refreshDrawableState();
    }


}
