package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.PanelSettActivity;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelSettActivityTest {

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

    @Test
    public void remotesSwitchedOffAreSentAsTheRemoteMapAndStored() {
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        activity.findViewById(R.id.swiRemote2).performClick();
        activity.findViewById(R.id.swiRemote8).performClick();
        activity.findViewById(R.id.btn_send4).performClick();
        confirmSend();

        assertEquals(String.format(ConstantsValue.codePanelSettingSend4, "1234", "10111110"), lastSms());
        List<Remote> stored = db.getRemotes(location.getId());
        assertEquals(0, stored.get(1).isSelected());
        assertEquals(1, stored.get(2).isSelected());
        assertEquals(0, stored.get(7).isSelected());
    }

    @Test
    public void aDurationOf401IsRefusedAndTheSentDurationIsPadded() {
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        EditText duration = activity.findViewById(R.id.edt_second);
        duration.setText("40");
        duration.getText().append("1");
        assertEquals("40", duration.getText().toString());

        activity.findViewById(R.id.rbtn_deactive_double).performClick();
        activity.findViewById(R.id.btn_send3).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codePanelSettingSend3, "1234", "040"), lastSms());
        PanelSetting stored = db.getPanelSetting(location.getId());
        assertEquals("040", stored.getDuration());
        assertEquals("1", stored.isSingleAlert());
    }

    @Test
    public void allAlarmSettingsGoOutTogether() {
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        activity.findViewById(R.id.rbtn_deactive_single_alert).performClick();
        ((EditText) activity.findViewById(R.id.edt_second)).setText("7");
        activity.findViewById(R.id.swiRemote1).performClick();
        activity.findViewById(R.id.btn_send_all).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codePanelSettingSendAll, "1234", "0" + "2" + "007" + "01111111"), lastSms());
    }
}
