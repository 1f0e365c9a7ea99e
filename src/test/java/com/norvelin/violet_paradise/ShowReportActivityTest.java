/*
 * Checks the device report screen. Pressing get report sends the report request, and a reply
 * beginning with 01 is expected to fill the list with rows of number, date, time and description.
 * In expectedRows each description comes from report_type_names, with '#' filled by a remote,
 * zone, output or memory name. The second test shows that a reply that cannot be read does not
 * replace the report shown when the screen is next opened.
 */
package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.PHONE;
import static com.norvelin.violet_paradise.Fixtures.confirmSend;
import static com.norvelin.violet_paradise.Fixtures.lastSms;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ShowReportActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowReportActivityTest {

    @Before
    public void setUp() {
        Fixtures.resetAppState();
        Fixtures.addCurrentLocation();
    }

    // Remote 2 disarms, zone 3 alarms, output 1 turns on, memory 4 disarms by call or SMS, low battery.
    private static final String REPORT = "031214300520!031214300830!031214302410!031214300204!031214301100";

    /**
     * Builds each row through the list adapter's getView, as the list would, and joins its four
     * text views with spaces so rows compare as plain strings.
     */
    private static String[] rows(ShowReportActivity activity) {
        ListView list = activity.findViewById(R.id.listreport);
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(R.id.txt_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_date)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_description)).getText();
        }
        return rows;
    }

    private static String[] expectedRows(ShowReportActivity activity) {
        String[] names = activity.getResources().getStringArray(R.array.report_type_names);
        // The call-or-SMS message has an x placeholder, filled with memory number 4 before it
        // fills a report name's '#'.
        String memory = activity.getString(R.string.report_message_call_sms).replace("x", "4");
        // Every '!'-separated entry in REPORT starts with 03121430, read as date 03 / 12 and time
        // 14 : 30, so all five rows share this middle part.
        String at = " 03 / 12 14 : 30 ";
        return new String[]{
                "1" + at + names[4].replace("#", "کاربر 2"),
                "2" + at + names[7].replace("#", "زون 3"),
                "3" + at + names[23].replace("#", "خروجی1"),
                "4" + at + names[1].replace("#", memory),
                "5" + at + names[10]};
    }

    @Test
    public void aRequestedReport01ListsItsEntriesWithTheirDescriptions() {
        ShowReportActivity activity = Robolectric.buildActivity(ShowReportActivity.class).setup().get();
        activity.findViewById(R.id.btn_get_report).performClick();
        confirmSend();
        assertEquals(String.format(ConstantsValue.codeGetDeviceReport, "1234"), lastSms().getText());

        PanelReply.deliver(PHONE, "01" + REPORT);
        assertArrayEquals(expectedRows(activity), rows(activity));
    }

    @Test
    public void theLastReadableReportIsShownWhenTheScreenOpens() {
        Robolectric.buildActivity(ShowReportActivity.class).setup();
        PanelReply.deliver(PHONE, "01" + REPORT);
        // This body after 01 is not a report, so it is expected to leave the first report as the
        // last readable one.
        PanelReply.deliver(PHONE, "01no report today");

        // A fresh activity has to load the earlier report by itself, since no reply arrives after
        // it opens.
        ShowReportActivity reopened = Robolectric.buildActivity(ShowReportActivity.class).setup().get();
        assertArrayEquals(expectedRows(reopened), rows(reopened));
    }
}
