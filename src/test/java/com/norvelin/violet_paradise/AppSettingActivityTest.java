/*
 * Robolectric tests of the app settings screen. One test switches to user mode, confirms, and
 * checks that a non-admin flag is stored and the main screen is opened. The other stores a full
 * location, runs the factory reset through its confirm dialog, and checks that the tables are
 * empty, no location is current or last chosen, the app password is back to 0000 and the main
 * screen opens.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvelin.violet_paradise.Activity.Activity.Activity.AppSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {

    /**
     * Static fields such as ConstantsValue.selectedLocation outlive a test in this JVM, so each
     * test starts from cleared state.
     */
    @Before
    public void reset() {
        Fixtures.resetAppState();
    }

    @Test
    public void userModeIsStoredAndTheMainScreenOpens() {
        AppSettingActivity screen = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // The switch reacts to a plain click, but the button needs tap's down and up touches to
        // act.
        screen.findViewById(R.id.swith_user).performClick();
        tap(screen.findViewById(R.id.btn_account_type));

        assertFalse(new DataManager(screen).isAdminUser());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void factoryResetEmptiesTheTablesAndRestoresTheAppPassword() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The location, with its outputs, zones and remotes, is stored before the screen starts so
        // the reset has rows to remove; the id is kept because the zones are looked up by it after
        // the location row is gone.
        int id = Fixtures.addCurrentLocation().getId();
        AppSettingActivity screen = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // A non-default password makes the last check show that the reset changed it.
        PreferenceHelper.setString(screen, "mainPass", "4321");

        tap(screen.findViewById(R.id.btn_factory_reset));
        // The reset's confirm dialog uses btn_yes, not the send dialog's dialog_yes_btn.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        assertTrue(db.getAllLocations().isEmpty());
        assertTrue(db.getZones(id).isEmpty());
        assertNull(ConstantsValue.selectedLocation);
        assertEquals(-1, new DataManager(screen).getLastLocationSelected());
        // With "0000" as the default, this passes whether the reset removed the key or wrote 0000
        // into it, but not if 4321 remains.
        assertEquals("0000", PreferenceHelper.getString(screen, "mainPass", "0000"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
