/*
 * Exercises the main screen under Robolectric: its app password dialog, the location picker, SMS
 * commands, drawer entries and the settings bottom sheet. Locations are added with
 * Fixtures.addLocation, the screen is started with Fixtures.startMainScreen, and sent messages are
 * read through confirmSend and lastSms. Each test begins from the state Fixtures.resetAppState
 * leaves.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.addLocation;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.enterPassword;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.startMainScreen;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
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
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetAppState() {
        Fixtures.resetAppState();
    }

    @Test
    public void wrongAppPasswordIsRefusedAndTheSavedOneLetsIn() {
        // The saved password is written before the screen is built, so the dialog shown during
        // setup checks against it. A wrong entry keeps the dialog open with a toast, and the saved
        // value closes it.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "mainPass", "4321");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();

        enterPassword("0000");
        assertTrue(dialog.isShowing());
        assertEquals("رمز ورود نامعتبر", ShadowToast.getTextOfLatestToast());

        enterPassword("4321");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickingALocationInTheListMakesItTheCurrentOne() {
        addLocation("Home", "09120000001", "B600");
        int shop = addLocation("Shop", "09120000002", "B600");
        // A last selection of -1 leaves no location chosen at start, so the click in the list is
        // what selects one.
        new DataManager(RuntimeEnvironment.getApplication()).setLastLocationSelected(-1);
        MainActivity main = startMainScreen();

        tap(main.findViewById(R.id.btn_chose_location));
        // The picker is the first fragment in the support manager, and row 0 of its list is
        // expected to be Shop, the second location added.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().getFragments().get(0);
        ListView list = picker.getDialog().findViewById(R.id.list_view);
        assertEquals("Shop", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        // The click must make the static selection and MainActivity.location the very same object.
        // It must also put the name on the picker button and persist the id through DataManager.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("Shop", ConstantsValue.selectedLocation.getName());
        assertSame(ConstantsValue.selectedLocation, MainActivity.location);
        assertEquals("Shop", ((TextView) main.findViewById(R.id.btn_chose_location)).getText().toString());
        assertEquals(shop, new DataManager(main).getLastLocationSelected());
    }

    @Test
    public void armOverSmsSendsTheCommandToTheLocationNumberAfterYes() {
        addLocation("Home", "09120000001", "B600");
        MainActivity main = startMainScreen();

        main.findViewById(R.id.btn_On).performClick();
        // Nothing is sent until confirmSend presses yes. The text uses the location's device
        // password and goes to the number addLocation stored.
        ShadowSmsManager.TextSmsParams sms = confirmSend();

        assertEquals("09120000001", sms.getDestinationAddress());
        assertEquals("*1234*61#", sms.getText());
    }

    @Test
    public void withoutALocationACommandShowsTheAddALocationHelpInsteadOfSending() {
        MainActivity main = startMainScreen();
        Dialog before = ShadowDialog.getLatestDialog();

        // With no location added, the click must open a new help dialog, one that is not the
        // dialog seen before it, and must send nothing.
        main.findViewById(R.id.btn_On).performClick();

        Dialog help = ShadowDialog.getLatestDialog();
        assertNotSame(before, help);
        assertEquals("راهنمای اپلیکیشن", ((TextView) help.findViewById(R.id.txtTitle)).getText().toString());
        assertNull(lastSms());
    }

    @Test
    public void deleteZoneOnAB500SendsTheZoneCode() {
        addLocation("Shop", "09120000002", "B500");
        MainActivity main = startMainScreen();
        View entry = main.findViewById(R.id.btn_drawer_delete_zone);
        // The delete-zone drawer entry is visible for a B500 location.
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.sp_zones)).setSelection(2);
        dialog.findViewById(R.id.chk_enable).performClick();
        dialog.findViewById(R.id.btn_delete_zone).performClick();

        assertEquals("*1234*93#", confirmSend().getText());
    }

    @Test
    public void contactUsOpensTheDialer() {
        MainActivity main = startMainScreen();
        main.findViewById(R.id.btn_contact_us).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Contact us must start an ACTION_DIAL intent whose data uses the tel scheme.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void helpOpensTheBundledPdfThroughTheFileProvider() throws Exception {
        MainActivity main = startMainScreen();
        main.findViewById(R.id.btn_drawer_help_set).performClick();

        // Help must copy the bundled PDF into filesDir as h.pdf and open it through the app's
        // FileProvider authority; the first four bytes confirm the copy is a PDF.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals("com.norvelin.paradise.provider", view.getData().getAuthority());
        assertEquals("h.pdf", view.getData().getLastPathSegment());
        try (InputStream in = new FileInputStream(new File(main.getFilesDir(), "h.pdf"))) {
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void theSettingsSheetClosesByItsButtonAndByBackAndThenBackLeaves() {
        MainActivity main = startMainScreen();
        View menu = main.findViewById(R.id.btnNavigationDrawer);
        // The sheet is opened twice, closed once by its button and once by back. Idling after each
        // step lets the sheet settle into its new state.
        for (Runnable close : new Runnable[]{
                () -> main.findViewById(R.id.btn_sheet_close).performClick(), main::onBackPressed}) {
            menu.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.settingSheetBehavior.getState());
            close.run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.settingSheetBehavior.getState());
        }
        assertFalse(main.isFinishing());

        // Only once the sheet is collapsed does a further back finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
