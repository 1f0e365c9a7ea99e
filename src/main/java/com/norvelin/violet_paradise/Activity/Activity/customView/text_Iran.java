/*
 * TextView subclass whose constructors only pass their arguments through to TextView. The custom
 * typeface is not applied at construction and takes effect only after init is called.
 */
package com.norvelin.violet_paradise.Activity.Activity.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class text_Iran extends TextView{


    public text_Iran(Context context) {
        super(context);
    }


    public text_Iran(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public text_Iran(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the font asset again on each call and sets it. Typeface.createFromAsset throws if the
     * asset path is missing.
     */
    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font/b_yekan.ttf");
        setTypeface(tf);
    }
}
