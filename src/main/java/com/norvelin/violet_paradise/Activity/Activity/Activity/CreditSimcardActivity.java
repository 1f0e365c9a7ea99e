/*
 * Edits a selected location's SIM operator, report mode and password, and sends the matching
 * command through a SendDialog. LocationChange copies the shared ConstantsValue.selectedLocation
 * into location. It runs once at creation and again whenever ClassLocationListener calls back;
 * this activity registers itself as that listener in onStart and onResume. The operator icons,
 * mtnSelected and the radio buttons reflect that location. btn_save_send writes the report and SIM
 * type back into location and builds a settings code. btn_save_send2 builds a password-change code
 * from the typed password.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.CreditLocationListClickListener;
import app.ui.listeners.CreditMciSelectListener;
import app.ui.listeners.CreditMtnSelectListener;
import app.ui.listeners.CreditSimcardSendListener;
import app.ui.listeners.CreditSmsConfirmListener;


import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.HelpDialog;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import libs.mjn.scaletouchlistener.ScaleTouchListener;

public class CreditSimcardActivity extends AppCompatActivity implements View.OnClickListener, ClassLocationListener.OnLocationStateListener {
    public ImageView btnBackToolbar;
    public ImageView btnMtn;
    public ImageView btnMci;
    public TextView btnChooseLocation;
    public ImageView btnHelpDialog;
    public DatabaseHandler databaseHandler;
    public EditText txtPass;
    public ImageView btnSaveSend;
    public ImageView btnSaveSend2;
    public RadioButton rbLimit;
    public RadioButton rbFull;
    public RadioGroup radioG;

    /**
     * Defaults to true until a location with sim type 0 is loaded. It is read on save to set the
     * location's sim type.
     */
    public boolean mtnSelected = true;
    public Location location;
    public ScaleTouchListener.Config touchConfig;

    /**
     * Each call replaces location and databaseHandler and refills the password field from the
     * stored password. A sim type or report other than 0 or 1 leaves the matching views unchanged.
     * When nothing is selected, only the label is reset and the previous location stays in place.
     */
    @Override
    public void LocationChange() {
        Location selectedLocation = ConstantsValue.selectedLocation;
        if (selectedLocation != null) {
            location = selectedLocation;
            databaseHandler = new DatabaseHandler(this);
            txtPass.setText(location.getPass());
            btnChooseLocation.setText(location.getName());
            if (location.getSimType() == 1) {
                btnMtn.setImageResource(R.mipmap.mtn_active_icon);
                btnMci.setImageResource(R.mipmap.tci_deactive_icon);
                this.mtnSelected = true;
            } else if (location.getSimType() == 0) {
                this.mtnSelected = false;
                btnMtn.setImageResource(R.mipmap.mtn_deactive_icon);
                btnMci.setImageResource(R.mipmap.tci_active_icon);
            }
            if (location.getReport() == 1) {
                rbFull.setChecked(true);
            } else if (location.getReport() == 0) {
                rbLimit.setChecked(true);
            }
        } else
            btnChooseLocation.setText("انتخاب محل نصب");
    }

    @Override
    public void onClick(View view) {
        // The icon animation runs on every click, including back and help.
        Utils.iconAnim(view);
        String result_str = "";
        if (view.getId() == R.id.btn_back_toolbar) {
            onBackPressed();
        } else if (view.getId() == R.id.btn_help_dialog) {
            new HelpDialog(this, "راهنمای تنظیمات بیشتر", "در این قسمت میتوانید اپراتور سیم کارت دستگاه دزدگیر ، حالت ارسال پیام ها توسط دستگاه و رمز عبور دستگاه را تغییر دهید");
        } else if (view.getId() == R.id.btn_save_send) {
            // without a location there is nothing to save or send
            if (location == null)
                return;
            // Any checked id other than rb_limit1, including no selection at all, sets report to
            // 1.
            if (this.radioG.getCheckedRadioButtonId() == R.id.rb_limit1) {
                location.setReport(0);
            } else {
                location.setReport(1);
            }
            if (!this.mtnSelected) {
                location.setSimType(0);
            } else if (this.mtnSelected) {
                location.setSimType(1);
            }
            // Sim type was just set to 0 or 1, so exactly one branch below fills both operator
            // strings.
            String init_operator_code = "";
            if (this.location.getSimType() == 0) {
                init_operator_code = "*140*#";
                result_str = "*140*11#";
            } else if (this.location.getSimType() == 1) {
                init_operator_code = "*141*";
                result_str = "*141*1#";
            }
            // Uses the stored password, not the text field. For example, password "1234", report 0
            // and sim type 0 give "*1234**20*0!*140*#!*140*11#!".
            String full = "*%s**20*%d!%s!%s!";
            String code = String.format(full, this.location.getPass(), this.location.getReport(), init_operator_code, result_str);
            // The report and sim type are already changed on location before the dialog opens; the
            // listener receives only the code.
            new SendDialog(this, new CreditSimcardSendListener(this, code));

        } else if (view.getId() == R.id.btn_save_send2) {
            // Only an empty field is rejected, so a password made only of spaces still goes
            // through.
            String passCode = this.txtPass.getText().toString();
            if (passCode.isEmpty())
                Toast.makeText(this, "لطفا رمز را وارد کنید", Toast.LENGTH_SHORT).show();
            else if (this.location != null) {
                // When location is null this branch is skipped without any message to the user.
                String full = "*%s**25*%s#";
                // the old password comes first: old "1234", new "5678" gives "*1234**25*5678#"
                String code = String.format(full, this.location.getPass(), passCode);
                // the new password reaches location only once the send is confirmed, in
                // CreditSmsConfirmListener
                if (this.location != null && this.location.getPhoneNumber() != null)
                    new SendDialog(this, new CreditSmsConfirmListener(this, code));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_credit_simcard);
        rbLimit = (RadioButton) findViewById(R.id.rb_limit1);
        rbFull = (RadioButton) findViewById(R.id.rb_full1);
        radioG = (RadioGroup) findViewById(R.id.radioG1);
        btnChooseLocation = (TextView) findViewById(R.id.btn_chose_location);
        btnBackToolbar = (ImageView) findViewById(R.id.btn_back_toolbar);
        btnBackToolbar.setOnClickListener(this);
        btnMci = (ImageView) findViewById(R.id.btn_mci);
        btnMtn = (ImageView) findViewById(R.id.btn_mtn);
        btnHelpDialog = (ImageView) findViewById(R.id.btn_help_dialog);
        btnHelpDialog.setOnClickListener(this);
        btnSaveSend = (ImageView) findViewById(R.id.btn_save_send);
        btnSaveSend.setOnClickListener(this);
        txtPass = (EditText) findViewById(R.id.txt_pass);
        btnSaveSend2 = (ImageView) findViewById(R.id.btn_save_send2);
        btnSaveSend2.setOnClickListener(this);

        touchConfig = new ScaleTouchListener.Config(100, 0.9f, 0.75f);
        btnMtn.setOnTouchListener(new CreditMtnSelectListener(this, touchConfig));
        btnMci.setOnTouchListener(new CreditMciSelectListener(this, touchConfig));
        btnChooseLocation.setOnTouchListener(new CreditLocationListClickListener(this, touchConfig));
        // Keeps the keyboard hidden when the screen opens, even though it has a password field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Runs last because it writes to views that must already be bound above.
        LocationChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here as well as in onStart makes this activity the singleton's listener
        // again whenever it comes back to the front.
        ClassLocationListener.getInstance().setListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        ClassLocationListener.getInstance().setListener(this);

    }


}
