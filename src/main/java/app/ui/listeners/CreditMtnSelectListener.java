/*
 * Does the reverse of CreditMciSelectListener: on click it marks btnMtn active and btnMci inactive
 * in CreditSimcardActivity, and sets the shared mtnSelected flag to true.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class CreditMtnSelectListener extends ScaleTouchListener {

    public final CreditSimcardActivity activity;

    public CreditMtnSelectListener(CreditSimcardActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs only while mtnSelected is false, and the flag and both images change together, so
        // they stay in step across the two listeners.
        if (!activity.mtnSelected) {
            activity.btnMtn.setImageResource(R.mipmap.mtn_active_icon);
            activity.btnMci.setImageResource(R.mipmap.tci_deactive_icon);
            activity.mtnSelected = true;
        }
    }
}
