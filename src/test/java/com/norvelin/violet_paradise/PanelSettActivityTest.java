/*
 * Checks the panel settings screen. Each send button formats one ConstantsValue template with the
 * password and one part of the alarm setup, and the screen also writes that part to the database.
 * The remote switches become an eight-character map, and the duration field is capped and padded
 * to three digits. The send-all button joins every part into one message. Results are checked both
 * in the last SMS and in the Remote and PanelSetting rows read back through DatabaseHandler.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.PanelSettActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelSettActivityTest {

    private DatabaseHandler db;
    private Location location;

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        location = Fixtures.addCurrentLocation();
    }

    @Test
    public void remotesSwitchedOffAreSentAsTheRemoteMapAndStored() {
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        activity.findViewById(R.id.swiRemote2).performClick();
        activity.findViewById(R.id.swiRemote8).performClick();
        activity.findViewById(R.id.btn_send4).performClick();
        confirmSend();

        // Remotes 2 and 8 were switched off, so the map, remote 1 first, has 0 in positions 2 and
        // 8 and 1 elsewhere.
        assertEquals(String.format(ConstantsValue.codePanelSettingSend4, "1234", "10111110"), lastSms().getText());
        List<Remote> stored = db.getRemotes(location.getId());
        // Index 1 is remote 2 and index 7 is remote 8, both off; index 2, remote 3, stays on.
        assertEquals(0, stored.get(1).isSelected());
        assertEquals(1, stored.get(2).isSelected());
        assertEquals(0, stored.get(7).isSelected());
    }

    @Test
    public void theFirstSendButtonSendsTheAlertStateAndASecondSendUpdatesTheNewSetting() {
        Location fresh = Fixtures.newLocation();
        int freshId = Fixtures.addLastChosen(fresh);
        // Eight remotes, all on, are stored for the new location before the screen opens, so it
        // starts from a known remote list.
        for (int i = 1; i <= 8; i++) db.addRemotes(new Remote(i, freshId, "کاربر " + i, true));
        ConstantsValue.selectedLocation = fresh;
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_second)).setText("100");
        activity.findViewById(R.id.btn_send1).performClick();
        confirmSend();
        // btn_send1 carries only one digit, here 0, and not the 100 typed into the duration field.
        assertEquals(String.format(ConstantsValue.codePanelSettingSend1, "1234", "0"), lastSms().getText());

        ((EditText) activity.findViewById(R.id.edt_second)).setText("200");
        activity.findViewById(R.id.btn_send3).performClick();
        confirmSend();
        // After btn_send3, the stored setting for the new location is expected to hold the 200 now
        // in the field.
        assertEquals("200", db.getPanelSetting(freshId).getDuration());
    }

    @Test
    public void aDurationOf401IsRefusedAndTheSentDurationIsPadded() {
        PanelSettActivity activity = Robolectric.buildActivity(PanelSettActivity.class).setup().get();
        EditText duration = activity.findViewById(R.id.edt_second);
        duration.setText("40");
        // Appending 1 would make 401, and the field is expected to reject that keystroke and keep
        // 40.
        duration.getText().append("1");
        assertEquals("40", duration.getText().toString());

        activity.findViewById(R.id.rbtn_deactive_double).performClick();
        activity.findViewById(R.id.btn_send3).performClick();
        confirmSend();
        // 40 goes out padded to three digits as 040, and the same padded string is stored.
        assertEquals(String.format(ConstantsValue.codePanelSettingSend3, "1234", "040"), lastSms().getText());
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
        // The expected payload is two leading digits, 0 and 2, then the duration 7 padded to 007,
        // then the remote map 01111111 with only remote 1 switched off.
        assertEquals(String.format(ConstantsValue.codePanelSettingSendAll, "1234", "0" + "2" + "007" + "01111111"), lastSms().getText());
    }
}
