/*
 * Touch-scaling click handler for output 8's Off button: it lights Off among the three output 8
 * buttons, then builds a command for the selected location's device model with value "80" and
 * sends it through OutputStatus.sendStatusCommand. The status8State string, shared with the
 * Momentary and On handlers, records which button is lit.
 */
package app.ui.listeners;

import android.view.View;

import app.util.CommandFormatter;
import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status8OffClickListener extends ScaleTouchListener {
    public final OutputStatus outputStatus;

    public Status8OffClickListener(OutputStatus outputStatus, Config scaleConfig) {
        super(scaleConfig);
        this.outputStatus = outputStatus;
    }

    @Override
    public void onClick(View v) {
        // Icons change only when the state is not already "off", but a command is sent on every
        // tap.
        if (!outputStatus.status8State.equals("off")) {
            outputStatus.btnStatus8On.setImageResource(R.mipmap.btn_deactive_on);
            outputStatus.btnStatus8Off.setImageResource(R.mipmap.btn_active_off);
            outputStatus.btnStatus8Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            outputStatus.status8State = "off";
        }

        String result_str;
        // B600 uses template "*pass*58#num#", B400 "*pass*48#num#", any other model "*pass*num#";
        // "80" fills the num placeholder in each.
        if (outputStatus.selectedLocation.getDevoceModel().equals("B600")) {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*58#num#", "pass", "num", "80");
            OutputStatus.sendStatusCommand(outputStatus, result_str);
        } else if (outputStatus.selectedLocation.getDevoceModel().equals("B400")) {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*48#num#", "pass", "num", "80");
            OutputStatus.sendStatusCommand(outputStatus, result_str);
        } else {
            result_str = CommandFormatter.buildCommand(outputStatus.selectedLocation, "*pass*num#", "pass", "num", "80");
            OutputStatus.sendStatusCommand(outputStatus, result_str);
        }
    }
}
