/*
 * Opens the OutputStatus screen from MainActivity only when ConstantsValue.selectedLocation and
 * MainActivity.location are both set and the latter has a name. Otherwise it shows the same
 * HelpDialog text as MainChargeClickListener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.OutputStatus;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class MainOutputClickListener extends ScaleTouchListener {

    public final MainActivity activity;

    public MainOutputClickListener(MainActivity activity, Config config) {
            super(config);
            this.activity = activity;

        }

        @Override
        public void onClick(View v) {
        // The checks run left to right and stop at the first failure, so getName is called only
        // after MainActivity.location is known to be non-null.
        if (ConstantsValue.selectedLocation != null && MainActivity.location != null && MainActivity.location.getName() != null) {
            activity.startActivity(new Intent(activity.activity, OutputStatus.class));

        } else {
            new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید " );
        }
    }
}
