package libs.mjn.scaletouchlistener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ScaleTouchListener library, which no reachable registry serves; written from
 * this app's callers only.
 * A touch listener that shrinks and dims the view while it is pressed, and calls onClick when the
 * finger is lifted inside the view.
 */
public abstract class ScaleTouchListener implements View.OnTouchListener, View.OnClickListener {

    public static class Config {
        public final int duration;
        public final float scaleDown;
        public final float alpha;

        public Config(int duration, float scaleDown, float alpha) {
            this.duration = duration;
            this.scaleDown = scaleDown;
            this.alpha = alpha;
        }
    }

    private final Config config;

    public ScaleTouchListener(Config config) {
        this.config = config;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(config.scaleDown).scaleY(config.scaleDown).alpha(config.alpha)
                        .setDuration(config.duration).start();
                break;
            case MotionEvent.ACTION_UP:
                restore(view);
                if (event.getX() >= 0 && event.getX() <= view.getWidth()
                        && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                    onClick(view);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                restore(view);
                break;
        }
        return true;
    }

    private void restore(View view) {
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(config.duration).start();
    }
}
