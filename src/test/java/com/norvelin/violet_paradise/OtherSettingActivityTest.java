/*
 * setUp adds a current location through Fixtures and stores SMS as the connection preference.
 * openTab builds a new screen on each call, answers its password dialog, moves the ViewPager to a
 * position and returns that page's view. Clicking widgets in that view raises the send dialog, and
 * the local confirmSend presses yes and checks that the message went to Fixtures.PHONE. Panel
 * replies are injected with PanelReply.deliver, and their stored rows are read through
 * DatabaseHandler.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OtherSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The installer settings screen (J57–J69): its password, and commands sent over SMS from its
 * three tabs' real views, confirmed in the send dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingActivityTest {

    /**
     * Kept from setUp so reply tests can read rows by its id.
     */
    private Location location;
    /**
     * Reassigned by every openTab call; the reply test uses the latest screen as its database
     * context.
     */
    private OtherSettingActivity activity;

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        location = Fixtures.addCurrentLocation();
        // The tests expect commands to leave as SMS with this preference set.
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "connection", "SMS");
    }

    @Test
    public void wrongInstallerPasswordIsRefusedAnd1111OpensTheTabs() {
        activity = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong value keeps the dialog open with a toast, while the installer password closes it
        // and leaves three tabs.
        answer(dialog, "1234");
        assertTrue(dialog.isShowing());
        assertEquals("رمز ورود نامعتبر", ShadowToast.getTextOfLatestToast());
        answer(dialog, "1111");
        assertFalse(dialog.isShowing());
        assertEquals(3, activity.tabLayout.getTabCount());

        OtherSettingActivity cancelled = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        // Cancelling the password dialog with the no button must finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void controlActSendsCode40With1() {
        View tab = openTab(0);
        // performClick on a check box toggles it, and the send button then builds the command from
        // the checked state.
        tab.findViewById(R.id.chk_control_act).performClick();
        tab.findViewById(R.id.btn_control).performClick();
        assertEquals("*1234*40#1#", confirmSend());
    }

    @Test
    public void output2SecretListeningAndWirelessZone7SendTheirOwnCodes() {
        View tab = openTab(0);
        tab.findViewById(R.id.chk_output2_act).performClick();
        tab.findViewById(R.id.btn_output2_status).performClick();
        assertEquals("*1234*52#1#", confirmSend());

        tab = openTab(1);
        tab.findViewById(R.id.chk_secret_onoff_deact).performClick();
        tab.findViewById(R.id.btn_secret_onoff).performClick();
        assertEquals("*1234*36#2#", confirmSend());

        tab = openTab(2);
        tab.findViewById(R.id.chk_wirelesszone_normal).performClick();
        tab.findViewById(R.id.btn_wirelesszone_type).performClick();
        String zone7 = confirmSend();
        assertEquals("*1234*27#10#", zone7);
        // The wireless-zone command must differ from codePanelSettingSend4 filled with the same
        // password and value, so the two commands are not built from that one template.
        assertNotEquals(String.format(ConstantsValue.codePanelSettingSend4, "1234", "10"), zone7);
    }

    @Test
    public void relayMomentarySendsCode32With2() {
        View tab = openTab(0);
        tab.findViewById(R.id.chk_rele_momentary).performClick();
        tab.findViewById(R.id.btn_rele).performClick();
        assertEquals("*1234*32#2#", confirmSend());
    }

    @Test
    public void powerCallCutActSendsCode48WithItsReversed2() {
        View tab = openTab(1);
        tab.findViewById(R.id.chk_power_call_act).performClick();
        // The act check box is expected to send value 2 with code 48.
        tab.findViewById(R.id.btn_power_call_cut).performClick();
        assertEquals("*1234*48#2#", confirmSend());
    }

    @Test
    public void savingAPhoneMemorySlotSendsSlotAndPhoneAndAnEmptySlotIsRefused() {
        View tab = openTab(2);
        ((EditText) tab.findViewById(R.id.edt_phone)).setText("09351112233");
        tab.findViewById(R.id.btn_save_phone).performClick();
        // With no slot number the save is refused with a toast and no message is sent.
        assertEquals("لطفا شماره حافظه و شماره تلفن را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());

        ((EditText) tab.findViewById(R.id.edt_number)).setText("12");
        tab.findViewById(R.id.btn_save_phone).performClick();
        // With slot 12 filled, the slot takes the command position and the phone number follows it
        // as the value.
        assertEquals("*1234*12#09351112233#", confirmSend());
    }

    @Test
    public void wiredZoneDeleteSendsZoneCommandWithValue51() {
        View tab = openTab(2);
        ((Spinner) tab.findViewById(R.id.sp_wirezone_5)).setSelection(2);
        tab.findViewById(R.id.chk_wirezone_delete).performClick();
        tab.findViewById(R.id.btn_wirezone_delete).performClick();
        // Spinner index 2 with the delete check is expected to send value 51 with code 23.
        assertEquals("*1234*23#51#", confirmSend());
    }

    @Test
    public void originalSirenVolumeSendsCode30With1AndTheProgress() {
        View tab = openTab(2);
        ((IndicatorSeekBar) tab.findViewById(R.id.sb_original_sound)).setProgress(7);
        tab.findViewById(R.id.btn_change_original_sound_volume).performClick();
        // Progress 7 is expected to go out as 17: a leading 1 followed by the progress.
        assertEquals("*1234*30#17#", confirmSend());
    }

    @Test
    public void withNoLocationTheVolumeAndZoneTypeButtonsShowTheHelpDialog() {
        // Clearing the static selection after setUp leaves the screen without a location.
        ConstantsValue.selectedLocation = null;
        View tab = openTab(2);
        for (int button : new int[]{R.id.btn_change_one_sound_volume, R.id.btn_change_original_sound_volume, R.id.btn_change_zone_type}) {
            tab.findViewById(button).performClick();
            Dialog help = ShadowDialog.getLatestDialog();
            assertEquals("راهنمای اپلیکیشن", ((TextView) help.findViewById(R.id.txtTitle)).getText().toString());
            // Dismissed before the next click, so getLatestDialog reads the dialog that click
            // opened.
            help.dismiss();
        }
        assertNull(lastSms());
    }

    /**
     * Reply 04 fills the number fields; replies 03 and 04 insert their rows once, a later reply
     * updates them, and the page shows the stored numbers when it opens again.
     */
    @Test
    public void repeatedReplies03And04UpdateTheStoredRows() {
        openTab(1);
        // Reply 03 arrives twice while tab 1's screen is open. Its body holds entries separated by
        // '!', so the second reply leaves y as row 1's phone.
        PanelReply.deliver(PHONE, "03a!b");
        PanelReply.deliver(PHONE, "03x!y");
        View tab = openTab(2);
        PanelReply.deliver(PHONE, "0409121111111!09122222222");
        ViewGroup fields = tab.findViewById(R.id.number_fields);
        // The second field shows the second number of the 04 body.
        assertEquals("09122222222", ((TextView) fields.getChildAt(1)).getText().toString());
        PanelReply.deliver(PHONE, "04333!444");
        DatabaseHandler db = new DatabaseHandler(activity);
        // A repeated reply must overwrite rows, not add them. The SMS memory stays at 5 rows and
        // the call memory at 20, with each row 1 holding the latest value.
        assertEquals(5, db.getMemorySMS(location.getId()).size());
        assertEquals("y", db.getMemorySMS(location.getId()).get(1).getPhone());
        assertEquals(20, db.getMemoryCall(location.getId()).size());
        assertEquals("444", db.getMemoryCall(location.getId()).get(1).getPhone());

        // A fresh screen fills number_fields from the stored rows, so it shows the value from the
        // last 04 reply.
        fields = openTab(2).findViewById(R.id.number_fields);
        assertEquals("444", ((TextView) fields.getChildAt(1)).getText().toString());
    }

    // Opens the screen, unlocks it and shows the tab; returns that tab's view.
    private View openTab(int position) {
        activity = Robolectric.buildActivity(OtherSettingActivity.class).setup().get();
        answer(ShadowDialog.getLatestDialog(), "1111");
        // Setting the page and idling lets the pager attach its fragment. The lookup uses the
        // android:switcher:<pager id>:<position> tag that FragmentPagerAdapter gives its pages.
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return tab.getView();
    }

    private static void answer(Dialog passwordDialog, String password) {
        ((EditText) passwordDialog.findViewById(R.id.edit_password)).setText(password);
        // Only fills and presses yes; whether the dialog closes is left to the caller's
        // assertions.
        passwordDialog.findViewById(R.id.dialog_yes_btn).performClick();
    }

    // Presses yes in the send dialog; returns the SMS text, checking it went to the location.
    private static String confirmSend() {
        // Wraps Fixtures.confirmSend under the same name and adds the destination check, so every
        // command test also checks the number.
        ShadowSmsManager.TextSmsParams sms = Fixtures.confirmSend();
        assertEquals(PHONE, sms.getDestinationAddress());
        return sms.getText();
    }
}
