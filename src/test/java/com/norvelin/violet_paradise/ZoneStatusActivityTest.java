/*
 * Checks the screen that switches zones 1 to 9 on or off, sends the map by SMS after confirmSend,
 * and asks the panel for it. The public iszone fields hold each zone's state, and a new screen
 * reads them back from storage. Reply 13 sets all nine zones from nine digits.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ZoneStatusActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZoneStatusActivityTest {

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        Fixtures.addCurrentLocation();
    }

    @Test
    public void theZoneMapIsSentAndKeptForTheNextVisit() {
        ZoneStatusActivity activity = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        // Zone 1 is tapped twice and ends off, leaving zones 2 and 5 on.
        activity.findViewById(R.id.rb_zone1).performClick();
        activity.findViewById(R.id.rb_zone2).performClick();
        activity.findViewById(R.id.rb_zone5).performClick();
        activity.findViewById(R.id.rb_zone1).performClick();
        activity.findViewById(R.id.btn_save_Send).performClick();
        confirmSend();

        // The last nine digits hold one place per zone: the zone's number when it is on and 0 when
        // it is off, so zones 2 and 5 give 020050000.
        assertEquals("*1234**041*020050000", lastSms().getText());
        ZoneStatusActivity reopened = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        assertTrue(reopened.iszone2);
        assertFalse(reopened.iszone3);
    }

    @Test
    public void aZoneStateReply13SetsAndKeepsEachZone() {
        ZoneStatusActivity activity = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.getCodeZone, "1234"), lastSms().getText());

        // The nine digits after 13 are zones 1 to 9, 1 for on: 101100111 turns on zones 1, 3, 4,
        // 7, 8 and 9. A reopened screen shows the same, so the reply was stored.
        PanelReply.deliver(PHONE, "13101100111");
        assertTrue(activity.iszone1);
        assertFalse(activity.iszone2);
        assertTrue(activity.iszone4);
        assertFalse(activity.iszone6);
        assertTrue(activity.iszone9);
        ZoneStatusActivity reopened = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        assertTrue(reopened.iszone3);
        assertFalse(reopened.iszone5);
    }

    @Test
    public void withNoLocationTheSendAndUpdateButtonsSendNothing() {
        // Without a selected location, neither button may open the dialog, so nothing is sent.
        ConstantsValue.selectedLocation = null;
        ZoneStatusActivity activity = Robolectric.buildActivity(ZoneStatusActivity.class).setup().get();
        activity.findViewById(R.id.btn_save_Send).performClick();
        activity.findViewById(R.id.btn_update).performClick();

        assertNull(ShadowDialog.getLatestDialog());
    }
}
