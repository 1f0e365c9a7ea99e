/*
 * Shows a settings screen for one selected location: up to twenty stored phone slots, remote and
 * zone controls, sound sliders and zone-type choices, each driven by a button whose click listener
 * gets this fragment. Stored numbers are loaded from DatabaseHandler into numberFields by
 * LocationChange whenever the selected location changes or the page becomes visible. An SMS reply
 * with code "04" fills the fields and writes them back, adding rows the first time and updating
 * them afterwards, as memoryEmpty decides. sendActivationRequest sends a command over the Wifi,
 * SMS or Bluetooth path named in the "connection" preference. The fragment registers with both
 * singleton listeners on start, resume, view creation and visibility, and removes itself in
 * onDestroy.
 */
package com.norvelin.violet_paradise.Activity.Activity.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.click.Wirezone24ClickListener;
import app.ui.click.WirezoneDingClickListener;
import app.ui.click.CallStorageSelectListener;
import app.ui.click.CallStorageSaveListener;
import app.ui.click.CallStorageDeletePhoneListener;
import app.ui.click.CallStorageReadPhoneListener;
import app.ui.click.CallStorageSendCallback;
import app.ui.click.ZoneSettingClickListener;
import app.ui.click.OnceSoundClickListener;
import app.ui.click.OriginalSoundClickListener;
import app.ui.click.ZoneNameClickListener;
import app.ui.click.WirezoneActionClickListener;
import app.ui.click.WirelessZoneClickListener;
import app.ui.click.WirelessZoneDingClickListener;
import app.ui.click.WirelessZone24ClickListener;
import app.ui.click.WirelessZoneTypeClickListener;
import app.ui.click.WirezoneOpenCloseClickListener;
import app.ui.click.WirezoneTypeClickListener;
import app.ui.click.CallRemoteNumberListener;

import com.norvelin.violet_paradise.R;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Memory;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.InputFilterMinMax;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;

public class CallStorageFragment extends Fragment implements ClassSMSListener.OnSMSReceiverListener, ClassLocationListener.OnLocationStateListener {


    /**
     * Builds the fragment with an empty arguments bundle; everything it shows comes from
     * ConstantsValue.selectedLocation and the database.
     */
    public static CallStorageFragment newInstance() {
        Bundle bundle = new Bundle();
       CallStorageFragment fragment = new CallStorageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copied from ConstantsValue.selectedLocation; sendActivationRequest does nothing unless this
     * and its phone number are non-null.
     */
    public Location location;
    public DatabaseHandler databaseHandler;
    /**
     * Built in onViewCreated from the children of the number_fields group, in layout order; index
     * i pairs with stored slot i + 1 in smsReceived.
     */
    public ArrayList<EditText> numberFields;
    /**
     * True when the database holds no stored numbers for the current location, which makes
     * smsReceived add rows instead of updating them; it starts false, so onViewCreated always
     * calls LocationChange once.
     */
    public boolean memoryEmpty;
    public ArrayList<Memory> memories;
    public Activity activity;
    @Override
    public void LocationChange() {
        if (ConstantsValue.selectedLocation != null) {

            location = ConstantsValue.selectedLocation;

            if(location!=null){
                memories = databaseHandler.getMemoryCall(location.getId());
            }
            // memories is only refreshed when location is non-null, which always holds here
            // because selectedLocation was checked above.
            if (memories.size() == 0) {
                for (int i = 0; i < numberFields.size(); i++) {
                    numberFields.get(i).setText("");
                }

            } else {
                // Entries are placed by i modulo the field count, so extra rows wrap and
                // overwrite: with 3 fields and 5 rows, rows 3 and 4 land in fields 0 and 1.
                for (int i = 0; i < memories.size(); i++) {
                    Log.v("memoriesList",i+" "+memories.size()+" "+i%memories.size());
                    numberFields.get(i%numberFields.size()).setText(memories.get(i).getPhone());
                }
            }

            // Queries the database again rather than reusing memories, so the flag matches what is
            // stored for this location right now.
            memoryEmpty = databaseHandler.getMemoryCall(location.getId()).size() == 0;
        }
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
        // Unregisters from both singletons so they no longer call into this fragment once it is
        // destroyed.
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener.getInstance().removeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binds every control to a public field so the click listeners can read their input; the
        // input filters get the bounds 1–20 for the slot number, 1–9 for the remote and second
        // zone numbers, and 1–8 for the zone number.
        View view = inflater.inflate(R.layout.fragment_call_storage, container, false);

        activity=getActivity();

        edtNumber = (EditText) view.findViewById(R.id.edt_number);
        edtNumber.setFilters(new InputFilter[]{new InputFilterMinMax(1, 20)});
        edtPhone = (EditText) view.findViewById(R.id.edt_phone);
        btnSavePhone = (Button) view.findViewById(R.id.btn_save_phone);
        btnDeletePhone = (Button) view.findViewById(R.id.btn_delete_phone);
        btnReadPhone = (Button) view.findViewById(R.id.btn_read_phone);
        spSmsOrCall = (Spinner) view.findViewById(R.id.sp_sms_or_call);
        btnSmsOrCall = (Button) view.findViewById(R.id.btn_sms_or_call);
        edtRemoteNum = (EditText) view.findViewById(R.id.edt_remote_num);
        edtRemoteNum.setFilters(new InputFilter[]{new InputFilterMinMax(1, 9)});
        btnDeleteRemote = (Button) view.findViewById(R.id.btn_delete_remote);
        spWirelesszone1 = (Spinner) view.findViewById(R.id.sp_wirelesszone_1);
        chkWirelesszoneNormal = (RadioButton) view.findViewById(R.id.chk_wirelesszone_normal);
        chkWirelesszoneDelay = (RadioButton) view.findViewById(R.id.chk_wirelesszone_delay);
        btnWirelesszoneType = (Button) view.findViewById(R.id.btn_wirelesszone_type);
        spWirelesszone2 = (Spinner) view.findViewById(R.id.sp_wirelesszone_2);
        chkWirelesszoneDingAct = (RadioButton) view.findViewById(R.id.chk_wirelesszone_ding_act);
        chkWirelesszoneDingDeact = (RadioButton) view.findViewById(R.id.chk_wirelesszone_ding_deact);
        btnWirelesszoneDing = (Button) view.findViewById(R.id.btn_wirelesszone_ding);
        spWirelesszone3 = (Spinner) view.findViewById(R.id.sp_wirelesszone_3);
        chkWirelesszone24Act = (RadioButton) view.findViewById(R.id.chk_wirelesszone_24_act);
        chkWirelesszone24Deact = (RadioButton) view.findViewById(R.id.chk_wirelesszone_24_deact);
        btnWirelesszone24 = (Button) view.findViewById(R.id.btn_wirelesszone_24);
        spWirezone1 = (Spinner) view.findViewById(R.id.sp_wirezone_1);
        chkWirezoneNormal = (RadioButton) view.findViewById(R.id.chk_wirezone_normal);
        chkWirezoneDelay = (RadioButton) view.findViewById(R.id.chk_wirezone_delay);
        btnWirezoneType = (Button) view.findViewById(R.id.btn_wirezone_type);
        spWirezone2 = (Spinner) view.findViewById(R.id.sp_wirezone_2);
        chkWirezoneDingAct = (RadioButton) view.findViewById(R.id.chk_wirezone_ding_act);
        chkWirezoneDingDeact = (RadioButton) view.findViewById(R.id.chk_wirezone_ding_deact);
        btnWirezoneDing = (Button) view.findViewById(R.id.btn_wirezone_ding);
        spWirezone3 = (Spinner) view.findViewById(R.id.sp_wirezone_3);
        chkWirezone24Act = (RadioButton) view.findViewById(R.id.chk_wirezone_24_act);
        chkWirezone24Deact = (RadioButton) view.findViewById(R.id.chk_wirezone_24_deact);
        btnWirezone24 = (Button) view.findViewById(R.id.btn_wirezone_24);
        spWirezone4 = (Spinner) view.findViewById(R.id.sp_wirezone_4);
        chkWirezoneOpen = (RadioButton) view.findViewById(R.id.chk_wirezone_open);
        chkWirezoneClose = (RadioButton) view.findViewById(R.id.chk_wirezone_close);
        btnWirezoneOpenClose = (Button) view.findViewById(R.id.btn_wirezone_open_close);
        spWirelesszone4 = (Spinner) view.findViewById(R.id.sp_wirelesszone_4);
        btnDeleteZone = (Button) view.findViewById(R.id.btn_delete_zone);
        spWirezone5 = (Spinner) view.findViewById(R.id.sp_wirezone_5);
        btnWirezoneDelete = (Button) view.findViewById(R.id.btn_wirezone_delete);
        chkWirelesszoneEnable = (RadioButton) view.findViewById(R.id.chk_wirelesszone_enable);
        chkWirelesszoneDelete = (RadioButton) view.findViewById(R.id.chk_wirelesszone_delete);
        chkWirezoneEnable = (RadioButton) view.findViewById(R.id.chk_wirezone_enable);
        chkWirezoneDelete = (RadioButton) view.findViewById(R.id.chk_wirezone_delete);
        edtZoneNumber = (EditText) view.findViewById(R.id.edt_zone_number);
        edtZoneNumber.setFilters(new InputFilter[]{new InputFilterMinMax(1, 8)});
        edtZoneName = (EditText) view.findViewById(R.id.edt_zone_name);
        btnChangeZoneName = (Button) view.findViewById(R.id.btn_change_zone_name);
        sbOriginalSound = (IndicatorSeekBar) view.findViewById(R.id.sb_original_sound);
        btnChangeOriginalSoundVolume = (Button) view.findViewById(R.id.btn_change_original_sound_volume);
        sbOnceSound = (IndicatorSeekBar) view.findViewById(R.id.sb_once_sound);
        btnChangeOneSoundVolume = (Button) view.findViewById(R.id.btn_change_one_sound_volume);
        edtZoneNumber2 = (EditText) view.findViewById(R.id.edt_zone_number2);
        edtZoneNumber2.setFilters(new InputFilter[]{new InputFilterMinMax(1, 9)});
        spZoneType = (Spinner) view.findViewById(R.id.sp_zone_type);
        btnChangeZoneType = (Button) view.findViewById(R.id.btn_change_zone_type);


        // The order of these labels sets the spinner positions: position 0 is the first entry,
        // position 1 the second.
        ArrayList<String> dataType = new ArrayList<>();
        dataType.add("تماس");
        dataType.add("پیامک");
        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dataType);
        adapterType.setDropDownViewResource(R.layout.spinnet_text);
        spSmsOrCall.setAdapter(adapterType);

        // One adapter for zones 1 to 6 is shared by all five wired-zone spinners, so they always
        // show the same choices in the same order.
        ArrayList<String> data = new ArrayList<>();
        data.add("زون 1");
        data.add("زون 2");
        data.add("زون 3");
        data.add("زون 4");
        data.add("زون 5");
        data.add("زون 6");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(R.layout.spinnet_text);
        spWirezone1.setAdapter(adapter);
        spWirezone2.setAdapter(adapter);
        spWirezone3.setAdapter(adapter);
        spWirezone4.setAdapter(adapter);
        spWirezone5.setAdapter(adapter);

        // Zones 7 to 9 feed the four wireless-zone spinners; position 0 there stands for zone 7,
        // not zone 1.
        ArrayList<String> data2 = new ArrayList<>();
        data2.add("زون 7");
        data2.add("زون 8");
        data2.add("زون 9");
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, data2);
        adapter2.setDropDownViewResource(R.layout.spinnet_text);
        spWirelesszone1.setAdapter(adapter2);
        spWirelesszone2.setAdapter(adapter2);
        spWirelesszone3.setAdapter(adapter2);
        spWirelesszone4.setAdapter(adapter2);

        // Nine zone types in a fixed order; the selected position of spZoneType indexes into this
        // list.
        ArrayList<String> dataZoneType = new ArrayList<>();
        dataZoneType.add("نرمال");
        dataZoneType.add("اعلام حریق");
        dataZoneType.add("هوشمند");
        dataZoneType.add("تایمر");
        dataZoneType.add("بیست و چهار ساعته");
        dataZoneType.add("مخفی");
        dataZoneType.add("پارت شدن");
        dataZoneType.add("چایم");
        dataZoneType.add("حذف");
        ArrayAdapter<String> adapterZoneType = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dataZoneType);
        adapterZoneType.setDropDownViewResource(R.layout.spinnet_text);
        spZoneType.setAdapter(adapterZoneType);

        return view;
    }
    /**
     * These controls are public fields because the click listeners in app.ui.click receive the
     * fragment and read or change them directly.
     */
    public IndicatorSeekBar sbOriginalSound;
    public Button btnChangeOriginalSoundVolume;
    public Spinner spSmsOrCall;
    public Button btnSmsOrCall;
    public EditText edtNumber;
    public EditText edtPhone;
    public Button btnSavePhone;
    public Button btnDeletePhone;
    public Button btnReadPhone;
    public EditText edtZoneNumber2;
    public Spinner spZoneType;
    public Button btnChangeZoneType;
    public EditText edtZoneName;
    public Button btnChangeZoneName;
    public IndicatorSeekBar sbOnceSound;
    public Button btnChangeOneSoundVolume;

    public Spinner spWirelesszone1;
    public RadioButton chkWirelesszoneNormal;
    public RadioButton chkWirelesszoneDelay;
    public Button btnWirelesszoneType;
    public Spinner spWirelesszone2;
    public RadioButton chkWirelesszoneDingAct;
    public RadioButton chkWirelesszoneDingDeact;
    public Button btnWirelesszoneDing;
    public Spinner spWirelesszone3;
    public RadioButton chkWirelesszone24Act;
    public RadioButton chkWirelesszone24Deact;
    public Button btnWirelesszone24;
    public Spinner spWirelesszone4;
    public Button btnDeleteZone;
    public RadioButton chkWirelesszoneEnable;
    public RadioButton chkWirelesszoneDelete;
    public Spinner spWirezone1;
    public RadioButton chkWirezoneNormal;
    public RadioButton chkWirezoneDelay;
    public Button btnWirezoneType;
    public Spinner spWirezone2;
    public RadioButton chkWirezoneDingAct;
    public RadioButton chkWirezoneDingDeact;
    public Button btnWirezoneDing;
    public Spinner spWirezone3;
    public RadioButton chkWirezone24Act;
    public RadioButton chkWirezone24Deact;
    public Button btnWirezone24;
    public Spinner spWirezone4;
    public RadioButton chkWirezoneOpen;
    public RadioButton chkWirezoneClose;
    public Button btnWirezoneOpenClose;
    public Spinner spWirezone5;
    public Button btnWirezoneDelete;
    public RadioButton chkWirezoneEnable;
    public RadioButton chkWirezoneDelete;
    public EditText edtZoneNumber;
    public Button btnDeleteRemote;
    public EditText edtRemoteNum;

    // Sends the command over the connection type stored in the "connection" setting.
    public static void sendActivationRequest(final CallStorageFragment fragment, final String number) {

        // Reads the "connection" preference once per branch; when it is none of "Wifi", "SMS" or
        // "Bluetooth", nothing is sent and no error is shown.
        if (fragment.location != null && fragment.location.getPhoneNumber() != null) {
            // Wifi and Bluetooth send the code at once with a one-letter suffix, "W" or "B"; SMS
            // instead opens a SendDialog whose callback holds the fragment and the code.
            if (PreferenceHelper.getString(fragment.getActivity(), "connection").equals("Wifi")) {
                MainActivity.doCode(number +"W");
            }else if (PreferenceHelper.getString(fragment.getActivity(), "connection").equals("SMS")) {
                new SendDialog(fragment.getActivity(), new CallStorageSendCallback(fragment, number));
            } else if (PreferenceHelper.getString(fragment.getActivity(), "connection").equals("Bluetooth")) {
                MainActivity.sendMessage(number + "B", fragment.getActivity());
            }
        }
    }

    // The one-argument form some listeners call; it routes through the static form above.
    public void sendActivationRequest(String number) { sendActivationRequest(this, number); }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each child of number_fields is cast to EditText, so that group must hold only EditText
        // views; the list is rebuilt each time the view is created.
        numberFields = new ArrayList<>();
        ViewGroup numberGroup = view.findViewById(R.id.number_fields);
        for (int i = 0; i < numberGroup.getChildCount(); i++)
            numberFields.add((EditText) numberGroup.getChildAt(i));

        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener.getInstance().setListener(this);

        // The handler and location must be set before LocationChange below, which uses both.
        databaseHandler = new DatabaseHandler(getActivity());
        location = ConstantsValue.selectedLocation;
        memories=new ArrayList<>();

        // memoryEmpty is false on a new instance, so stored numbers are loaded on the first view
        // creation; once true, the fields keep their layout defaults until LocationChange runs
        // from a visibility change.
        if (!memoryEmpty) {
            LocationChange();
        }


        // Each listener gets this fragment and reads the matching controls from its public fields
        // when its button is pressed.
        btnChangeZoneType.setOnClickListener(new ZoneSettingClickListener(this));
        btnChangeOneSoundVolume.setOnClickListener(new OnceSoundClickListener(this));
        btnChangeOriginalSoundVolume.setOnClickListener(new OriginalSoundClickListener(this));
        btnChangeZoneName.setOnClickListener(new ZoneNameClickListener(this));
        btnWirezoneDelete.setOnClickListener(new WirezoneActionClickListener(this));
        btnDeleteZone.setOnClickListener(new WirelessZoneClickListener(this));
        btnWirelesszoneDing.setOnClickListener(new WirelessZoneDingClickListener(this));
        btnWirelesszone24.setOnClickListener(new WirelessZone24ClickListener(this));
        btnWirelesszoneType.setOnClickListener(new WirelessZoneTypeClickListener(this));
        btnWirezoneOpenClose.setOnClickListener(new WirezoneOpenCloseClickListener(this));
        btnWirezone24.setOnClickListener(new Wirezone24ClickListener(this));
        btnWirezoneDing.setOnClickListener(new WirezoneDingClickListener(this));
        btnWirezoneType.setOnClickListener(new WirezoneTypeClickListener(this));
        btnDeleteRemote.setOnClickListener(new CallRemoteNumberListener(this));
        btnSmsOrCall.setOnClickListener(new CallStorageSelectListener(this));
        btnSavePhone.setOnClickListener(new CallStorageSaveListener(this));
        btnDeletePhone.setOnClickListener(new CallStorageDeletePhoneListener(this));
        btnReadPhone.setOnClickListener(new CallStorageReadPhoneListener(this));

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            ClassSMSListener.getInstance().setListener(CallStorageFragment.this);
            ClassLocationListener.getInstance().setListener(CallStorageFragment.this);
            LocationChange();
        }
    }

    @Override
    public void smsReceived(final String message, final String code) {
        Log.v("smsReceived",message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code.equalsIgnoreCase("04")) {
                    // Putting a space before each "!" keeps blank slots that split would otherwise
                    // drop as trailing empty strings: "A!!" becomes ["A ", " "] and fills two
                    // fields with "A" and "", while a plain split gives only ["A"].
                    String msg = message.replace("!", " !");
                    String[] split = msg.split("!");
                    for (int i = 0; i < split.length; i++) {
                        numberFields.get(i).setText(split[i].trim());
                    }
                    // The first reply for a location adds one row per field with slot numbers 1 to
                    // n; after that, replies update the same slots.
                    if (memoryEmpty) {
                        if (location != null) {
                            for (int i = 0; i < numberFields.size(); i++) {
                                databaseHandler.addMemoryCall(new Memory(i + 1, location.getId(), numberFields.get(i).getText().toString()));
                            }
                            // Rechecked after the adds, so the next reply goes to the update
                            // branch once rows exist.
                            memoryEmpty = databaseHandler.getMemoryCall(location.getId()).size() == 0;
                        }
                    } else {
                        if (location != null) {
                            for (int i = 0; i < numberFields.size(); i++) {
                                // Writes every field, including those the reply did not touch, so
                                // stored rows always mirror what the screen shows.
                                databaseHandler.updateMemoryCall(new Memory(i + 1, location.getId(), numberFields.get(i).getText().toString()));
                            }
                        }
                    }
                }
            }
        });
    }
}
