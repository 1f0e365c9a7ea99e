/*
 * On each click, shows a new DialogShowLocationList from MainActivity's support fragment manager
 * with an empty tag. The Config passed in sets the superclass's scale-touch behaviour.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.DialogShowLocationList;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class MainLocationListClickListener extends ScaleTouchListener {

    public final MainActivity activity;

    public MainLocationListClickListener(MainActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogShowLocationList().show(activity.getSupportFragmentManager(),"");
    }
}
