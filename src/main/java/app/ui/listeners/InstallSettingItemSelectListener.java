package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.InstallSettingActivity;

public class InstallSettingItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final InstallSettingActivity activity;

    public InstallSettingItemSelectListener(InstallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // Index 0 resets the model to the default only and keeps the earlier port and zone counts.
        // Other indexes keep the chosen model and read both counts at that index, so both lists
        // must line up with the spinner and hold numeric strings.
        if (index > 0) {
            activity.selectedDeviceModel = activity.deviceModels.get(index);
            activity.portCount = Integer.valueOf(activity.portCountOptions.get(index));
            activity.zoneCount = Integer.valueOf(activity.zoneCountOptions.get(index));
        } else {
            activity.selectedDeviceModel = activity.defaultDeviceModel;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
