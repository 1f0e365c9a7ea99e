/*
 * Shows permission and mode settings for the selected location; each setting is chosen with radio
 * buttons and applied through a button. onCreateView binds the views and gives every button a
 * listener built with this fragment. onViewCreated then builds the DatabaseHandler from the
 * activity that onCreateView stored, and refreshes location through LocationChange.
 * sendActivationMessage routes a code by the saved "connection" preference: Wifi and Bluetooth
 * send it at once with a W or B suffix, while SMS opens a SendDialog holding the unsuffixed code.
 */
package com.norvelin.violet_paradise.Activity.Activity.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.click.PermissionAdminListener;
import app.ui.click.PermissionExitTimeListener;
import app.ui.click.PermissionEnterTimeListener;
import app.ui.click.PermissionDingdongListener;
import app.ui.click.RelayModeClickListener;
import app.ui.click.ChirpModeClickListener;
import app.ui.click.OutputModeClickListener;
import app.ui.click.AlarmLengthClickListener;
import app.ui.click.SmsLanguageClickListener;
import app.ui.click.InCallerActionClickListener;
import app.ui.click.SmsSendConfirmListener;
import app.ui.click.PermissionCallerIdClickListener;
import app.ui.click.PermissionTooSecurityClickListener;
import app.ui.click.PermissionOutput2ClickListener;
import app.ui.click.PermissionOpenDoorClickListener;
import app.ui.click.ChaimSoundPermissionClickListener;
import app.ui.click.SilentRemoteClickListener;
import app.ui.click.CallerClickListener;
import app.ui.click.ControlClickListener;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.R;

/**
 * Registers with ClassSMSListener and ClassLocationListener; location is the state that the
 * location callback and the send path share.
 */
public class PermissionFragment extends Fragment implements View.OnClickListener, ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {


    /**
     * Built in onViewCreated from the activity field, which onCreateView sets first;
     * LocationChange uses it, so it must not run before the view exists.
     */
    public DatabaseHandler databaseHandler;

    /**
     * Adds an empty argument Bundle; the class never reads arguments, so the location comes from
     * ConstantsValue.selectedLocation.
     */
    public static PermissionFragment newInstance() {
        Bundle args = new Bundle();
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Copy of ConstantsValue.selectedLocation; it stays null until a non-null selection is seen,
     * and while null sendActivationMessage sends nothing.
     */
    public Location location;
    /**
     * Set in onCreateView and passed to DatabaseHandler in onViewCreated.
     */
    public Activity activity;
    /**
     * Every button here is given a listener in onCreateView, and the public fields let those
     * listener classes reach the views.
     */
    public Button btnDingdongMelody,btnRele,btnChirip,btnTahrikKind,btnAlarmLong,btnSmsLanguage;
    /**
     * These radio buttons are only bound in onCreateView; this class sets no listener or checked
     * state on them.
     */
    public RadioButton chkTime30,chkTime60,chkAlarmLog1,chkAlarmLog2,chkSmsLanguageFa,chkSmsLanguageEn,chkTahrikEdge,chkTahrikLvl,chkTooSecurityAct,chkTooSecurityDeact,chkOutput2Act,chkOutput2Deact,chkOpenDoorAct,chkOpenDoorDeact,chkChaimSoundAct,chkChaimSoundDeact,chkSilentRemoteAct,chkSilentRemoteDeact,chkCallerAct,chkCallerDeact,chkControlAct,chkControlDeact,chkCallToAdminAct,chkCallToAdminDeact,chkInCallerAct,chkInCallerDeact,chkCallerIdAct,chkCallerIdDeact,chkDingdongMelody1,chkDingdongMelody2,chkDingdongMelody3,chkReleMomentary,chkReleAlways,chkReleLight,chkChiripIn,chkChiripAll;
    public Button btnEnterTime,btnExitTime,btnCallToAdminType,btnControl,btnCallerStatus,btnSilentRemoteStatus,btnChaimSoundStatus,btnOpenDoorStatus,btnOutput2Status,btnTooSecurityStatus,btnInCallerStatus,btnCallerIdStatus;




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens in onCreateView, here, onStart, onResume and on a true visibility
        // hint; the only removal is in onDestroy, so the fragment stays registered while stopped.
        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener.getInstance().setListener(this);
        // Uses the activity field, not getActivity(); this works because onCreateView runs before
        // onViewCreated and assigns it.
        databaseHandler = new DatabaseHandler(activity);
        // Runs on every view creation, with no flag guarding it.
        LocationChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener.getInstance().removeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // Acts only when the hint is true and the fragment is already visible; it then re-reads
        // the selection as well, so showing this page picks up a location chosen while it was
        // hidden.
        if (visible && isVisible()) {
            ClassSMSListener.getInstance().setListener(this);
            ClassLocationListener.getInstance().setListener(this);
            LocationChange();

        }

    }

    @Override
    public void LocationChange() {
        // A null selection keeps the previous location.
        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;
             databaseHandler.getMemoryAccess(location.getId()).size();
        }
    }






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_permision, container, false);
        // Inflate the layout for this fragment
        activity = getActivity();
        // Registers before any views are bound; onViewCreated registers again later.
        ClassSMSListener.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);


        chkTahrikLvl=(RadioButton)view.findViewById(R.id.chk_tahrik_lvl);
        chkTahrikEdge=(RadioButton)view.findViewById(R.id.chk_tahrik_edge);
        btnTahrikKind=(Button)view.findViewById(R.id.btn_tahrik_kind);
        chkSmsLanguageFa=(RadioButton)view.findViewById(R.id.chk_sms_language_fa);
        chkSmsLanguageEn=(RadioButton)view.findViewById(R.id.chk_sms_language_en);
        chkAlarmLog1=(RadioButton)view.findViewById(R.id.ch_alarm_log_1);
        chkAlarmLog2=(RadioButton)view.findViewById(R.id.ch_alarm_log_2);
        btnAlarmLong=(Button)view.findViewById(R.id.btn_alarm_long);
        btnSmsLanguage=(Button)view.findViewById(R.id.btn_sms_language);
        chkChiripIn=(RadioButton)view.findViewById(R.id.chk_chirip_in);
        chkChiripAll=(RadioButton)view.findViewById(R.id.chk_chirip_all);
        btnChirip=(Button)view.findViewById(R.id.btn_chirip);
        chkReleMomentary=(RadioButton)view.findViewById(R.id.chk_rele_momentary);
        chkReleAlways=(RadioButton)view.findViewById(R.id.chk_rele_always);
        chkReleLight=(RadioButton)view.findViewById(R.id.chk_rele_light);
        btnRele=(Button)view.findViewById(R.id.btn_rele);
        chkDingdongMelody1=(RadioButton)view.findViewById(R.id.chk_dingdong_melody_1);
        chkDingdongMelody2=(RadioButton)view.findViewById(R.id.chk_dingdong_melody_2);
        chkDingdongMelody3=(RadioButton)view.findViewById(R.id.chk_dingdong_melody_3);
        btnDingdongMelody=(Button)view.findViewById(R.id.btn_dingdong_melody);
        chkTime30=(RadioButton)view.findViewById(R.id.chk_time_30);
        chkTime60=(RadioButton)view.findViewById(R.id.chk_time_60);
        btnEnterTime=(Button)view.findViewById(R.id.btn_enter_time);
        btnExitTime=(Button)view.findViewById(R.id.btn_exit_time);
        chkCallToAdminAct=(RadioButton)view.findViewById(R.id.chk_call_to_admin_act);
        chkCallToAdminDeact=(RadioButton)view.findViewById(R.id.chk_call_to_admin_deact);
        btnCallToAdminType=(Button)view.findViewById(R.id.btn_call_to_admin_type);
        chkControlAct=(RadioButton)view.findViewById(R.id.chk_control_act);
        chkControlDeact=(RadioButton)view.findViewById(R.id.chk_control_deact);
        btnControl=(Button)view.findViewById(R.id.btn_control);
        chkCallerAct=(RadioButton)view.findViewById(R.id.chk_caller_act);
        chkCallerDeact=(RadioButton)view.findViewById(R.id.chk_caller_deact);
        btnCallerStatus=(Button)view.findViewById(R.id.btn_caller_status);
        chkSilentRemoteAct=(RadioButton)view.findViewById(R.id.chk_silent_remote_act);
        chkSilentRemoteDeact=(RadioButton)view.findViewById(R.id.chk_silent_remote_deact);
        btnSilentRemoteStatus=(Button)view.findViewById(R.id.btn_silent_remote_status);
        chkChaimSoundAct=(RadioButton)view.findViewById(R.id.chk_chaim_sound_act);
        chkChaimSoundDeact=(RadioButton)view.findViewById(R.id.chk_chaim_sound_deact);
        btnChaimSoundStatus=(Button)view.findViewById(R.id.btn_chaim_sound_status);
        chkOpenDoorAct=(RadioButton)view.findViewById(R.id.chk_open_door_act);
        chkOpenDoorDeact=(RadioButton)view.findViewById(R.id.chk_open_door_deact);
        btnOpenDoorStatus=(Button)view.findViewById(R.id.btn_open_door_status);
        chkOutput2Act=(RadioButton)view.findViewById(R.id.chk_output2_act);
        chkOutput2Deact=(RadioButton)view.findViewById(R.id.chk_output2_deact);
        btnOutput2Status=(Button)view.findViewById(R.id.btn_output2_status);
        chkTooSecurityAct=(RadioButton)view.findViewById(R.id.chk_too_security_act);
        chkTooSecurityDeact=(RadioButton)view.findViewById(R.id.chk_too_security_deact);
        btnTooSecurityStatus=(Button)view.findViewById(R.id.btn_too_security_status);
        chkCallerIdAct=(RadioButton)view.findViewById(R.id.chk_caller_id_act);
        chkCallerIdDeact=(RadioButton)view.findViewById(R.id.chk_caller_id_deact);
        btnCallerIdStatus=(Button)view.findViewById(R.id.btn_caller_id_status);
        chkInCallerAct=(RadioButton) view.findViewById(R.id.chk_in_caller_act);
        chkInCallerDeact=(RadioButton)view.findViewById(R.id.chk_in_caller_deact);
        btnInCallerStatus=(Button)view.findViewById(R.id.btn_in_caller_status);
        // Each button gets a listener built with this fragment; for example btnTahrikKind goes to
        // OutputModeClickListener and btnRele to RelayModeClickListener.
        btnInCallerStatus.setOnClickListener(new InCallerActionClickListener(this));
        btnCallerIdStatus.setOnClickListener(new PermissionCallerIdClickListener(this));
        btnTooSecurityStatus.setOnClickListener(new PermissionTooSecurityClickListener(this));
        btnOutput2Status.setOnClickListener(new PermissionOutput2ClickListener(this));
        btnOpenDoorStatus.setOnClickListener(new PermissionOpenDoorClickListener(this));
        btnChaimSoundStatus.setOnClickListener(new ChaimSoundPermissionClickListener(this));
        btnSilentRemoteStatus.setOnClickListener(new SilentRemoteClickListener(this));
        btnCallerStatus.setOnClickListener(new CallerClickListener(this));
        btnControl.setOnClickListener(new ControlClickListener(this));
        btnCallToAdminType.setOnClickListener(new PermissionAdminListener(this));
        btnExitTime.setOnClickListener(new PermissionExitTimeListener(this));
        btnEnterTime.setOnClickListener(new PermissionEnterTimeListener(this));
        btnDingdongMelody.setOnClickListener(new PermissionDingdongListener(this));
        btnRele.setOnClickListener(new RelayModeClickListener(this));
        btnChirip.setOnClickListener(new ChirpModeClickListener(this));
        btnTahrikKind.setOnClickListener(new OutputModeClickListener(this));
        btnAlarmLong.setOnClickListener(new AlarmLengthClickListener(this));
        btnSmsLanguage.setOnClickListener(new SmsLanguageClickListener(this));


        return view;
    }


    @Override
    public void onClick(View v) {
    }






    @Override
    public void smsReceived(final String sms, final String code) {
    }

    /**
     * Requires both a location and its phone number; without them, or when the "connection"
     * preference is none of Wifi, SMS or Bluetooth, nothing is sent. Example: code "41" becomes
     * "41W" for MainActivity.doCode or "41B" for MainActivity.sendMessage.
     */
    public static void sendActivationMessage(PermissionFragment f, String code) {

        if (f.location != null &&
                f.location.getPhoneNumber() != null) {
            if (PreferenceHelper.getString(f.getActivity(), "connection").equals("Wifi")) {

                MainActivity.doCode(code + "W");
                ////////////////////// SMS
            } else if (PreferenceHelper.getString(f.getActivity(), "connection").equals("SMS")) {
                // Nothing is sent in this branch; the dialog gets an SmsSendConfirmListener
                // holding this fragment and the code without a suffix.
                new SendDialog(f.getActivity(), new SmsSendConfirmListener(f, code));
                }
            ////////////////////// BLUTOOTH
            else if (PreferenceHelper.getString(f.getContext(), "connection").equals("Bluetooth")) {
                MainActivity.sendMessage(code + "B", f.getActivity());
            }

        }
    }

    // The one-argument form some listeners call; it routes through the static form above.
    public void sendActivationMessage(String code) { sendActivationMessage(this, code); }
}
