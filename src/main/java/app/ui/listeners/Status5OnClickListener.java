/*
 * Sets status 5 on OutputStatus to on. It marks btnStatus5On active and the off and momentary
 * buttons inactive, records "on" in status5State, and sends a CommandFormatter-built command
 * through OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status5OnClickListener extends ScaleTouchListener {

    public final OutputStatus status;

    public Status5OnClickListener(OutputStatus status, Config config) {
        super(config);
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // The images and status5State change only on a transition into "on"; repeated clicks skip
        // this block.
        if (!status.status5State.equals("on")) {
            status.btnStatus5On.setImageResource(R.mipmap.btn_active_on);
            status.btnStatus5Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus5Momentary.setImageResource(R.mipmap.btn_deactive_momentary);
            status.status5State = "on";
        }
        // The command is still sent on each click with "51". The template is chosen by model:
        // "*pass*58#num#" for B600, "*pass*48#num#" for B400 and "*pass*num#" for any other.
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation,"*pass*58#num#","pass","num", "51" );
            OutputStatus.sendStatusCommand(status,result_str);
        }else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation,"*pass*48#num#","pass","num", "51" );
            OutputStatus.sendStatusCommand(status,result_str);
        }else {

            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "51");
            OutputStatus.sendStatusCommand(status, result_str);
        }
       }
}
