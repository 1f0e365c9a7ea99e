/*
 * Shows a cancelable confirmation dialog as soon as it is constructed, with yes and no image
 * buttons. Each button dismisses the dialog before calling the listener with true or false. The
 * listener therefore never needs to close it.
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

public class SendDialog {

    public Dialog dialog;
    public ImageView dialogYesBtn , dialogNoBtn;

    public SendDialog(final Context context , final setYesDialog listener ){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_message);
        // A dialog cancelled with back produces no response at all, because no listener call is
        // made.
        dialog.setCancelable(true);
        dialogYesBtn = dialog.findViewById(R.id.dialog_yes_btn);
        dialogNoBtn = dialog.findViewById(R.id.dialog_no_btn);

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
     * res is true for yes and false for no; the dialog passed in has already been dismissed.
     */
    public interface setYesDialog{
        void setOkDialog(Dialog dialog,boolean res);
    }
}
