/*
 * Inflates the fixed first intro-page layout and returns it; the fragment holds no state, reads no
 * arguments, and wires no listeners, so its content lives entirely in the layout.
 */
package com.norvelin.violet_paradise.Activity.Activity.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvelin.violet_paradise.R;

public class IntroScreen1 extends Fragment {

     @Nullable
     @Override
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          View view = inflater.inflate(R.layout.fragment_intro_screen1, container, false);
          return view;
     }
}
