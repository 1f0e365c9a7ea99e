/*
 * Sets status 6 on OutputStatus to off. It shows only btnStatus6Off as active among the three
 * status-6 buttons, sets status6State to "off", and sends a command built by CommandFormatter
 * through OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status6OffClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status6OffClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View v) {
                    /* When Button Deactive */
        if (!status.status6State.equals("off")) {
            status.btnStatus6On.setImageResource(R.mipmap.btn_deactive_on);
            status.btnStatus6Off.setImageResource(R.mipmap.btn_active_off);
            status.btnStatus6Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status.status6State = "off";
        }
        // This runs whether or not the state just changed, so each click sends again. The B600 and
        // B400 models get "*pass*58#num#" and "*pass*48#num#", any other model gets "*pass*num#",
        // and "60" is passed along with the tokens "pass" and "num" in all three.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*58#num#", "pass", "num", "60");
            OutputStatus.sendStatusCommand(status, result_str);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*48#num#", "pass", "num", "60");
            OutputStatus.sendStatusCommand(status, result_str);
        } else {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "60");
            OutputStatus.sendStatusCommand(status, result_str);
        }
    }
}
