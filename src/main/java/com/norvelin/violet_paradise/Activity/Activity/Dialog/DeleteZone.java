/*
 * Shows a dialog where the user picks one of nine zones in a spinner and one of two radio actions,
 * then builds a two-digit code for the listener. The delete button turns the checked radio into a
 * leading digit, 9 for enable or 8 for delete, and appends the spinner position plus one. The
 * delete button leaves the dialog open, so the listener decides when to close it. The close button
 * dismisses the dialog and reports false with no code.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

public class DeleteZone {

    public Dialog dialog;
    public Spinner zoneSpinner;
    public Button deleteButton;
    public Button closeButton;
    public RadioButton deleteRadio;
    public RadioButton enableRadio;

    public DeleteZone(final Activity context ,final setYesDialog listener ){

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_zone_dialog);
        dialog.setCancelable(true);
        zoneSpinner = dialog.findViewById(R.id.sp_zones);
        enableRadio = dialog.findViewById(R.id.chk_enable);
        deleteRadio = dialog.findViewById(R.id.chk_delete);
        closeButton = dialog.findViewById(R.id.btn_close);
        deleteButton = dialog.findViewById(R.id.btn_delete_zone);

        // The order of these nine labels matters, because the code sent to the listener is built
        // from the selected index, not from the label text.
        ArrayList<String> zones = new ArrayList<>();

        zones.add("زون 1");
        zones.add("زون 2");
        zones.add("زون 3");
        zones.add("زون 4");
        zones.add("زون 5");
        zones.add("زون 6");
        zones.add("زون 7");
        zones.add("زون 8");
        zones.add("زون 9");


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, zones);

        adapter.setDropDownViewResource(R.layout.spinnet_text);
        zoneSpinner.setAdapter(adapter);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String typeZone = "";

                // If neither radio is checked, a toast asks for a choice and the listener is not
                // called.
                if (enableRadio.isChecked()) {
                    typeZone = "9";

                } else {
                    if (deleteRadio.isChecked()) {
                        typeZone = "8";
                    } else {
                        Toast.makeText(context, "لطفا یک مورد را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Template replacement builds the code. With enable checked and the third zone at
                // position 2, "typecode" becomes "9code" and then "93"; delete with the first zone
                // gives "81". Positions 0 to 8 map to zone numbers 1 to 9.
                listener.setOkDialog(dialog,true, "typecode".replace("type", typeZone).replace("code",
                        String.valueOf(zoneSpinner.getSelectedItemPosition() + 1)));

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.setOkDialog(dialog,false,"");
            }
        });

    }


    /**
     * res is true with a code when the delete button is pressed, or false with an empty code when
     * close is pressed.
     */
    public interface setYesDialog{
        void setOkDialog(Dialog dialog, boolean res, String code);
    }
}
