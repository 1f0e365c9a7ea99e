/*
 * The constructor shows a cancelable dialog with a title, a detail text and an exit button that
 * closes it. The detail string is parsed as HTML, so tags in it format the text, while the title
 * is shown as given.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvelin.violet_paradise.R;

public class HelpDialog {

    public Dialog dialog;
    public TextView title , detail ;
    public ImageView exitButton;

    public HelpDialog(Context context , String titletext, String detailText) {


        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        dialog.setCancelable(true);

        title = dialog.findViewById(R.id.txtTitle);
        detail = dialog.findViewById(R.id.txtDitail);
        exitButton = dialog.findViewById(R.id.btn_exit);

        title.setText(titletext);
        // Html.fromHtml renders markup such as bold text or line-break tags. Plain text shows
        // mostly unchanged, apart from whitespace being collapsed.
        detail.setText(Html.fromHtml(detailText));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The exit button only dismisses the dialog; no result is passed back to the caller.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
