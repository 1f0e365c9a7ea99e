/*
 * Handles a tap on the momentary button for output 2 in OutputStatus. It marks momentary as the
 * active image among the three output-2 buttons, stores "moment" in status2State and sends command
 * 22 for the selected location. The command template depends on the location's device model: B600
 * and B400 each have their own template, and any other model uses the plain one.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status2MomentaryClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status2MomentaryClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // The images and the state change only when output 2 was not already momentary; the
        // command is sent on every tap regardless.
        if (!status.status2State.equals("moment")) {
            status.btnStatus2On.setImageResource(R.mipmap.btn_deactive_on);
            status.btnStatus2Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus2Momentary.setImageResource(R.mipmap.btn_active_momentary);
            status.status2State = "moment";
        }

        // Model names are compared exactly and case-sensitively, so a value such as "b600" falls
        // through to the plain template.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            final String result_str1 = CommandFormatter.buildCommand(
                    status.selectedLocation, "*pass*58#num#", "pass", "num", "22");
            OutputStatus.sendStatusCommand(status, result_str1);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            final String result_str1 = CommandFormatter.buildCommand(
                    status.selectedLocation, "*pass*48#num#", "pass", "num", "22");
            OutputStatus.sendStatusCommand(status, result_str1);
        } else {
            final String result_str1 = CommandFormatter.buildCommand(
                    status.selectedLocation, "*pass*num#", "pass", "num", "22");
            OutputStatus.sendStatusCommand(status, result_str1);
        }
    }
}
