/*
 * Routes a click on the bound view to OutputStatus.onBackPressed, so the button behaves like the
 * back action for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;

public class OutputBackClickListener implements View.OnClickListener {

    public final OutputStatus status;

    public OutputBackClickListener(OutputStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        status.onBackPressed();
    }
}
