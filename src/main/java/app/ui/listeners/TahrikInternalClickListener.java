/*
 * Sets TahrikTextActivity's two buttons to the btn_enternal_tahrik and btn_external_tahhrik images
 * and loads msgEnternalActive into edtIrritation. This undoes what TahrikExternalClickListener
 * shows.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TahrikTextActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class TahrikInternalClickListener extends ScaleTouchListener {

    public final TahrikTextActivity activity;

    public TahrikInternalClickListener(TahrikTextActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the external listener, this uses images without the active or deactive naming. It
        // runs unconditionally on each click, with no check of the current selection.
        activity.btnEnternalTahrit.setImageResource(R.mipmap.btn_enternal_tahrik);
        activity.btnExternalTahrit.setImageResource(R.mipmap.btn_external_tahhrik);
        // This replaces whatever is in edtIrritation with msgEnternalActive, so any text the user
        // typed is discarded.
        activity.edtIrritation.setText(activity.msgEnternalActive);
    }
}
