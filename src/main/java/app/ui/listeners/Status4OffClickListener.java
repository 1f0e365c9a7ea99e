/*
 * Handles the off button of output 4. It switches the three output 4 images so that only off looks
 * active, records "off" in status4State, and sends code 40 in the template chosen by the selected
 * location's device model.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

import app.util.CommandFormatter;

/**
 * Off button of output 4 on {@link OutputStatus}: marks it as selected and sends
 * command "40" in the format of the selected device model.
 */
public class Status4OffClickListener extends ScaleTouchListener{
    private final OutputStatus activity;

    public Status4OffClickListener(OutputStatus activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The state check covers only the images and the stored marker; the command is sent even
        // when output 4 is already off.
        if (!activity.status4State.equals("off")) {
            activity.btnStatus4On.setImageResource(R.mipmap.btn_deactive_on);
            activity.btnStatus4Off.setImageResource(R.mipmap.btn_active_off);
            activity.btnStatus4Momentary.setImageResource(R.mipmap.btn_deactive_momentary);

            // The stored "off" marker makes later clicks on this button skip the image update.
            activity.status4State = "off";

        }
        // The model is compared with equals, so selectedLocation and its model must be non-null
        // when this runs.
        if (activity.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*58#num#", "pass", "num", "40");

            OutputStatus.sendStatusCommand(activity, result_str);
        } else if (activity.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*48#num#", "pass", "num", "40");

            OutputStatus.sendStatusCommand(activity, result_str);
        } else {
            // Models other than B600 and B400 get the plain template without the 58 or 48 field.
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*num#", "pass", "num", "40");

            OutputStatus.sendStatusCommand(activity, result_str);

        }
    }
}
