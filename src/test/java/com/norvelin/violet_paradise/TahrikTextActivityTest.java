/*
 * Checks the trigger text screen. The internal and external preset buttons put the activity's
 * preset messages into the text field. Sending formats that text into codeSendIrritation1 with the
 * password and sends it to PHONE. An empty field instead opens a dialog holding an exit button.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static com.norvelin.violet_paradise.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.norvelin.violet_paradise.Activity.Activity.Activity.TahrikTextActivity;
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

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        Fixtures.addCurrentLocation();
    }

    @Test
    public void aTriggerPresetFillsTheTextThatIsSent() {
        // The main screen's SMS toggle stores this choice.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
        TahrikTextActivity activity = Robolectric.buildActivity(TahrikTextActivity.class).setup().get();
        tap(activity.findViewById(R.id.btn_enternal_tahrit));
        assertEquals(activity.msgEnternalActive, text(activity, R.id.edt_irritation));
        // A preset replaces the field's text rather than adding to it, so after both taps the
        // field holds only the external message.
        tap(activity.findViewById(R.id.btn_external_tahrit));
        assertEquals(activity.msgExternalActive, text(activity, R.id.edt_irritation));

        activity.findViewById(R.id.btn_send_tahrik).performClick();
        confirmSend();
        // The field's final text, the external preset, is what goes out.
        assertEquals(String.format(ConstantsValue.codeSendIrritation1, "1234", activity.msgExternalActive), lastSms().getText());
        assertEquals(PHONE, lastSms().getDestinationAddress());
    }

    @Test
    public void anEmptyTextShowsTheHelpAndOpensNoSendDialog() {
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
        TahrikTextActivity activity = Robolectric.buildActivity(TahrikTextActivity.class).setup().get();
        activity.findViewById(R.id.btn_send_tahrik).performClick();
        // getLatestDialog is used without a null check, so the test errors if no dialog opened at
        // all, and fails if the latest dialog lacks btn_exit.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
    }
}
