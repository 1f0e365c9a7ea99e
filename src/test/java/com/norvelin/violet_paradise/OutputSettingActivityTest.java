/*
 * Drives the output settings screen through Robolectric against the real DatabaseHandler, with a
 * current location set up before each test. Tests type output names, flip switches and radios, and
 * press buttons. Each then checks the sent SMS, formatted from a ConstantsValue template, against
 * the Port rows stored for the location. One test feeds a reply beginning with 11 back in through
 * PanelReply and checks that it refills the fields and the stored names. The last two tests cover
 * a location with no stored ports and no selected location at all.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.text;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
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

    private DatabaseHandler db;
    private Location location;

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Kept so the assertions can read back the location's stored ports by its id.
        location = Fixtures.addCurrentLocation();
    }

    @Test
    public void outputNamesAreSentAndRequestedAndAReply11FillsTheFields() {
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        type(activity, R.id.edt_port1, "Door");
        type(activity, R.id.edt_port2, "Light");
        activity.findViewById(R.id.btn_submit).performClick();
        confirmSend();
        // Only outputs 1 and 2 were typed, so outputs 3 to 5 go out under their default names; the
        // template takes five names after the password.
        assertEquals(String.format(ConstantsValue.codeSendPort, "1234", "Door", "Light", "خروجی3", "خروجی4", "خروجی5"), lastSms().getText());
        assertEquals(PHONE, lastSms().getDestinationAddress());
        // List indices are zero-based, so "Light", typed into edt_port2, is found at index 1.
        assertEquals("Light", db.getPorts(location.getId()).get(1).getName());

        activity.findViewById(R.id.btn_report).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeReportPort, "1234"), lastSms().getText());

        // The body after 11 is split on '!' into Gate, Pump, an empty third piece, Fan and Bell.
        // The empty piece leaves output 3 at its default name, while Fan and Bell land in outputs
        // 4 and 5.
        PanelReply.deliver(PHONE, "11Gate!Pump!!Fan!Bell");
        assertEquals("Gate", text(activity, R.id.edt_port1));
        assertEquals("Pump", text(activity, R.id.edt_port2));
        assertEquals("خروجی3", text(activity, R.id.edt_port3));
        assertEquals("Bell", text(activity, R.id.edt_port5));
        List<Port> stored = db.getPorts(location.getId());
        assertEquals("Gate", stored.get(0).getName());
        // Index 3 is output 4, so Fan here shows the empty piece still took a position instead of
        // being skipped.
        assertEquals("Fan", stored.get(3).getName());
    }

    @Test
    public void renamedOutputsAndTheirSwitchesAreSavedLocally() {
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        type(activity, R.id.edt_port3, "Siren");
        type(activity, R.id.edt_port8, "Spare");
        // Switches start selected, so this click turns output 3 off, while output 2, left alone,
        // is expected to stay at 1.
        activity.findViewById(R.id.swiPort3).performClick();
        // Only the save button is pressed, so the names and switches reach the database without
        // any send.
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
        // Each radio id names an output and a type: che_N_M gives output N the status M. Outputs
        // not clicked are expected to keep status 3, as outputs 3 and 8 show below.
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

    @Test
    public void aLocationWithNoStoredOutputsShowsEightDefaultOnes() {
        // A location with no Port rows is made the last chosen and the selected location, so the
        // screen has to fall back to defaults.
        Location bare = Fixtures.newLocation();
        Fixtures.addLastChosen(bare);
        ConstantsValue.selectedLocation = bare;
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();

        assertEquals("خروجی5", ((TextView) activity.findViewById(R.id.txtPort5)).getText().toString());
        assertEquals(8, activity.ports.size());
    }

    @Test
    public void withNoLocationTheSwitchesSetSubmitAndReportDoNothing() {
        // With no selected location, each of the four actions is expected to return before opening
        // any dialog, which the null latest dialog checks.
        ConstantsValue.selectedLocation = null;
        OutputSettingActivity activity = Robolectric.buildActivity(OutputSettingActivity.class).setup().get();
        activity.findViewById(R.id.swiPort1).performClick();
        activity.findViewById(R.id.btn_set).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        activity.findViewById(R.id.btn_report).performClick();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
