package com.norvelin.violet_paradise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener02;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Setup and steps the screen tests share: app state reset, stored locations, dialogs, SMS, touches and fields. */
final class Fixtures {

    static final String PHONE = "09121234567";

    /**
     * Clears the static state that outlives a test in this JVM, while each test gets a new data
     * directory: the current location, the connections, the listener singletons, the last SMS the
     * SmsManager shadow recorded and the FileProvider's roots, which it caches per authority.
     */
    static void resetAppState() {
        ConstantsValue.selectedLocation = null;
        MainActivity.location = null;
        MainActivity.mChatService = null;
        MainActivity.socket = null;
        MainActivity.outputStream = null;
        ClassSMSListener.instance = null;
        ClassSMSListener02.instance = null;
        ClassLocationListener.instance = null;
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A location named Home at PHONE with password 1234 and model B600, not stored yet. */
    static Location newLocation() {
        Location location = new Location();
        location.setName("Home");
        location.setPhoneNumber(PHONE);
        location.setPass("1234");
        location.setDevoceModel("B600");
        return location;
    }

    /** Stores the location and makes it the last one chosen, which the main screen opens with; returns its id. */
    static int addLastChosen(Location location) {
        Context app = RuntimeEnvironment.getApplication();
        location.setId(new DatabaseHandler(app).AddtoLocation(location));
        new DataManager(app).setLastLocationSelected(location.getId());
        return location.getId();
    }

    /** Stores a location as the install screen does and makes it the last selected one. */
    static int addLocation(String name, String phone, String model) {
        Location location = newLocation();
        location.setName(name);
        location.setPhoneNumber(phone);
        location.setDevoceModel(model);
        return addLastChosen(location);
    }

    /** Stores a B600 location with 8 outputs, 9 zones, 8 remotes and a panel setting and makes it the current one. */
    static Location addCurrentLocation() {
        Location location = newLocation();
        location.setPortCount(5);
        location.setZoneCount(9);
        int id = addLastChosen(location);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 8; i++) db.AddPort(new Port(i, id, "خروجی" + i, true, 3));
        for (int i = 1; i <= 9; i++) db.addZone(new Zone(i, id, "زون " + i, false));
        for (int i = 1; i <= 8; i++) db.addRemotes(new Remote(i, id, "کاربر " + i, true));
        db.addPanelSetting(new PanelSetting(id, false, "0", "400"));
        ConstantsValue.selectedLocation = location;
        MainActivity.location = location;
        return location;
    }

    /** Starts the main screen and answers its password dialog with the default app password. */
    static MainActivity startMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        enterPassword("0000");
        return main;
    }

    static void enterPassword(String password) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edit_password) != null) dialog = shown;
        }
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(password);
        dialog.findViewById(R.id.dialog_yes_btn).performClick();
    }

    /** Presses yes in the send dialog; returns the SMS sent last. */
    static ShadowSmsManager.TextSmsParams confirmSend() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
        return lastSms();
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** Presses and lifts a finger at the view's centre, as its ScaleTouchListener needs, then runs what that posted. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
