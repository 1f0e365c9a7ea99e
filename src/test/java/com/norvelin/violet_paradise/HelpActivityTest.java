/*
 * Checks that the help screen shows three help strings with their HTML markup rendered: each
 * view's text must equal what Html.fromHtml makes of its resource and contain no "<".
 */
package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Html;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void theHelpTextsAreShownWithTheirMarkupRendered() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Parallel arrays, views[i] showing texts[i]; help3 is paired with help11_4.
        int[] views = {R.id.help1, R.id.help2, R.id.help3};
        int[] texts = {R.string.help11_1, R.string.help11_2, R.string.help11_4};
        for (int i = 0; i < views.length; i++) {
            String shown = ((TextView) activity.findViewById(views[i])).getText().toString();
            assertEquals(Html.fromHtml(activity.getString(texts[i])).toString(), shown);
            // The shown text is the failure message, so a failing case prints it.
            assertFalse(shown, shown.contains("<"));
        }
    }
}
