/*
 * Sets status 6 on OutputStatus to on. It marks btnStatus6On active and the other two status-6
 * buttons inactive, records "on" in status6State, and sends a model-specific command through
 * OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status6OnClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status6OnClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // Skipped when status6State is already "on", so the images are left untouched on repeat
        // clicks.
        if (!status.status6State.equals("on")) {
            status.btnStatus6On.setImageResource(R.mipmap.btn_active_on);
            status.btnStatus6Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus6Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status.status6State = "on";
        }
        // Sent on every click with "61". The template is "*pass*58#num#" for B600, "*pass*48#num#"
        // for B400 and "*pass*num#" for any other device model.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*58#num#", "pass", "num", "61");
            OutputStatus.sendStatusCommand(status, result_str);
        } else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*48#num#", "pass", "num", "61");
            OutputStatus.sendStatusCommand(status, result_str);
        } else {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "61");
            OutputStatus.sendStatusCommand(status, result_str);
        }
    }
}
