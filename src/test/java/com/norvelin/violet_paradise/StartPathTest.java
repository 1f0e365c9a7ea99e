/*
 * Follows the launch path: the splash screen shows its version, requests permissions, and after a
 * delay starts the next screen. On a first run that screen is the three-page intro, whose start
 * button opens the main screen. Once the main screen has been set up, a second launch from the
 * splash is expected to go straight to MainActivity. The second test only checks that RECEIVE_SMS
 * is among the permissions asked for.
 */
package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.IntroScreen;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** Starts the launcher, answers its permission request, lets the delay run; returns where it went. */
    private static Intent startFromLauncher() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Every requested permission is answered as granted through the activity's own callback,
        // as if the user had accepted the dialog.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // One second of main-looper time lets the splash's delayed start run before the started
        // intent is read from the shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTheIntroToTheMainScreenAndLaterStartsGoStraightThere() {
        Intent first = startFromLauncher();
        assertEquals(IntroScreen.class.getName(), first.getComponent().getClassName());

        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class, first).setup().get();
        assertEquals(3, intro.viewPager.getAdapter().getCount());
        intro.findViewById(R.id.btn_start).performClick();
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is set up before the second launch, after which the splash is expected
        // to skip the intro.
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void theLauncherAsksToReceiveTheLocationsReplies() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String[] requested = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.RECEIVE_SMS));
    }
}
