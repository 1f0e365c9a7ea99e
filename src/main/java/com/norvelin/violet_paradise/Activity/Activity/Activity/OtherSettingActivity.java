/*
 * Shows a tabbed screen whose pages come from NumberPermissionAdapter, placed behind a password
 * dialog. onCreate connects the TabLayout to the ViewPager and then opens a PasswordDialog. The
 * dialog closes only when "1111" is entered, and cancelling leaves the screen.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvelin.violet_paradise.Activity.Activity.Adapter.NumberPermissionAdapter;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.PasswordDialog;
import com.norvelin.violet_paradise.R;

public class OtherSettingActivity extends AppCompatActivity implements View.OnClickListener {

    //Activity
    public Activity activity;
    //ToolbarButton
    public ImageView btnBackToolbar;

    //View
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_toolbar:
                onBackPressed();
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_number_permition_tab);
        activity = this;

        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);


        // The adapter is built on the support FragmentManager, so the pages are fragments that the
        // ViewPager manages.
        NumberPermissionAdapter adapter = new NumberPermissionAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager fills the tabs from the adapter's pages and keeps the tab selection
        // in step with swiping.
        tabLayout.setupWithViewPager(viewPager);

        new PasswordDialog(activity, new PasswordDialog.setYesDialog() {
            @Override
            public void setOkDialog(Dialog dialog, boolean click, String password) {
                // `click` is true when the user confirms; false means the dialog was cancelled.
                if (click) {
                    if (password.equals("1111")) {
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "رمز ورود نامعتبر", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Cancelling closes the activity, so the tabs cannot be reached without the
                    // password.
                    onBackPressed();
                }
            }
        });

    }

}
