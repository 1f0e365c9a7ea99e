/*
 * Touch-scaling click handler for output 1's On button: it lights On among the three output 1
 * buttons, then builds a command for the selected location's device model with value "11" and
 * sends it through OutputStatus.sendStatusCommand. The status1State string, shared with the
 * activity, records which button is lit.
 */
package app.ui.listeners;

import android.view.View;

import app.util.CommandFormatter;
import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status1OnClickListener extends ScaleTouchListener {
    public final OutputStatus outputStatus;

    public Status1OnClickListener(OutputStatus outputStatus, Config scaleConfig) {
        super(scaleConfig);
        this.outputStatus = outputStatus;
    }

    @Override
    public void onClick(View v) {
        // Icons change only when the state is not already "on", but the command below is sent on
        // every tap.
        if (!outputStatus.status1State.equals("on")) {
            outputStatus.btnStatus1On.setImageResource(R.mipmap.btn_active_on);
            outputStatus.btnStatus1Off.setImageResource(R.mipmap.btn_deactive_off);
            outputStatus.btnStatus1Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            outputStatus.status1State = "on";
        }

        String result_str;
        // B600 uses template "*pass*58#num#", B400 "*pass*48#num#", any other model "*pass*num#";
        // "11" fills the num placeholder in each.
        if (outputStatus.selectedLocation.getDevoceModel().equals("B600")) {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*58#num#", "pass", "num", "11");
        } else if (outputStatus.selectedLocation.getDevoceModel().equals("B400")) {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*48#num#", "pass", "num", "11");
        } else {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*num#", "pass", "num", "11");
        }
        OutputStatus.sendStatusCommand(outputStatus, result_str);
    }
}
