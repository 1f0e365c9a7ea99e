/*
 * Shows the app settings screen, where two image toggles choose admin or user mode and other
 * buttons open help or run account-type and factory-reset actions. onCreate binds the views, sets
 * the starting toggle state from DataManager.isAdminUser, and attaches scale-on-touch listeners to
 * the account-type and factory-reset buttons. onClick handles the back button, the two toggles and
 * the help button. The adminMode field always matches whichever toggle icon is shown as active.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AccountTypeTouchListener;
import app.ui.listeners.FactoryResetTouchListener;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.R;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class AppSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView swithAdmin;
    public ImageView swithUser;
    public ImageView btnHelp;
    public ImageView btnAccountType;
    public ImageView btnFactoryReset;
    public Activity activity;
    public DataManager dataManager;
    public DatabaseHandler databaseHandler;
    public ImageView btnBackToolbar;
    public boolean adminMode;
    /**
     * Holds the settings passed to ScaleTouchListener.Config and is shared by both touch listeners
     * created in onCreate.
     */
    public ScaleTouchListener.Config touchConfig;



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back_toolbar) {
            onBackPressed();
        } else if (view.getId() == R.id.swith_admin) {
            // Clicking the toggle that is already active does nothing, so the icons and the flag
            // stay as they are.
            if (!adminMode) {
                swithAdmin.setImageResource(R.mipmap.admin_active_icon);
                swithUser.setImageResource(R.mipmap.user_deactive_icon);
                adminMode = true;
            }

        } else if (view.getId() == R.id.swith_user) {
            if (adminMode) {
                swithUser.setImageResource(R.mipmap.user_active_icon);
                swithAdmin.setImageResource(R.mipmap.admin_deactive_icon);
                adminMode = false;
            }


        } else if (view.getId() == R.id.btn_help_dialog) {
            // Uses the activity field set in onCreate as the dialog's context.
            new HelpDialog(activity, "راهنمای تنظیمات اپلیکیشن", getString(R.string.help1_2));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_app_setting);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        swithAdmin = (ImageView) findViewById(R.id.swith_admin);
        swithAdmin.setOnClickListener(this);
        swithUser = (ImageView) findViewById(R.id.swith_user);
        swithUser.setOnClickListener(this);
        // The account-type and factory-reset buttons also use this click listener, but onClick has
        // no branch for their ids. Their actions come from the touch listeners set at the end of
        // onCreate.
        btnAccountType = (ImageView) findViewById(R.id.btn_account_type);
        btnAccountType.setOnClickListener(this);
        btnFactoryReset = (ImageView) findViewById(R.id.btn_factory_reset);
        btnFactoryReset.setOnClickListener(this);
        btnHelp = (ImageView) findViewById(R.id.btn_help_dialog);
        btnHelp.setOnClickListener(this);

        activity = this;
        dataManager = new DataManager(this);
        databaseHandler = new DatabaseHandler(this);
        // The toggle starts from the value DataManager reports, so every visit begins in that mode
        // whatever was clicked before.
        if (dataManager.isAdminUser()) {
            swithAdmin.setImageResource(R.mipmap.admin_active_icon);
            swithUser.setImageResource(R.mipmap.user_deactive_icon);
            adminMode = true;
        } else {
            swithUser.setImageResource(R.mipmap.user_active_icon);
            swithAdmin.setImageResource(R.mipmap.admin_deactive_icon);
            adminMode = false;
        }

        touchConfig = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnAccountType.setOnTouchListener(new AccountTypeTouchListener(this, touchConfig));
        btnFactoryReset.setOnTouchListener(new FactoryResetTouchListener(this, touchConfig));
    }
}
