package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TahrikTextActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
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
public class TahrikTextActivityTest {

    private static final String PHONE = "09121234567";
    private DatabaseHandler db;
    private Location location;

    @Before
    public void addCurrentLocation() {
        ClassSMSListener.getInstance().setListener(null);
        ClassLocationListener.getInstance().setListener(null);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        location = new Location();
        location.setName("Home");
        location.setPhoneNumber(PHONE);
        location.setPass("1234");
        location.setDevoceModel("B600");
        location.setPortCount(5);
        location.setZoneCount(9);
        location.setId(db.AddtoLocation(location));
        for (int i = 1; i <= 8; i++) db.AddPort(new Port(i, location.getId(), "خروجی" + i, true, 3));
        for (int i = 1; i <= 9; i++) db.addZone(new Zone(i, location.getId(), "زون " + i, false));
        for (int i = 1; i <= 8; i++) db.addRemotes(new Remote(i, location.getId(), "کاربر " + i, true));
        db.addPanelSetting(new PanelSetting(location.getId(), false, "0", "400"));
        ConstantsValue.selectedLocation = location;
        MainActivity.location = location;
        new DataManager(RuntimeEnvironment.getApplication()).setLastLocationSelected(location.getId());
    }

    private static void confirmSend() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_yes_btn).performClick();
    }

    private static String lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void touch(android.view.View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void aTriggerPresetFillsTheTextThatIsSent() {
        // The main screen's SMS toggle stores this choice.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
        TahrikTextActivity activity = Robolectric.buildActivity(TahrikTextActivity.class).setup().get();
        touch(activity.findViewById(R.id.btn_enternal_tahrit));
        assertEquals(activity.msgEnternalActive, text(activity, R.id.edt_irritation));
        touch(activity.findViewById(R.id.btn_external_tahrit));
        assertEquals(activity.msgExternalActive, text(activity, R.id.edt_irritation));

        activity.findViewById(R.id.btn_send_tahrik).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeSendIrritation1, "1234", activity.msgExternalActive), lastSms());
        assertEquals(PHONE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }
}
