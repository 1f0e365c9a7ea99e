/*
 * Sets up the first-run screen from its layout, looks up the pager and the start button, and
 * routes the button's clicks to this activity. The three intro fragments go into one
 * ViewPagerTabAdapter, which the pager then receives. The two views are kept in public fields, set
 * in onCreate, so they are null until onCreate has run.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvelin.violet_paradise.Activity.Activity.Adapter.ViewPagerTabAdapter;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.IntroScreen1;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.IntroScreen2;
import com.norvelin.violet_paradise.Activity.Activity.Fragment.introScreen3;
import com.norvelin.violet_paradise.R;

/**
 * First-run introduction. Shows the three intro pages in a pager; the start button opens
 * MainActivity and finishes, so the intro does not stay in the back stack.
 */
public class IntroScreen extends AppCompatActivity implements View.OnClickListener {
    public ViewPager viewPager;
    public Button btnStart;

    @Override
    public void onClick(View v) {
        // Clicks are checked by id, so any other view routed here does nothing.
        if (v.getId() == R.id.btn_start) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        btnStart = (Button) findViewById(R.id.btn_start);
        btnStart.setOnClickListener(this);

        ViewPagerTabAdapter adapter = new ViewPagerTabAdapter(getSupportFragmentManager());
        // The fragments are added in page order, each with an empty title.
        adapter.addFragment(new IntroScreen1(), "");
        adapter.addFragment(new IntroScreen2(), "");
        adapter.addFragment(new introScreen3(), "");
        // setAdapter comes after all three addFragment calls.
        viewPager.setAdapter(adapter);
    }
}
