/*
 * The constructor builds and shows a borderless, full-width dialog from the bluetooth layout, with
 * an OK text button and a No image button. Each button reports to the caller's listener with the
 * dialog and true or false. Neither button closes the dialog, so the listener must dismiss it.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.violet_paradise.R;

public class BluetoothDialog {

    public Dialog dialog;
    public ImageView noButton;
    public TextView okButton;

    public BluetoothDialog(Activity context, String title, String message, String okText, String noText, SetOnButtonClickListener listener) {
        super();



        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_bluetooth);
        dialog.setCancelable(true);
        // The transparent background lets the layout's own shape show in place of the default
        // dialog frame. The next line stretches the window to full width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        okButton = dialog.findViewById(R.id.btnOk);
        noButton = dialog.findViewById(R.id.btnNo);
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.GetResponse(dialog, true);
            }
        });
        // okText must be non-null, since equals is called on it. An empty value keeps the button
        // text set in the layout.
        if (!okText.equals(""))
            okButton.setText(okText);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.GetResponse(dialog, false);
            }
        });



    }

    /**
     * Callback that receives the shown dialog, with true for OK or false for No.
     */
    public interface SetOnButtonClickListener {
        public void GetResponse(Dialog dialog, boolean Ok);
    }
}
