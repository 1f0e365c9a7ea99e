/*
 * Handles the momentary button of output 3. It updates the three output 3 button images and the
 * status3State field, then builds a command for the selected location's device model and passes it
 * to OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

import app.util.CommandFormatter;

/**
 * Momentary button of output 3 on {@link OutputStatus}: marks it as selected and sends
 * command "32" in the format of the selected device model.
 */
public class Status3MomentaryClickListener extends ScaleTouchListener {
    private final OutputStatus activity;

    public Status3MomentaryClickListener(OutputStatus activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The images and state change only when output 3 is not already momentary, but the command
        // is sent on every click, repeats included.
        if (!activity.status3State.equals("moment")) {
            activity.btnStatus3On.setImageResource(R.mipmap.btn_deactive_on);
            activity.btnStatus3Off.setImageResource(R.mipmap.btn_deactive_off);
            activity.btnStatus3Momentary.setImageResource(R.mipmap.btn_active_momentary);

            // The string "moment" is the marker that the check above compares against on the next
            // click.
            activity.status3State = "moment";
        }
        // selectedLocation and its device model must be non-null here, since equals is called on
        // the model.
        if (activity.selectedLocation.getDevoceModel().equals("B600")) {
            // The branches differ only in their template: B600 adds a 58 field, B400 a 48 field,
            // and any other model uses just the pass and num fields. Code 32 and the placeholder
            // names are the same in all three.
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*58#num#", "pass", "num", "32");

            OutputStatus.sendStatusCommand(activity, result_str);
        } else if (activity.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*48#num#", "pass", "num", "32");

            OutputStatus.sendStatusCommand(activity, result_str);
        } else {
            String result_str = CommandFormatter.buildCommand(activity.selectedLocation, "*pass*num#", "pass", "num", "32");

            OutputStatus.sendStatusCommand(activity, result_str);

        }
    }
}
