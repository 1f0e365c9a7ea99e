/*
 * Shows a non-cancelable dialog with a password field and yes/no buttons. Yes passes the typed
 * text to the listener with true and leaves the dialog open, so the listener can check the
 * password and then dismiss or keep asking. No dismisses the dialog first and reports false with
 * an empty password.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.norvelin.violet_paradise.R;

public class PasswordDialog {

    public Dialog dialog;
    public Button yesButton ;
    public EditText passwordInput;
    public Button noButton;

    public PasswordDialog(final Context context ,final setYesDialog listener ){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password);
        dialog.setCancelable(false);
        yesButton = dialog.findViewById(R.id.dialog_yes_btn);
        noButton = dialog.findViewById(R.id.dialog_no_btn);
        passwordInput = dialog.findViewById(R.id.edit_password);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when Yes is pressed, so the listener receives whatever text is
                // typed at that moment.
                listener.setOkDialog(dialog,true,passwordInput.getText().toString());
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.setOkDialog(dialog,false,"");
            }
        });

    }


    /**
     * res tells which button was pressed; password holds the field text only when res is true.
     */
    public interface setYesDialog{
        void setOkDialog(Dialog dialog, boolean res, String password);
    }
}
