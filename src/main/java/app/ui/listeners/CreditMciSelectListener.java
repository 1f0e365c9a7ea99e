/*
 * Switches CreditSimcardActivity's selection from btnMtn to btnMci on click. It swaps the two
 * button images and clears the shared mtnSelected flag that CreditMtnSelectListener sets.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.CreditSimcardActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class CreditMciSelectListener extends ScaleTouchListener {

    public final CreditSimcardActivity activity;

    public CreditMciSelectListener(CreditSimcardActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When mtnSelected is already false the click does nothing, so repeated clicks leave the
        // images as they are.
        if (activity.mtnSelected) {
            activity.btnMtn.setImageResource(R.mipmap.mtn_deactive_icon);
            activity.btnMci.setImageResource(R.mipmap.tci_active_icon);
            activity.mtnSelected = false;

        }
    }
}
