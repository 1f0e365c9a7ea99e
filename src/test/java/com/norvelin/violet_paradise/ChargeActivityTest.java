/*
 * Robolectric tests of the charge screen. Each send test presses a button, confirms the send
 * dialog and reads back the SMS, which is built from the location password 1234 and a command
 * code: 24 with the typed charge code, 25 for balance and 70 for the visit button. The last test
 * checks that the location's SIM type picks the operator image. The screen is always opened
 * through the main screen's button, so it starts from the intent that the main screen builds.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Before
    public void reset() {
        Fixtures.resetAppState();
        // The connection is set to SMS so the confirmed command goes through the SmsManager, where
        // lastSms reads it back.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
    }

    @Test
    public void chargeCodeSendsCommand24WithTheCode() {
        ChargeActivity screen = openCharge(0);
        type(screen, R.id.edt_charge, "5566778899");
        tap(screen.findViewById(R.id.btn_charge_active));
        // 1234 is the password from Fixtures.newLocation, then code 24, then the typed code
        // between the two #.
        assertEquals("*1234*24#5566778899#", confirmSend().getText());
    }

    @Test
    public void balanceRequestSendsCommand25() {
        // This button answers a plain click, while the other two need tap's touch events.
        openCharge(0).findViewById(R.id.btn_estelam_charge).performClick();
        assertEquals("*1234*25#", confirmSend().getText());
    }

    @Test
    public void visitButtonSendsCommand70() {
        tap(openCharge(0).findViewById(R.id.btn_visit_charge));
        assertEquals("*1234*70#", confirmSend().getText());
    }

    @Test
    public void simTypeChoosesTheOperatorImage() {
        // SIM type 1 is expected to show mtn_active_icon; getCreatedFromResId tells which resource
        // the drawable was loaded from.
        assertEquals(R.mipmap.mtn_active_icon,
                shadowOf(((ImageView) openCharge(1).findViewById(R.id.img_mtn)).getDrawable()).getCreatedFromResId());
    }

    /** Saves a location as the last one chosen, then opens the charge screen from the main screen. */
    private static ChargeActivity openCharge(int simType) {
        Location location = Fixtures.newLocation();
        location.setSimType(simType);
        Fixtures.addLastChosen(location);

        // The main screen opens on the location stored as the last one chosen, so the charge
        // screen gets that location's SIM type.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_Sharj).performClick();
        // The intent the main screen started is handed to the charge screen, so any extras it
        // carries reach it.
        return Robolectric.buildActivity(ChargeActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }
}
