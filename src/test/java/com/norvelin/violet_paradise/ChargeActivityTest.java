package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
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
public class ChargeActivityTest {

    @Before
    public void reset() {
        ConstantsValue.selectedLocation = null;
        MainActivity.location = null;
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
    }

    @Test
    public void chargeCodeSendsCommand24WithTheCode() {
        ChargeActivity screen = openCharge(0);
        ((EditText) screen.findViewById(R.id.edt_charge)).setText("5566778899");
        touch(screen.findViewById(R.id.btn_charge_active));
        assertEquals("*1234*24#5566778899#", confirmAndReadSms());
    }

    @Test
    public void balanceRequestSendsCommand25() {
        openCharge(0).findViewById(R.id.btn_estelam_charge).performClick();
        assertEquals("*1234*25#", confirmAndReadSms());
    }

    @Test
    public void visitButtonSendsCommand70() {
        touch(openCharge(0).findViewById(R.id.btn_visit_charge));
        assertEquals("*1234*70#", confirmAndReadSms());
    }

    @Test
    public void simTypeChoosesTheOperatorImage() {
        assertEquals(R.mipmap.mtn_active_icon,
                shadowOf(((ImageView) openCharge(1).findViewById(R.id.img_mtn)).getDrawable()).getCreatedFromResId());
    }

    /** Saves a location as the last one chosen, then opens the charge screen from the main screen. */
    private static ChargeActivity openCharge(int simType) {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location();
        location.setName("Home");
        location.setPhoneNumber("09120000000");
        location.setPass("1234");
        location.setDevoceModel("B600");
        location.setSimType(simType);
        new DataManager(app).setLastLocationSelected(new DatabaseHandler(app).AddtoLocation(location));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_Sharj).performClick();
        return Robolectric.buildActivity(ChargeActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private static void touch(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String confirmAndReadSms() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
    }
}
