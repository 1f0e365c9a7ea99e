/*
 * Sets status 5 on OutputStatus to off. Only btnStatus5Off is left showing active and status5State
 * becomes "off". A command for the selected location's device model is then built by
 * CommandFormatter and sent through OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status5OffClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status5OffClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View v) {
              /* When Button Deactive */
        if (!status.status5State.equals("off")) {
            status.btnStatus5On.setImageResource(R.mipmap.btn_deactive_on);
            status.btnStatus5Off.setImageResource(R.mipmap.btn_active_off);
            status.btnStatus5Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status.status5State = "off";
        }
        // The command is sent on every click, even when status5State was already "off". The model
        // picks the template ("*pass*58#num#" for B600, "*pass*48#num#" for B400, "*pass*num#"
        // otherwise), and "50" is the value passed in each branch.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*58#num#", "pass", "num", "50");
            OutputStatus.sendStatusCommand(status, result_str);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*48#num#", "pass", "num", "50");
            OutputStatus.sendStatusCommand(status, result_str);
        } else {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "50");
            OutputStatus.sendStatusCommand(status, result_str);
        }
    }
}
