package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.A;
import com.norvelin.violet_paradise.Activity.Activity.utils.InputFilterMinMax;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.CommandFormatter;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    @Test
    public void templatesGetThePasswordAndTheCodeAndTransportsTheirSuffix() {
        Location location = new Location();
        location.setPass("1234");
        assertEquals("*1234*45#val#", CommandFormatter.buildCommand(location, "*pass*com#val#", "pass", "com", "45"));
        assertEquals("*1234*58#31#", CommandFormatter.formatLocationCommand(location, "*pass*58#num#", "pass", "num", "31"));
        assertEquals("*1234*61#B", CommandFormatter.appendSuffix("*1234*61#", "B"));
    }

    @Test
    public void bothPreferenceNamesShareOneStore() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", PreferenceHelper.getString(context, "connection"));
        A.setString(context, "connection", "Wifi");
        assertEquals("Wifi", PreferenceHelper.getString(context, "connection"));
        PreferenceHelper.setBoolean(context, "isFirstOne", false);
        assertEquals(false, A.getBoolean(context, "isFirstOne", true));
    }

    @Test
    public void minMaxFilterRefusesValuesOutsideItsBounds() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new InputFilterMinMax(1, 20)});
        field.setText("21");
        assertTrue(field.getText().toString().isEmpty());
        field.setText("0");
        assertTrue(field.getText().toString().isEmpty());
        field.setText("20");
        assertEquals("20", field.getText().toString());
    }
}
