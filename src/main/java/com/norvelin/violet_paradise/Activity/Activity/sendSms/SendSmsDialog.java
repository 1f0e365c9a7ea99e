/*
 * Builds and shows a full-width confirmation dialog with no title bar, then reports the user's
 * choice through a setYesDialog callback. No dismisses the dialog and reports false. Yes reports
 * true and leaves the dialog open, so the listener, which is given the dialog, has to close it.
 */
package com.norvelin.violet_paradise.Activity.Activity.sendSms;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvelin.violet_paradise.R;

public class SendSmsDialog {


    public  Button yesButton;
    public  Button noButton;
    public  TextView titleView;
    public Dialog dialog;
    /**
     * Receives the dialog and true for Yes or false for No.
     */
    public interface setYesDialog{
        void setOkDialog(Dialog dialog,boolean isDialog);
    }

    public SendSmsDialog(final Context context, final String title, final String yesbutton, final String nobutton, final setYesDialog listener)  {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_send_sms);
        // With this set, the back key and taps outside do not close the dialog, so only the
        // buttons or the listener can end it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this. yesButton = dialog.findViewById(R.id.btnyes);
        this.noButton = dialog.findViewById(R.id.btnno);
        this.titleView = dialog.findViewById(R.id.txttitle);
        dialog.show();

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is already dismissed when the listener hears false.
                listener.setOkDialog(dialog,false);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {


            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(View view) {
                // Yes does not dismiss the dialog, so the listener has to dismiss it.
                listener.setOkDialog(dialog,true);
            }
        });
     this.titleView.setText(title);
     // An empty label keeps the button text from the layout. A null label throws a
     // NullPointerException at equals, so callers pass "" rather than null.
     if(!yesbutton.equals(""))yesButton.setText(yesbutton);;
     if(!nobutton.equals(""))noButton.setText(nobutton);


    }

}
