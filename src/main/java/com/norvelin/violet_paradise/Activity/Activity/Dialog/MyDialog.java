/*
 * The constructor builds and shows a full-width dialog with an OK text button and a No image
 * button, and reports each press to a listener. Back cannot cancel it, and neither button
 * dismisses it. The listener must therefore close it, or it stays on screen.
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

public class MyDialog {

    public Dialog dialog;
    public ImageView noButton;
    public TextView okButton;

    public MyDialog(Activity context, String title, String message, String okText, String noText, SetOnButtonClickListener listener) {
        super();



        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        // Not cancelable, so back does nothing; the dialog stays open until the listener dismisses
        // it.
        dialog.setCancelable(false);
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
        // text from the layout.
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
     * Receives the dialog itself so the caller can dismiss it; Ok is true for the OK button.
     */
    public interface SetOnButtonClickListener {
        public void GetResponse(Dialog dialog, boolean Ok);
    }
}
