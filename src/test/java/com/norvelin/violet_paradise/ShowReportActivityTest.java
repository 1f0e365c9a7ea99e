package com.norvelin.violet_paradise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.ShowReportActivity;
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
public class ShowReportActivityTest {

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

    // Remote 2 disarms, zone 3 alarms, output 1 turns on, memory 4 disarms by call or SMS, low battery.
    private static final String REPORT = "031214300520!031214300830!031214302410!031214300204!031214301100";

    private static String[] rows(ShowReportActivity activity) {
        ListView list = activity.findViewById(R.id.listreport);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(R.id.txt_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_date)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_description)).getText();
        }
        return rows;
    }

    private static String[] expectedRows(ShowReportActivity activity) {
        String[] names = activity.getResources().getStringArray(R.array.report_type_names);
        String memory = activity.getString(R.string.report_message_call_sms).replace("x", "4");
        String at = " 03 / 12 14 : 30 ";
        return new String[]{
                "1" + at + names[4].replace("#", "کاربر 2"),
                "2" + at + names[7].replace("#", "زون 3"),
                "3" + at + names[23].replace("#", "خروجی1"),
                "4" + at + names[1].replace("#", memory),
                "5" + at + names[10]};
    }

    @Test
    public void aRequestedReport01ListsItsEntriesWithTheirDescriptions() {
        ShowReportActivity activity = Robolectric.buildActivity(ShowReportActivity.class).setup().get();
        activity.findViewById(R.id.btn_get_report).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeGetDeviceReport, "1234"), lastSms());

        PanelReply.deliver(PHONE, "01" + REPORT);
        assertArrayEquals(expectedRows(activity), rows(activity));
    }

    @Test
    public void theLastReadableReportIsShownWhenTheScreenOpens() {
        Robolectric.buildActivity(ShowReportActivity.class).setup();
        PanelReply.deliver(PHONE, "01" + REPORT);
        PanelReply.deliver(PHONE, "01no report today");

        ShowReportActivity reopened = Robolectric.buildActivity(ShowReportActivity.class).setup().get();
        assertArrayEquals(expectedRows(reopened), rows(reopened));
    }
}
