/*
 * Decides which screen follows the splash once its delay ends. It reads the isFirstOne preference,
 * starts either the intro or the main screen, and finishes the splash.
 */
package app.ui.listeners;

import android.content.Intent;

import com.norvelin.violet_paradise.Activity.Activity.Activity.IntroScreen;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.SplashScreen;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

/**
 * Delay callback of {@link SplashScreen}.
 * <p>
 * Opens {@link IntroScreen} while the "isFirstOne" preference is true (the default),
 * otherwise {@link MainActivity}.
 */
public class SplashNavigationDelayListener implements PreferenceHelper.OnDelay {

    private final SplashScreen screen;

    public SplashNavigationDelayListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void AfterOnDelay() {
        screen.dataManager.getLastLocationSelected();
        // With a default of true, an install that has never stored the flag goes to the intro
        // screen. This method never writes the flag.
        if (PreferenceHelper.getBoolean(screen, "isFirstOne", true)) {
            screen.startActivity(new Intent(screen, IntroScreen.class));
            // Finishing the splash removes it from the back stack, so Back from the next screen
            // does not return to it.
            screen.finish();
        } else {
            screen.startActivity(new Intent(screen, MainActivity.class));
            screen.finish();
        }
    }
}
