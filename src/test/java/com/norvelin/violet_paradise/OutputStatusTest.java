package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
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
public class OutputStatusTest {

    @Before
    public void reset() {
        ConstantsValue.selectedLocation = null;
        MainActivity.location = null;
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
    }

    @Test
    public void output3OnForB600SendsItsCodeInThe58Template() {
        OutputStatus screen = openOutputs("B600", 3, 3);
        ImageView on = screen.findViewById(R.id.btn_status3_on);
        touch(on);
        assertEquals("*1234*58#31#", confirmAndReadSms());
        assertEquals(R.mipmap.btn_active_on, shadowOf(on.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void output2MomentaryForAnotherModelSendsTheShortTemplate() {
        touch(openOutputs("B500", 3, 3).findViewById(R.id.btn_status2_momentary));
        assertEquals("*1234*22#", confirmAndReadSms());
    }

    @Test
    public void resetSendsCode13() {
        touch(openOutputs("B600", 3, 3).findViewById(R.id.btn_output_status));
        assertEquals("*1234**13", confirmAndReadSms());
    }

    @Test
    public void output1OnForB400UsesTheB400Template() {
        touch(openOutputs("B400", 3, 3).findViewById(R.id.btn_status1_on));
        assertEquals("*1234*48#11#", confirmAndReadSms());
    }

    @Test
    public void portsGiveNamesAndWhichButtonsShow() {
        OutputStatus screen = openOutputs("B600", 1, 2);
        assertEquals("Out1", ((TextView) screen.findViewById(R.id.port1_name)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status1_on).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status1_off).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_status1_momentary).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_status2_on).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_status2_momentary).getVisibility());
    }

    /** Saves a location with 8 ports as the last one chosen, then opens outputs from the main screen. */
    private static OutputStatus openOutputs(String model, int port1Status, int port2Status) {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseHandler db = new DatabaseHandler(app);
        Location location = new Location();
        location.setName("Home");
        location.setPhoneNumber("09120000000");
        location.setPass("1234");
        location.setDevoceModel(model);
        location.setPortCount(5);
        int id = db.AddtoLocation(location);
        for (int i = 1; i <= 8; i++)
            db.AddPort(new Port(i, id, "Out" + i, false, i == 1 ? port1Status : i == 2 ? port2Status : 3));
        new DataManager(app).setLastLocationSelected(id);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main.findViewById(R.id.btn_out_puts));
        return Robolectric.buildActivity(OutputStatus.class, shadowOf(main).getNextStartedActivity())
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
