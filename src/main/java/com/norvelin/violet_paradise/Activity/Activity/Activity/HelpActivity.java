/*
 * Shows static help text: three text views are filled from HTML-formatted string resources, and
 * the toolbar back button closes the screen.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvelin.violet_paradise.R;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView help1, help2, help3, help4;
    public ImageView btnBackToolbar;
    public Toolbar toolbar;


    /**
     * Only the back button has a listener, so this is the one branch needed.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back_toolbar) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        super.setContentView(R.layout.activity_help);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        help1 = (TextView) findViewById(R.id.help1);
        help2 = (TextView) findViewById(R.id.help2);
        help3 = (TextView) findViewById(R.id.help3);
        help4 = (TextView) findViewById(R.id.help4);
        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // Html.fromHtml turns the markup in each string resource into styled text. The third view
        // gets help11_4, so resource names do not follow the view numbering.
        help1.setText(Html.fromHtml(getResources().getString(R.string.help11_1)));
        help2.setText(Html.fromHtml(getResources().getString(R.string.help11_2)));
        help3.setText(Html.fromHtml(getResources().getString(R.string.help11_4)));
    }
}
