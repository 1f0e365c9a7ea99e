/*
 * Checks the screen that names remotes 1 to 8 of the current location. Names can be saved locally,
 * or saved and sent by SMS after confirmSend. Panel replies 09 and 10 from the location's number
 * fill the fields and the database. Each test gets a fresh database handler and the location from
 * Fixtures.addCurrentLocation; list index i of getRemotes holds remote i+1.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.text;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvelin.violet_paradise.Activity.Activity.Activity.UserNameActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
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

    private DatabaseHandler db;
    private Location location;

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        location = Fixtures.addCurrentLocation();
    }

    @Test
    public void remoteNames5to8SavedLocallyAreStored() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        type(activity, R.id.edt_remote5, "Ali");
        type(activity, R.id.edt_remote8, "Sara");
        activity.findViewById(R.id.btn_save_remote2).performClick();

        // Only the typed fields change; remote 1, left untouched, keeps its default name "کاربر
        // 1".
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

        // Blank fields go into the SMS as their default names, so remotes 2 and 3 are sent as
        // "کاربر 2" and "کاربر 3" between the typed Dad and Mom.
        assertEquals(String.format(ConstantsValue.codeRemoteNameSend1to4, "1234", "Dad", "کاربر 2", "کاربر 3", "Mom"), lastSms().getText());
        List<Remote> stored = db.getRemotes(location.getId());
        assertEquals("Dad", stored.get(0).getName());
        assertEquals("Mom", stored.get(3).getName());
    }

    @Test
    public void aUserWhoIsNotAdminSavesRemoteNamesWithoutSending() {
        // With the admin flag cleared, the save-and-send button still stores the name but sends no
        // SMS.
        new DataManager(RuntimeEnvironment.getApplication()).setIsAdminUser(false);
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        type(activity, R.id.edt_remote6, "Guest");
        activity.findViewById(R.id.btn_save_send_remotes2).performClick();
        confirmSend();

        assertNull(lastSms());
        assertEquals("Guest", db.getRemotes(location.getId()).get(5).getName());
    }

    @Test
    public void remoteNameReplies09And10FillAndStoreTheirGroups() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        activity.findViewById(R.id.btn_report2).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeRemoteReport5to8, "1234"), lastSms().getText());

        // Reply 09 carries names 1 to 4 and reply 10 names 5 to 8, split on "!"; the empty second
        // part of "10E!!G!H" leaves remote 6 at "کاربر 6". Reply 09 is applied even though the
        // report asked for 5 to 8.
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

    @Test
    public void withNoLocationTheSendAndReportButtonsDoNothing() {
        // Without a selected location, none of the four buttons may open the confirmation dialog.
        ConstantsValue.selectedLocation = null;
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        for (int button : new int[]{R.id.btn_save_send_remotes1, R.id.btn_save_send_remotes2, R.id.btn_report1, R.id.btn_report2})
            activity.findViewById(button).performClick();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
