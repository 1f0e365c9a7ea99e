package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;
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

@RunWith(RobolectricTestRunner.class)
public class ZoneStatusActivityTest {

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
    public void theZoneMapIsSentAndKeptForTheNextVisit() {
        ZoneStatusActivity activity = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        activity.findViewById(R.id.rb_zone1).performClick();
        activity.findViewById(R.id.rb_zone2).performClick();
        activity.findViewById(R.id.rb_zone5).performClick();
        activity.findViewById(R.id.rb_zone1).performClick();
        activity.findViewById(R.id.btn_save_Send).performClick();
        confirmSend();

        assertEquals("*1234**041*020050000", lastSms());
        ZoneStatusActivity reopened = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        assertTrue(reopened.iszone2);
        assertFalse(reopened.iszone3);
    }

    @Test
    public void aZoneStateReply13SetsAndKeepsEachZone() {
        ZoneStatusActivity activity = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.getCodeZone, "1234"), lastSms());

        PanelReply.deliver(PHONE, "13101100111");
        assertTrue(activity.iszone1);
        assertFalse(activity.iszone2);
        assertTrue(activity.iszone4);
        assertFalse(activity.iszone6);
        assertTrue(activity.iszone9);
        ZoneStatusActivity reopened = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        assertTrue(reopened.iszone3);
        assertFalse(reopened.iszone5);
    }
}
