/*
 * Opens ChargeActivity from MainActivity when the static MainActivity.location is set and has a
 * name. Otherwise it shows a HelpDialog with a fixed title and message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.norvelin.violet_paradise.Activity.Activity.Activity.ChargeActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;

public class MainChargeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainChargeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon animation runs on every click, before the location check, so it plays even when
        // only the help dialog follows.
        Utils.iconAnim(v);
        if (MainActivity.location != null && MainActivity.location.getName() != null) {
            activity.startActivity(new Intent(activity.activity, ChargeActivity.class));

        } else {
            new HelpDialog(activity.activity, "راهنمای اپلیکیشن", "لطفا برای استفاده از تمام امکانات این اپلیکیشن ابتدا در قسمت تنظیمات محل نصب حداقل یک مکان جدید وارد کنید " );
        }
    }

}
