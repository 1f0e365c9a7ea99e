/*
 * Handles a press of the on button for output 2. It switches the three output-2 button images so
 * only on looks active and records the state as "on". It then sends a command built from the
 * selected location, with 21 as the num value. The template depends on the device model: B600 and
 * B400 each add their own code, and other models use the plain template.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status2OnClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status2OnClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // Images and state change only when the state differs, but the command below is sent on
        // every click, even if on is already selected.
        if (!status.status2State.equals("on")) {
            status.btnStatus2On.setImageResource(R.mipmap.btn_active_on);
            status.btnStatus2Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus2Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status.status2State = "on";
        }
        String result_str;
        // The template, the placeholder names pass and num, and the value go to
        // CommandFormatter.buildCommand. getDevoceModel() must not be null, since equals is called
        // on its result.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*58#num#", "pass", "num", "21");
            OutputStatus.sendStatusCommand(status, result_str);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*48#num#", "pass", "num", "21");
            OutputStatus.sendStatusCommand(status, result_str);
        } else {
            result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "21");
            OutputStatus.sendStatusCommand(status, result_str);
        }
    }
}
