package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

        // The cast requires PanelSettActivity to be an AppCompatActivity; otherwise it throws
        // ClassCastException at the click. The body text comes from the help10 string resource.
        new HelpDialog((AppCompatActivity) activity, "راهنمای تنظیمات پنل", activity.getResources().getString(R.string.help10));

    }
}
