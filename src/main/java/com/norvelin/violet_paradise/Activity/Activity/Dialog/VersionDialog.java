/*
 * The constructor shows a cancelable dialog whose only content is the given version string, placed
 * in the layout's version TextView. No click handlers are set, so the dialog closes only through
 * cancellation.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.norvelin.violet_paradise.R;

public class VersionDialog {

    public Dialog dialog;
    public TextView versionText;

    public VersionDialog(Context context , String version ){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.version_dialog);
        dialog.setCancelable(true);

        versionText = dialog.findViewById(R.id.txtVersion);

        versionText.setText(version);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
}
