/*
 * Checks the screen that names zones 1 to 9 of the current location. Names can be saved locally,
 * or sent by SMS after confirmSend, and panel replies fill the fields and database. Reply 07
 * carries zones 1 to 5 and reply 08 zones 6 to 8, and each counts only when it comes from the
 * location's number with its own number of parts. List index i of getZones holds zone i+1.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static com.norvelin.violet_paradise.Fixtures.text;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneNameActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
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
public class ZoneNameActivityTest {

    private DatabaseHandler db;
    private Location location;

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        location = Fixtures.addCurrentLocation();
    }

    @Test
    public void zoneNamesSavedLocallyAreStoredAndShownAgain() {
        ZoneNameActivity activity = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        type(activity, R.id.edt_zoon6, "Garage");
        type(activity, R.id.edt_zoon9, "Roof");
        activity.findViewById(R.id.btn_save_zones2).performClick();

        List<Zone> stored = db.getZones(location.getId());
        assertEquals("Garage", stored.get(5).getName());
        assertEquals("Roof", stored.get(8).getName());
        // A newly built screen loads the names from the database, so the saved Garage appears
        // again.
        ZoneNameActivity reopened = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        assertEquals("Garage", text(reopened, R.id.edt_zoon6));
    }

    @Test
    public void zoneNames1to5AreSentAndStored() {
        ZoneNameActivity activity = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        type(activity, R.id.edt_zoon1, "Hall");
        type(activity, R.id.edt_zoon5, "Yard");
        activity.findViewById(R.id.btn_save_send_zones1).performClick();
        confirmSend();

        // Zones left blank are sent under their default names, zone 2 to 4 as "زون 2" to "زون 4".
        assertEquals(String.format(ConstantsValue.codeZonesNameSend1to5, "1234", "Hall", "زون 2", "زون 3", "زون 4", "Yard"), lastSms().getText());
        assertEquals("Yard", db.getZones(location.getId()).get(4).getName());
    }

    @Test
    public void aZoneNameReply07FromTheLocationFillsZones1to5AndStoresThem() {
        ZoneNameActivity activity = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        activity.findViewById(R.id.btn_report1).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeZonesReport1to5, "1234"), lastSms().getText());

        // The empty third part keeps zone 3 at its default, and zone 6, outside the reply, is
        // stored with "زون 6".
        PanelReply.deliver(PHONE, "07Door!Hall!!Kitchen!Bed");
        assertEquals("Door", text(activity, R.id.edt_zoon1));
        assertEquals("زون 3", text(activity, R.id.edt_zoon3));
        assertEquals("Bed", text(activity, R.id.edt_zoon5));
        List<Zone> stored = db.getZones(location.getId());
        assertEquals("Door", stored.get(0).getName());
        assertEquals("Kitchen", stored.get(3).getName());
        assertEquals("زون 6", stored.get(5).getName());
    }

    @Test
    public void zoneNameRepliesCountOnlyFromTheLocationAndWithTheirOwnPartCount() {
        ZoneNameActivity activity = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        // Five parts from another number are ignored, and four parts under 07 from the right
        // number are ignored too, since 07 needs five; so zone 1 stays "زون 1". Reply 08 with
        // three parts fills zones 6 to 8: F to zone 6, H to zone 8 at index 7.
        PanelReply.deliver("09350000000", "07A!B!C!D!E");
        PanelReply.deliver(PHONE, "07A!B!C!D");
        PanelReply.deliver(PHONE, "08F!G!H");
        assertEquals("زون 1", text(activity, R.id.edt_zoon1));
        assertEquals("F", text(activity, R.id.edt_zoon6));
        assertEquals("H", db.getZones(location.getId()).get(7).getName());
        assertEquals("زون 1", db.getZones(location.getId()).get(0).getName());
    }

    @Test
    public void withNoLocationTheSendAndReportButtonsDoNothing() {
        // Without a selected location, no send or report button may open the confirmation dialog.
        ConstantsValue.selectedLocation = null;
        ZoneNameActivity activity = Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
        for (int button : new int[]{R.id.btn_save_send_zones1, R.id.btn_save_send_zones2, R.id.btn_report1, R.id.btn_report2})
            activity.findViewById(button).performClick();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
