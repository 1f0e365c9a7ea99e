/*
 * Marks btnExternalTahrit active and btnEnternalTahrit inactive in TahrikTextActivity, then fills
 * edtIrritation with msgExternalActive. TahrikInternalClickListener swaps these back.
 */
package app.ui.listeners;

import android.view.View;

import com.norvelin.s.g.s.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.TahrikTextActivity;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class TahrikExternalClickListener extends ScaleTouchListener {

    public final TahrikTextActivity activity;

    public TahrikExternalClickListener(TahrikTextActivity activity, Config config) {
        super(config);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener keeps no flag of its own; only the two images and the edit text change, on
        // every click.
        activity.btnEnternalTahrit.setImageResource(R.mipmap.btn_deactive_enternal_tahrik);
        activity.btnExternalTahrit.setImageResource(R.mipmap.btn_active_external_tahrik);
        // The edit text is overwritten with msgExternalActive, which discards any text the user
        // entered.
        activity.edtIrritation.setText(activity.msgExternalActive);
    }
}
