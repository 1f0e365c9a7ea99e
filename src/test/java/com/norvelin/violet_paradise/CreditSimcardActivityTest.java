/*
 * Robolectric tests of the SIM credit screen for the current location. Saving the report mode and
 * operator sends one SMS to the location's phone and stores report 0 and SIM type 0. Changing the
 * device password sends the old and new password and stores the new one. An empty password is
 * refused with a toast and leaves the location unchanged. With no current location, neither button
 * opens a send dialog. Setup stores SIM type 1 and report 1 first, so that the later zeros can
 * only come from the screen.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditSimcardActivityTest {

    private DatabaseHandler db;
    private int id;

    @Before
    public void selectLocation() {
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Location location = Fixtures.addCurrentLocation();
        // The same object becomes ConstantsValue.selectedLocation in addCurrentLocation, so these
        // values hold in memory as well as in the row that updateExtraLocation writes.
        location.setSimType(1);
        location.setReport(1);
        db.updateExtraLocation(location);
        id = location.getId();
    }

    @Test
    public void reportModeAndOperatorCodesAreSentAndSaved() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        // The first limit option and the MCI button are expected to save report 0 and SIM type 0,
        // both different from the values set up.
        screen.findViewById(R.id.rb_limit1).performClick();
        tap(screen.findViewById(R.id.btn_mci));
        screen.findViewById(R.id.btn_save_send).performClick();
        confirmSend();

        assertEquals("09121234567", lastSms().getDestinationAddress());
        // The whole text goes in one SMS: password 1234, then the **20* command with mode 0, then
        // the MCI button's codes, each followed by "!".
        assertEquals("*1234**20*0!*140*#!*140*11#!", lastSms().getText());
        assertEquals(0, db.getLocation(id).getReport());
        assertEquals(0, db.getLocation(id).getSimType());
    }

    @Test
    public void theDevicePasswordChangeIsSentAndSaved() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        type(screen, R.id.txt_pass, "5678");
        screen.findViewById(R.id.btn_save_send2).performClick();
        confirmSend();

        // The old password 1234 leads the command and the new one follows **25*.
        assertEquals("*1234**25*5678#", lastSms().getText());
        assertEquals("5678", db.getLocation(id).getPass());
    }

    @Test
    public void anEmptyDevicePasswordIsRefusedWithTheToast() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        type(screen, R.id.txt_pass, "");
        screen.findViewById(R.id.btn_save_send2).performClick();

        // The refusal is detected only through the screen's toast text.
        assertEquals("لطفا رمز را وارد کنید", ShadowToast.getTextOfLatestToast());
        // The current location still holds 1234, so the refused entry changed nothing in memory.
        assertEquals("1234", ConstantsValue.selectedLocation.getPass());
    }

    @Test
    public void withNoLocationBothSaveAndSendButtonsDoNothing() {
        // Only the current location is cleared; the stored row and the last-chosen id stay, so the
        // screen's null check alone decides what happens.
        ConstantsValue.selectedLocation = null;
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        screen.findViewById(R.id.btn_save_send).performClick();
        type(screen, R.id.txt_pass, "5678");
        screen.findViewById(R.id.btn_save_send2).performClick();

        // No dialog at all means neither button reached the send confirmation.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
