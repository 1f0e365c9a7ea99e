package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.R;

import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the ToggleButtonLayout library, which no reachable registry serves; written from
 * this app's callers only.
 * A row of toggles, one per item of the menu named by the layout's app:menu. Each toggle is a
 * TextView with the item's id and title; a tap selects it alone and tells the listener.
 */
public class ToggleButtonLayout extends CardView {

    private static final int SELECTED_COLOR = Color.parseColor("#7B1FA2");

    private final LinearLayout toggleContainer;
    private Function3<? super ToggleButtonLayout, ? super Toggle, ? super Boolean, ?> onToggledListener;

    public ToggleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleContainer = new LinearLayout(context);
        addView(toggleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        int menuId = a.getResourceId(0, 0);
        a.recycle();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuId, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            addToggle(new Toggle(item.getItemId(), item.getTitle()));
        }
    }

    public void setOnToggledListener(Function3<? super ToggleButtonLayout, ? super Toggle, ? super Boolean, ?> listener) {
        onToggledListener = listener;
    }

    private void addToggle(final Toggle toggle) {
        TextView view = new TextView(getContext());
        view.setId(toggle.id);
        view.setText(toggle.title);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        showSelected(view, false);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < toggleContainer.getChildCount(); i++) {
                    View child = toggleContainer.getChildAt(i);
                    showSelected((TextView) child, child == v);
                }
                if (onToggledListener != null) {
                    onToggledListener.invoke(ToggleButtonLayout.this, toggle, true);
                }
            }
        });
        toggleContainer.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * A selected toggle is white on purple, the others purple on white.
     */
    private static void showSelected(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setBackgroundColor(selected ? SELECTED_COLOR : Color.WHITE);
        view.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
    }
}
