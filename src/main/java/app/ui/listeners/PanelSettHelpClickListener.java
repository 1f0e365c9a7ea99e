package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.PanelSettActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;

/**
 * Help icon on the Panel Settings screen — opens a {@link HelpDialog}. */
public class PanelSettHelpClickListener implements View.OnClickListener {

    private final PanelSettActivity activity;

    public PanelSettHelpClickListener(PanelSettActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The body text comes from the help10 string resource.
        new HelpDialog(activity, "راهنمای تنظیمات پنل", activity.getResources().getString(R.string.help10));

    }
}
