/*
 * Touch-scaling click handler that sends the fixed code-13 command for the selected location
 * through OutputStatus.sendStatusCommand.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class OutputResetListener extends ScaleTouchListener {
    public final OutputStatus outputStatus;

    public OutputResetListener(OutputStatus outputStatus, Config scaleConfig) {
        super(scaleConfig);
        this.outputStatus = outputStatus;
    }

    @Override
    public void onClick(View v) {
        // Password "1234" gives "*1234**13"; selectedLocation must be non-null here.
        String result_str = String.format("*%s**13", outputStatus.selectedLocation.getPass());
        OutputStatus.sendStatusCommand(outputStatus, result_str);
    }
}
