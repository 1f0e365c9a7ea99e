package com.norvelin.violet_paradise.Activity.Activity.utils;

import android.content.Context;
import android.telephony.SmsManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Sends a command by SMS, and plays the tap animation on a button.
 */
public class Utils {

    /**
     * Sends text to phone as one SMS through the platform's SmsManager, with no sent or delivery
     * report.
     */
    public static void sendSMSMessage(Context context, String phone, String text) {
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
    }

    /**
     * Shrinks and dims the view over 100 ms; it shows as before once the animation ends.
     */
    public static void iconAnim(View view) {
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animation.addAnimation(new AlphaAnimation(1f, 0.75f));
        animation.setDuration(100);
        view.startAnimation(animation);
    }
}
