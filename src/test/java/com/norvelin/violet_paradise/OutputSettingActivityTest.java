package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;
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
public class OutputSettingActivityTest {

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

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void outputNamesAreSentAndRequestedAndAReply11FillsTheFields() {
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        type(activity, R.id.edt_port1, "Door");
        type(activity, R.id.edt_port2, "Light");
        activity.findViewById(R.id.btn_submit).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeSendPort, "1234", "Door", "Light", "خروجی3", "خروجی4", "خروجی5"), lastSms());
        assertEquals(PHONE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Light", db.getPorts(location.getId()).get(1).getName());

        activity.findViewById(R.id.btn_report).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeReportPort, "1234"), lastSms());

        PanelReply.deliver(PHONE, "11Gate!Pump!!Fan!Bell");
        assertEquals("Gate", text(activity, R.id.edt_port1));
        assertEquals("Pump", text(activity, R.id.edt_port2));
        assertEquals("خروجی3", text(activity, R.id.edt_port3));
        assertEquals("Bell", text(activity, R.id.edt_port5));
        List<Port> stored = db.getPorts(location.getId());
        assertEquals("Gate", stored.get(0).getName());
        assertEquals("Fan", stored.get(3).getName());
    }

    @Test
    public void renamedOutputsAndTheirSwitchesAreSavedLocally() {
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        type(activity, R.id.edt_port3, "Siren");
        type(activity, R.id.edt_port8, "Spare");
        activity.findViewById(R.id.swiPort3).performClick();
        activity.findViewById(R.id.btn_save_output).performClick();

        List<Port> stored = db.getPorts(location.getId());
        assertEquals("Siren", stored.get(2).getName());
        assertEquals("Spare", stored.get(7).getName());
        assertEquals(0, stored.get(2).isSelected());
        assertEquals(1, stored.get(1).isSelected());
    }

    @Test
    public void outputTypesChosenByTheRadiosAreStoredBySet() {
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        activity.findViewById(R.id.che_1_1).performClick();
        activity.findViewById(R.id.che_2_2).performClick();
        activity.findViewById(R.id.che_5_1).performClick();
        activity.findViewById(R.id.btn_set).performClick();

        List<Port> stored = db.getPorts(location.getId());
        assertEquals(1, stored.get(0).getStatus());
        assertEquals(2, stored.get(1).getStatus());
        assertEquals(3, stored.get(2).getStatus());
        assertEquals(1, stored.get(4).getStatus());
        assertEquals(3, stored.get(7).getStatus());
    }
}
