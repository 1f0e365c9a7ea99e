/*
 * Drives the installation settings screen under Robolectric and checks what each action leaves
 * behind in the local database, the shared selected location, the stored preferences and the
 * outgoing SMS. Each test builds a fresh screen with open(), fills fields through fill() or the
 * Fixtures helpers, and clicks the real buttons. It then reads results back through the
 * DatabaseHandler made in reset(). The selection is checked in two places that must agree: the
 * static ConstantsValue.selectedLocation and the last selected id kept by DataManager. Commands
 * are confirmed with confirmSend and read with lastSms, and panel answers are injected with
 * PanelReply.deliver.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.tap;
import static com.norvelin.violet_paradise.Fixtures.text;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InstallSettingActivityTest {

    /**
     * Handle on the application context, so it reads the same database the screen writes and sees
     * saves made through the UI.
     */
    private DatabaseHandler db;

    @Before
    public void reset() {
        // Runs before the handle is made, so every test starts from the state resetAppState leaves
        // rather than from rows written by an earlier test.
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void addingLocationStoresItWithItsRowsAndMakesItCurrent() {
        InstallSettingActivity screen = open();
        fill(screen, "Home", "09121234567", "1234");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals(1, db.getAllLocations().size());
        Location stored = db.getAllLocations().get(0);
        int id = stored.getId();
        assertEquals("Home", stored.getName());
        assertEquals("09121234567", stored.getPhoneNumber());
        assertEquals("1234", stored.getPass());
        // One save with all three fields filled must create the location and all its child rows
        // together. These are eight ports all with status 3, nine zones, eight remotes, five
        // memory-access rows, two timer rows and a panel setting whose duration is "400".
        assertEquals(8, db.getPorts(id).size());
        for (Port port : db.getPorts(id)) assertEquals(3, port.getStatus());
        assertEquals(9, db.getZones(id).size());
        assertEquals(8, db.getRemotes(id).size());
        assertEquals(5, db.getMemoryAccess(id).size());
        assertEquals(2, db.getTimerSetting(id).size());
        assertEquals("400", db.getPanelSetting(id).getDuration());
        // Saving also selects the new row, both in the static selection and in the id DataManager
        // persists, and both must equal the stored id.
        assertEquals(id, ConstantsValue.selectedLocation.getId());
        assertEquals(id, new DataManager(screen).getLastLocationSelected());
    }

    @Test
    public void aDatabaseOfAnOlderVersionIsRebuiltAndTakesANewLocation() {
        // A file under the database name AddtoFav is made by hand with an unrelated table before
        // any screen opens, so the handler meets a schema it did not create.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("AddtoFav");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE out_sender(id INTEGER PRIMARY KEY, message TEXT)");
        // User version 14 is written into the file, so opening it through DatabaseHandler goes
        // through its handling of an older version. The later save yielding one location shows
        // that the tables it leaves are usable.
        old.setVersion(14);
        old.close();

        InstallSettingActivity screen = open();
        fill(screen, "Home", "09121234567", "1234");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(1, new DatabaseHandler(screen).getAllLocations().size());
    }

    @Test
    public void anEmptyFieldIsRefusedWithTheToast() {
        InstallSettingActivity screen = open();
        // Only the SIM number is blank. A single empty field is enough for the save to be refused
        // with the toast and for no row to be written.
        fill(screen, "Home", "", "1234");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals("وارد کردن تمام فیلد ها اجباری است", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllLocations().isEmpty());
    }

    @Test
    public void updatingKeepsTheChosenModel() {
        InstallSettingActivity screen = open();
        fill(screen, "Home", "09121234567", "1234");
        screen.findViewById(R.id.btn_save).performClick();

        ((Spinner) screen.findViewById(R.id.sp_device_model)).setSelection(2);
        // Idling the main looper delivers the selection callback from setSelection(2), so the
        // screen's chosen model changes before the second save.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_save).performClick();

        Location stored = db.getAllLocations().get(0);
        // The second save must update the existing row, not add one. The test expects spinner
        // index 2 to store model B400 with port count 2 and zone count 5.
        assertEquals(1, db.getAllLocations().size());
        assertEquals("B400", stored.getDevoceModel());
        assertEquals(2, stored.getPortCount());
        assertEquals(5, stored.getZoneCount());
    }

    @Test
    public void clearingTheFormSavesANewLocationBesideTheOldOne() {
        int oldId = Fixtures.addCurrentLocation().getId();
        InstallSettingActivity screen = open();
        // btn_new empties the form, as the blank name shows. The next save then inserts a second
        // location instead of updating the current one, the old row keeps its name, and the
        // selection moves to the new row.
        screen.findViewById(R.id.btn_new).performClick();
        assertEquals("", text(screen, R.id.edt_install_name));
        fill(screen, "Shop", "09350000000", "9999");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals(2, db.getAllLocations().size());
        assertEquals("Home", db.getLocation(oldId).getName());
        assertEquals("Shop", db.getLocation(ConstantsValue.selectedLocation.getId()).getName());
    }

    @Test
    public void deletingTheLocationRemovesItAndTheSelection() {
        int id = Fixtures.addCurrentLocation().getId();
        InstallSettingActivity screen = open();
        tap(screen.findViewById(R.id.btn_delete));

        // Deleting must clear both selection stores: the static selection becomes null,
        // DataManager reports -1, and the screen finishes.
        assertNull(db.getLocation(id));
        assertNull(ConstantsValue.selectedLocation);
        assertEquals(-1, new DataManager(screen).getLastLocationSelected());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reportModeAndOperatorAreSavedAndTheOperatorIsSent() {
        int id = Fixtures.addCurrentLocation().getId();
        InstallSettingActivity screen = open();
        // rd_limit and btn_mtn are expected to store report 0 and sim type 1 on the current
        // location when report_save is pressed. report_save_send then sends the operator command,
        // built from the location's device password.
        screen.findViewById(R.id.rd_limit).performClick();
        tap(screen.findViewById(R.id.btn_mtn));
        tap(screen.findViewById(R.id.report_save));
        assertEquals(0, db.getLocation(id).getReport());
        assertEquals(1, db.getLocation(id).getSimType());

        tap(screen.findViewById(R.id.report_save_send));
        confirmSend();
        assertEquals("*1234*45#1#", lastSms().getText());
    }

    @Test
    public void theInstallerNameIsSentAndEachSaveKeepsTheLatest() {
        int id = Fixtures.addCurrentLocation().getId();
        InstallSettingActivity screen = open();
        type(screen, R.id.edt_installer_name, "Ali");
        // The name command goes to the current location's SIM number.
        tap(screen.findViewById(R.id.btn_save_installer_name));
        confirmSend();
        assertEquals("*1234*19#Ali#", lastSms().getText());
        assertEquals("09121234567", lastSms().getDestinationAddress());

        type(screen, R.id.edt_installer_name, "Reza");
        tap(screen.findViewById(R.id.btn_save_installer_name));
        // The second save is never confirmed, yet getInstaller must already return the newer name,
        // so the stored installer row is replaced on each save.
        assertEquals("Reza", db.getInstaller(id).getName());
    }

    @Test
    public void theInstallerNameOfASecondLocationGetsItsOwnRow() {
        int villa = Fixtures.addCurrentLocation().getId();
        InstallSettingActivity screen = open();
        type(screen, R.id.edt_installer_name, "Karimi");
        tap(screen.findViewById(R.id.btn_save_installer_name));
        screen.findViewById(R.id.btn_new).performClick();
        fill(screen, "Garage", "09350000000", "9999");
        // btn_new plus a save creates and selects a second location while the first keeps the
        // installer name saved for it.
        screen.findViewById(R.id.btn_save).performClick();

        type(screen, R.id.edt_installer_name, "Naderi");
        tap(screen.findViewById(R.id.btn_save_installer_name));
        assertEquals("Naderi", db.getInstaller(ConstantsValue.selectedLocation.getId()).getName());
        // The later name must land in a row keyed by the new location's id, leaving the first
        // location's row untouched.
        assertEquals("Karimi", db.getInstaller(villa).getName());
    }

    @Test
    public void theNewAppPasswordIsWhatTheMainScreenAccepts() {
        InstallSettingActivity screen = open();
        type(screen, R.id.edt_password, "4321");
        tap(screen.findViewById(R.id.btn_change_password));
        // A valid new app password finishes the screen. A MainActivity built afterwards must
        // accept that value, which shows as its password dialog closing after yes.
        assertTrue(screen.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog passwordDialog = ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.edit_password)).setText("4321");
        passwordDialog.findViewById(R.id.dialog_yes_btn).performClick();
        assertFalse(passwordDialog.isShowing());
    }

    @Test
    public void aPasswordShorterThanFourIsRefused() {
        InstallSettingActivity screen = open();
        type(screen, R.id.edt_password, "123");
        tap(screen.findViewById(R.id.btn_change_password));

        assertEquals("رمز نرم افزار باید حداقل چهار رقم باشد.", ShadowToast.getTextOfLatestToast());
        // A three-digit entry is refused: the toast shows, the mainPass preference still reads
        // back the default passed in, and the screen stays open.
        assertEquals("0000", PreferenceHelper.getString(screen, "mainPass", "0000"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theInstallerNameReplyFromTheLocationFillsTheField() {
        Fixtures.addCurrentLocation();
        InstallSettingActivity screen = open();
        tap(screen.findViewById(R.id.btn_regiser_installer_name));
        confirmSend();
        assertEquals("09121234567", lastSms().getDestinationAddress());
        // The query text is the location password followed by code 12. A reply is then recognised
        // by starting with the same 12, followed by the installer name.
        assertEquals("*1234*12#", lastSms().getText());

        // A reply from a number other than the location's must be ignored, so the field stays
        // empty.
        PanelReply.deliver("+989120000000", "12Stranger");
        assertEquals("", text(screen, R.id.edt_installer_name));

        // This sender is the location's number written with the international prefix in place of
        // the leading zero, and it must still be accepted. The name fills both the field and the
        // current location's installer row.
        PanelReply.deliver("+989121234567", "12Ali");
        assertEquals("Ali", text(screen, R.id.edt_installer_name));
        assertEquals("Ali", db.getInstaller(ConstantsValue.selectedLocation.getId()).getName());
    }

    private InstallSettingActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their listeners are set before any click.
        return Robolectric.buildActivity(InstallSettingActivity.class).setup().get();
    }

    /**
     * Types into the three fields a save reads. Passing an empty string leaves that field blank,
     * which is how the refusal test gets its toast.
     */
    private static void fill(InstallSettingActivity screen, String name, String phone, String pass) {
        type(screen, R.id.edt_install_name, name);
        type(screen, R.id.edt_sim_number, phone);
        type(screen, R.id.edt_device_password, pass);
    }
}
