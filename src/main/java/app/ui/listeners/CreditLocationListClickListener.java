/*
 * Opens a DialogShowLocationList from CreditSimcardActivity when the bound view is clicked. The
 * Config passed to the superclass sets the scale-touch behaviour.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.DialogShowLocationList;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class CreditLocationListClickListener extends ScaleTouchListener {

    public final CreditSimcardActivity activity;

    public CreditLocationListClickListener(CreditSimcardActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new dialog instance and shows it through the activity's support
        // fragment manager, with an empty tag.
        new DialogShowLocationList().show(activity.getSupportFragmentManager(), "");
    }
}
