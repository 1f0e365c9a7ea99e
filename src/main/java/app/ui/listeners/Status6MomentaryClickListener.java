/*
 * Momentary control for output 6 on the output status screen. A click marks momentary as the
 * chosen mode, then builds a command for the selected location and sends it through
 * OutputStatus.sendStatusCommand. The three images and status6State change only when momentary was
 * not already chosen, but the command is sent on every click, so repeated taps resend it.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status6MomentaryClickListener extends ScaleTouchListener {
    public final OutputStatus status;

    public Status6MomentaryClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        if (!status.status6State.equals("moment")) {
            status.btnStatus6On.setImageResource(R.mipmap.btn_deactive_on);
            status.btnStatus6Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus6Momentary.setImageResource(R.mipmap.btn_active_momentary);
            status.status6State = "moment";
        }

        // The template follows the location's model: B600 and B400 each have their own prefix and
        // every other model uses the plain template. Code 62 is the same in all three branches.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String resultStr = CommandFormatter.buildCommand(status.selectedLocation,
                    "*pass*58#num#", "pass", "num", "62");
            OutputStatus.sendStatusCommand(status, resultStr);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String resultStr = CommandFormatter.buildCommand(status.selectedLocation,
                    "*pass*48#num#", "pass", "num", "62");
            OutputStatus.sendStatusCommand(status, resultStr);
        } else {
            String resultStr = CommandFormatter.buildCommand(status.selectedLocation,
                    "*pass*num#", "pass", "num", "62");
            OutputStatus.sendStatusCommand(status, resultStr);
        }
    }
}
