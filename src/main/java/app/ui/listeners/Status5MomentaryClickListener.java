/*
 * Sets status 5 on the OutputStatus screen to momentary. It switches the three status-5 images so
 * that only btnStatus5Momentary shows active and sets status5State to "moment". It then builds a
 * command with CommandFormatter for the selected location's device model and sends it through
 * OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import app.util.CommandFormatter;
import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class Status5MomentaryClickListener  extends ScaleTouchListener {

    public final OutputStatus status;

    public Status5MomentaryClickListener(OutputStatus status, Config config) {
            super(config);
            this.status = status;

        }

        @Override
        public void onClick(View v) {
        // The images and state change only when the state differs, but the command below is sent
        // on every click, even when "moment" was already set.
        if (!status.status5State.equals("moment")) {
            status.btnStatus5On.setImageResource(R.mipmap.btn_deactive_on);
            status.btnStatus5Off.setImageResource(R.mipmap.btn_deactive_off);
            status.btnStatus5Momentary.setImageResource(R.mipmap.btn_active_momentary);
            status.status5State = "moment";
        }
        // Only the template differs by model: "*pass*58#num#" for B600, "*pass*48#num#" for B400
        // and "*pass*num#" for any other. Each branch passes "pass", "num" and "52".
        if (status.selectedLocation.getDevoceModel().equals("B600")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation,"*pass*58#num#","pass","num", "52" );
            OutputStatus.sendStatusCommand(status,result_str);
        }else if (status.selectedLocation.getDevoceModel().equals("B400")) {
            String result_str = CommandFormatter.buildCommand(status.selectedLocation,"*pass*48#num#","pass","num", "52" );
            OutputStatus.sendStatusCommand(status,result_str);
        }else {

            String result_str = CommandFormatter.buildCommand(status.selectedLocation, "*pass*num#", "pass", "num", "52");
            OutputStatus.sendStatusCommand(status, result_str);
       }
    }
}
