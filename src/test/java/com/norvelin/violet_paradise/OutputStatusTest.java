/*
 * Opens the output control screen the way a user would, from the main screen's outputs button,
 * after storing a location of a given device model with eight ports. Each test then checks the
 * command a button sends. In the expected texts, B600 puts 58# before an output-and-action pair,
 * B400 puts 48#, and B500 sends the pair with neither. Reset sends code 13. The connection
 * preference is set to SMS before each test. Another test checks that the ports' statuses and the
 * location's port count decide which rows and buttons show, and one checks that the password never
 * reaches the log.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OutputStatusTest {

    @Before
    public void reset() {
        Fixtures.resetAppState();
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
    }

    @Test
    public void output3OnForB600SendsItsCodeInThe58Template() {
        OutputStatus screen = openOutputs("B600", 3, 3, 5);
        ImageView on = screen.findViewById(R.id.btn_status3_on);
        tap(on);
        // The command ends in 31: the tapped output, 3, followed by 1 for on; a momentary tap ends
        // in 2 instead, as 22 for output 2 below.
        assertEquals("*1234*58#31#", confirmSend().getText());
        // The tapped button's image is also expected to switch to the active-on picture.
        assertEquals(R.mipmap.btn_active_on, shadowOf(on.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void output2MomentaryForAnotherModelSendsTheShortTemplate() {
        tap(openOutputs("B500", 3, 3, 5).findViewById(R.id.btn_status2_momentary));
        // For B500 the pair 22 follows the password directly, without the 58# segment that B600
        // puts before it.
        assertEquals("*1234*22#", confirmSend().getText());
    }

    @Test
    public void resetSendsCode13() {
        tap(openOutputs("B600", 3, 3, 5).findViewById(R.id.btn_output_status));
        assertEquals("*1234**13", confirmSend().getText());
    }

    @Test
    public void output1OnForB400UsesTheB400Template() {
        tap(openOutputs("B400", 3, 3, 5).findViewById(R.id.btn_status1_on));
        // B400 uses 48 where B600 uses 58, so output 1 on becomes 11 after it.
        assertEquals("*1234*48#11#", confirmSend().getText());
    }

    @Test
    public void commandsCarryingThePasswordAreNotLogged() {
        OutputStatus screen = openOutputs("B600", 3, 3, 5);
        tap(screen.findViewById(R.id.btn_status2_momentary));
        assertEquals("*1234*58#22#", confirmSend().getText());
        tap(screen.findViewById(R.id.btn_status5_on));
        assertEquals("*1234*58#51#", confirmSend().getText());
        // Every log line from both sends is scanned; any message containing the *1234* prefix
        // fails the test and is shown as the failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, item.msg.contains("*1234*"));
    }

    @Test
    public void portsGiveNamesAndWhichButtonsShow() {
        // Port 1 gets status 1, port 2 gets status 2, and the location has only two ports, so rows
        // 3 and 5 are expected to be gone.
        OutputStatus screen = openOutputs("B600", 1, 2, 2);
        assertEquals(View.GONE, screen.findViewById(R.id.output3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.output5).getVisibility());
        assertEquals("Out1", ((TextView) screen.findViewById(R.id.port1_name)).getText().toString());
        // Status 1 leaves only the momentary button visible; on and off keep their place in the
        // layout but are invisible.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status1_on).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status1_off).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_status1_momentary).getVisibility());
        // Status 2 is the reverse for momentary: on shows and momentary is invisible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_status2_on).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status2_momentary).getVisibility());
    }

    /** Saves a location with 8 stored ports and the given port count as the last one chosen, then opens outputs from the main screen. */
    private static OutputStatus openOutputs(String model, int port1Status, int port2Status, int portCount) {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Location location = Fixtures.newLocation();
        location.setDevoceModel(model);
        location.setPortCount(portCount);
        int id = Fixtures.addLastChosen(location);
        // Ports 1 and 2 take the given statuses and ports 3 to 8 always get 3, whatever portCount
        // is.
        for (int i = 1; i <= 8; i++)
            db.AddPort(new Port(i, id, "Out" + i, false, i == 1 ? port1Status : i == 2 ? port2Status : 3));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.btn_out_puts));
        // The intent MainActivity started is handed to the new activity, so OutputStatus receives
        // exactly what the main screen passed.
        return Robolectric.buildActivity(OutputStatus.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }
}
