/*
 * Shows device settings and memory names for the selected location, and turns a reply SMS into
 * stored names. onCreateView binds the radio buttons and buttons and gives every button a listener
 * built with this fragment. onViewCreated collects the name fields and loads location and the
 * memoryEmpty flag through LocationChange. sendActivationMessage routes a code by the saved
 * "connection" preference: it sends at once for Wifi or Bluetooth, or opens a confirm dialog for
 * SMS. When a reply with code 03 arrives, smsReceived spreads it over the name fields and then
 * inserts or updates one stored row per field.
 */
package com.norvelin.violet_paradise.Activity.Activity.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.click.MessageStaticLineListener;
import app.ui.click.MessageSecretListenStartListener;
import app.ui.click.MessageSecretOnOffListener;
import app.ui.click.MessageChargeReportListener;
import app.ui.click.MessageDeliverSmsListener;
import app.ui.click.PowerCutClickListener;
import app.ui.click.SpeakerCutClickListener;
import app.ui.click.MessageStorageSmsConfirmListener;
import app.ui.click.AuxClickListener;
import app.ui.click.OffClickListener;
import app.ui.click.PowerCallClickListener;
import app.ui.click.PulseToneClickListener;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener02;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Memory;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

/**
 * Registers as receiver with ClassSMSListener02 and ClassLocationListener; both callbacks read and
 * write the shared fields location and memoryEmpty.
 */
public class MessageStorageFragment extends Fragment implements View.OnClickListener, ClassSMSListener02.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {


    /**
     * Created in onViewCreated, so LocationChange and smsReceived need the view to have been
     * created before they run.
     */
    public DatabaseHandler databaseHandler;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments, so its state comes
     * from ConstantsValue and the database.
     */
    public static MessageStorageFragment newInstance() {
        Bundle args = new Bundle();
        MessageStorageFragment fragment = new MessageStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * One EditText per child of R.id.memory_name_fields, in layout order; index i maps to stored
     * slot i + 1.
     */
    public ArrayList<EditText> memoryNameFields;
    /**
     * Copy of ConstantsValue.selectedLocation; while it is null, sendActivationMessage sends
     * nothing and smsReceived stores nothing.
     */
    public Location location;
    /**
     * True when the database held no memory rows for the location at the last LocationChange; it
     * chooses insert over update in smsReceived. It starts false, so a new instance calls
     * LocationChange when its view is created.
     */
    public boolean memoryEmpty;
    /**
     * Set in onCreateView; used for toasts and to post reply handling to the UI thread.
     */
    public Activity activity;
    /**
     * Each of these buttons gets its own listener in onCreateView; the fragment's onClick is not
     * attached to them here.
     */
    public Button btnSpeakerCut,btnPowerCut,btnStaticLineCallType,btnPowerCallCut,btnDiffCall,btnSecretOnoff,btnSecretListenStart,btnChargeRep,btnDeliverSms;
    public RadioButton chkSpeakerAct,chkSpeakerDeact,chkPowerAct,chkPowerDeact,chkChargeRepAct,chkChargeRepDeact,chkDeliverAct,chkDeliverDeact,chkSecretOnoffAct,chkSecretOnoffDeact,chkTon,chkPalse;


    /////////////// ****BUTTON**** ///////////////
    public Button btnStayOff,btnAuxCutAlarm;
    /////////////// ****CHECKBOX**** ///////////////
    public RadioButton chkOffAct,chkOffDeact,chkAuxAct,chkAuxDeact;
    public RadioButton chkStaticLine,chkSim;
    public RadioButton chkPowerCallAct,chkPowerCallDeact;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is repeated in onStart, onResume and on a true visibility hint; the only
        // removal is in onDestroy, so the fragment stays registered while stopped or hidden.
        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener02.getInstance().setListener(this);
        databaseHandler = new DatabaseHandler(getActivity());
        // Takes the current selection even if it is null; LocationChange below then also computes
        // memoryEmpty.
        location = ConstantsValue.selectedLocation;
        memoryNameFields = new ArrayList<>();
        ViewGroup nameGroup = view.findViewById(R.id.memory_name_fields);
        // Each child is cast to EditText, so a child of any other type throws ClassCastException
        // here.
        for (int i = 0; i < nameGroup.getChildCount(); i++)
            memoryNameFields.add((EditText) nameGroup.getChildAt(i));

        // The flag from the last check is tested, so a fragment whose location had no stored names
        // skips this refresh when its view is created again.
        if (!memoryEmpty)
            LocationChange();
        }

    @Override
    public void onResume() {
        super.onResume();
        ClassSMSListener02.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ClassSMSListener02.getInstance().setListener(this);
        ClassLocationListener.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener02.getInstance().removeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // Acts only when the hint is true and the fragment is already visible; unlike
        // onViewCreated it does not call LocationChange.
        if (visible && isVisible()) {
            Log.v("p3p1Fragment", " is visible");
            ClassSMSListener02.getInstance().setListener(this);
            ClassLocationListener.getInstance().setListener(this);

        }

    }

    @Override
    public void LocationChange() {
        // A null selection leaves both location and memoryEmpty as they were.
        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;
             // Zero stored rows for this location id means the next 03 reply inserts rows instead
             // of updating them.
             memoryEmpty = databaseHandler.getMemorySMS(location.getId()).size() == 0;
                }
            }






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the view
        // itself.
        View view = inflater.inflate(R.layout.fragment_message_storage, container, false);
        // Inflate the layout for this fragment
        activity = getActivity();



        chkSpeakerAct=(RadioButton)view.findViewById(R.id.chk_speker_act);
        chkSpeakerDeact=(RadioButton)view.findViewById(R.id.chk_speker_deact);
        btnSpeakerCut=(Button)view.findViewById(R.id.btn_speker_cut);
        chkPowerAct=(RadioButton)view.findViewById(R.id.chk_power_act);
        chkPowerDeact=(RadioButton)view.findViewById(R.id.chk_power_deact);
        btnPowerCut=(Button)view.findViewById(R.id.btn_power_cut);
        chkChargeRepAct=(RadioButton)view.findViewById(R.id.chk_charge_rep_act);
        chkChargeRepDeact=(RadioButton)view.findViewById(R.id.chk_charge_rep_deact);
        btnChargeRep=(Button)view.findViewById(R.id.btn_charge_rep);
        chkDeliverAct=(RadioButton)view.findViewById(R.id.chk_deliver_act);
        chkDeliverDeact=(RadioButton)view.findViewById(R.id.chk_deliver_deact);
        btnDeliverSms=(Button)view.findViewById(R.id.btn_deliver_SMS);
        chkSecretOnoffAct=(RadioButton)view.findViewById(R.id.chk_secret_onoff_act);
        chkSecretOnoffDeact=(RadioButton)view.findViewById(R.id.chk_secret_onoff_deact);
        btnSecretOnoff=(Button)view.findViewById(R.id.btn_secret_onoff);
        btnSecretListenStart=(Button)view.findViewById(R.id.btn_secret_listen_start);
        chkStaticLine=(RadioButton)view.findViewById(R.id.chk_static_line);
        chkSim=(RadioButton)view.findViewById(R.id.chk_sim);
        btnDiffCall=(Button)view.findViewById(R.id.btn_diff_call);
        chkPalse=(RadioButton)view.findViewById(R.id.chk_palse);
        chkTon=(RadioButton)view.findViewById(R.id.chk_ton);
        btnStaticLineCallType=(Button)view.findViewById(R.id.btn_static_line_call_type);
        chkPowerCallAct=(RadioButton)view.findViewById(R.id.chk_power_call_act);
        chkPowerCallDeact=(RadioButton)view.findViewById(R.id.chk_power_call_deact);
        btnPowerCallCut=(Button)view.findViewById(R.id.btn_power_call_cut);
        chkOffAct=(RadioButton)view.findViewById(R.id.chk_off_act);
        chkOffDeact=(RadioButton)view.findViewById(R.id.chk_off_deact);
        btnStayOff=(Button)view.findViewById(R.id.btn_stay_off);
        chkAuxAct=(RadioButton)view.findViewById(R.id.chk_aux_act);
        chkAuxDeact=(RadioButton)view.findViewById(R.id.chk_aux_deact);
        btnAuxCutAlarm=(Button)view.findViewById(R.id.btn_aux_cut_alarm);
        btnAuxCutAlarm.setOnClickListener(new AuxClickListener(this));
        btnStayOff.setOnClickListener(new OffClickListener(this));
        btnPowerCallCut.setOnClickListener(new PowerCallClickListener(this));
        // Pairing does not follow field names: btnStaticLineCallType gets PulseToneClickListener
        // and btnDiffCall gets MessageStaticLineListener.
        btnStaticLineCallType.setOnClickListener(new PulseToneClickListener(this));
        btnDiffCall.setOnClickListener(new MessageStaticLineListener(this));
        btnSecretListenStart.setOnClickListener(new MessageSecretListenStartListener(this));
        btnSecretOnoff.setOnClickListener(new MessageSecretOnOffListener(this));
        btnChargeRep.setOnClickListener(new MessageChargeReportListener(this));
        btnDeliverSms.setOnClickListener(new MessageDeliverSmsListener(this));
        btnPowerCut.setOnClickListener(new PowerCutClickListener(this));
        btnSpeakerCut.setOnClickListener(new SpeakerCutClickListener(this));


        return view;
    }

    /**
     * Uses the activity stored in onCreateView, so it needs that method to have run.
     */
    public void showToast(String data) {
        Toast.makeText(activity,data,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Only animates the clicked view; it sends nothing.
        Utils.iconAnim(v);

    }

    /**
     * Nothing happens without a location and its phone number, or when the "connection" preference
     * is none of Wifi, SMS or Bluetooth. Example: code "12" goes to MainActivity.doCode as "12W"
     * for Wifi and to MainActivity.sendMessage as "12B" for Bluetooth, while SMS hands the plain
     * "12" to the confirm listener.
     */
    public static void sendActivationMessage(MessageStorageFragment f, String code) {
        if (f.location != null &&
                f.location.getPhoneNumber() != null) {
            if (PreferenceHelper.getString(f.getActivity(), "connection").equals("Wifi")) {

                MainActivity.doCode(code + "W");
                ////////////////////// SMS
            } else if (PreferenceHelper.getString(f.getActivity(), "connection").equals("SMS")) {
                // The SMS is not sent here. MessageStorageSmsConfirmListener gets the code and acts
                // once the dialog is confirmed.
                new SendDialog(f.getActivity(), new MessageStorageSmsConfirmListener(f, code));
                }
            ////////////////////// BLUTOOTH
            else if (PreferenceHelper.getString(f.getContext(), "connection").equals("Bluetooth")) {
                MainActivity.sendMessage(code + "B", f.getActivity());
            }

        }
    }

    @Override
    public void smsReceived(final String sms, final String code) {
        // Only code 03, in any letter case, changes anything; every reply is logged first.
        Log.v("smsReceived", sms);
        // Posted through activity.runOnUiThread because it sets EditText text; it needs
        // onCreateView to have stored activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code.equalsIgnoreCase("03")) {
                    // The space put before each ! keeps trailing empty pieces that split would
                    // otherwise drop. Example: "a!!" becomes "a ! !", which splits into "a " and "
                    // ", trimmed to "a" and an empty second name; a plain split would give only
                    // "a".
                    String memoryNames[] = sms.replace("!"," !").split("!");
                    Log.v("memoryNamessize", memoryNames.length +"");
                    // Pieces fill the fields by position. memoryNameFields must hold at least as
                    // many fields as there are pieces. An emptied piece clears its field.
                    for (int i=0;i< memoryNames.length;i++){
                        memoryNameFields.get(i).setText(memoryNames[i].trim());
                    }


                    // Stored slots are 1-based: the first reply inserts the names for the
                    // selected location and later replies update them.
                    if (!memoryEmpty) {
                        if (location != null) {
                            // Every field is written, not only the ones this reply filled, so
                            // fields past the reply store whatever text they already show.
                            for (int i = 0; i < memoryNameFields.size(); i++)
                                databaseHandler.updateMemorySMS(new Memory(i + 1, location.getId(), memoryNameFields.get(i).getText().toString()));
                        }
                    }
                    else {
                        if (location != null) {
                            for (int i = 0; i < memoryNameFields.size(); i++)
                                databaseHandler.addMemorySMS(new Memory(i + 1, location.getId(), memoryNameFields.get(i).getText().toString()));
                            // Cleared only after rows were inserted for a location, so later
                            // replies update these rows rather than insert a second set.
                            memoryEmpty = false;
                        }

                    }
                }


            }
        });
    }


}
