package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.UserNameActivity;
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
public class UserNameActivityTest {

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
    public void remoteNames5to8SavedLocallyAreStored() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        type(activity, R.id.edt_remote5, "Ali");
        type(activity, R.id.edt_remote8, "Sara");
        activity.findViewById(R.id.btn_save_remote2).performClick();

        List<Remote> stored = db.getRemotes(location.getId());
        assertEquals("Ali", stored.get(4).getName());
        assertEquals("Sara", stored.get(7).getName());
        assertEquals("کاربر 1", stored.get(0).getName());
    }

    @Test
    public void remoteNames1to4AreSentAndStored() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        type(activity, R.id.edt_remote1, "Dad");
        type(activity, R.id.edt_remote4, "Mom");
        activity.findViewById(R.id.btn_save_send_remotes1).performClick();
        confirmSend();

        assertEquals(String.format(ConstantsValue.codeRemoteNameSend1to4, "1234", "Dad", "کاربر 2", "کاربر 3", "Mom"), lastSms());
        List<Remote> stored = db.getRemotes(location.getId());
        assertEquals("Dad", stored.get(0).getName());
        assertEquals("Mom", stored.get(3).getName());
    }

    @Test
    public void aUserWhoIsNotAdminSavesRemoteNamesWithoutSending() {
        new DataManager(RuntimeEnvironment.getApplication()).setIsAdminUser(false);
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        type(activity, R.id.edt_remote6, "Guest");
        activity.findViewById(R.id.btn_save_send_remotes2).performClick();
        confirmSend();

        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals("Guest", db.getRemotes(location.getId()).get(5).getName());
    }

    @Test
    public void remoteNameReplies09And10FillAndStoreTheirGroups() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        activity.findViewById(R.id.btn_report2).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeRemoteReport5to8, "1234"), lastSms());

        PanelReply.deliver(PHONE, "09A!B!C!D");
        PanelReply.deliver(PHONE, "10E!!G!H");
        assertEquals("A", text(activity, R.id.edt_remote1));
        assertEquals("کاربر 6", text(activity, R.id.edt_remote6));
        assertEquals("H", text(activity, R.id.edt_remote8));
        List<Remote> stored = db.getRemotes(location.getId());
        assertEquals("D", stored.get(3).getName());
        assertEquals("E", stored.get(4).getName());
        assertEquals("G", stored.get(6).getName());
    }
}
