package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditSimcardActivityTest {

    private DatabaseHandler db;
    private int id;

    @Before
    public void selectLocation() {
        ClassLocationListener.getInstance().setListener(null);
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Location location = new Location();
        location.setName("Home");
        location.setPhoneNumber("09121234567");
        location.setPass("1234");
        location.setDevoceModel("B600");
        location.setSimType(1);
        location.setReport(1);
        id = db.AddtoLocation(location);
        location.setId(id);
        ConstantsValue.selectedLocation = location;
    }

    @Test
    public void reportModeAndOperatorCodesAreSentAndSaved() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        screen.findViewById(R.id.rb_limit1).performClick();
        tap(screen.findViewById(R.id.btn_mci));
        screen.findViewById(R.id.btn_save_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();

        assertEquals("09121234567", lastSms().getDestinationAddress());
        assertEquals("*1234**20*0!*140*#!*140*11#!", lastSms().getText());
        assertEquals(0, db.getLocation(id).getReport());
        assertEquals(0, db.getLocation(id).getSimType());
    }

    @Test
    public void theDevicePasswordChangeIsSentAndSaved() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_pass)).setText("5678");
        screen.findViewById(R.id.btn_save_send2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();

        assertEquals("*1234**25*5678#", lastSms().getText());
        assertEquals("5678", db.getLocation(id).getPass());
    }

    @Test
    public void anEmptyDevicePasswordIsRefusedWithTheToast() {
        CreditSimcardActivity screen = Robolectric.buildActivity(CreditSimcardActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_pass)).setText("");
        screen.findViewById(R.id.btn_save_send2).performClick();

        assertEquals("لطفا رمز را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", ConstantsValue.selectedLocation.getPass());
    }

    private static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
