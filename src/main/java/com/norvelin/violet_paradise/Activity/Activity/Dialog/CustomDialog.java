/*
 * Shows a yes/no dialog as soon as it is constructed and reports the choice to a listener. Each
 * button first dismisses the dialog and then calls setOkDialog with true for yes or false for no.
 * The listener therefore receives a dialog that is already closed.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.norvelin.violet_paradise.R;

public class CustomDialog {

    public Dialog dialog;
    public ImageView dialogYesBtn , dialogNoBtn;

    public CustomDialog(final Context context ,final setYesDialog listener ){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        // Because the dialog is cancelable, pressing back closes it without any call to the
        // listener.
        dialog.setCancelable(true);
        dialogYesBtn = dialog.findViewById(R.id.btn_yes);
        dialogNoBtn = dialog.findViewById(R.id.btn_no);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialogYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
                listener.setOkDialog(dialog,true);

            }
        });

        dialogNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.setOkDialog(dialog,false);
            }
        });

    }


    /**
     * Implemented by callers; res is true for yes and false for no.
     */
    public interface setYesDialog{
        void setOkDialog(Dialog dialog, boolean res);
    }
}
