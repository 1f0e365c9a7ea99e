/*
 * A dialog fragment that lists every stored location and makes the tapped one the current
 * location. onCreateDialog loads the locations from DatabaseHandler into a SelectLocationAdapter.
 * A tap stores the location, with its ports, in the static ConstantsValue.selectedLocation and
 * saves its id through DataManager. It then tells the ClassLocationListener singleton that the
 * location changed and dismisses the dialog. onAttach must run first, because onCreateDialog
 * inflates through the activity it stores.
 */
package com.norvelin.violet_paradise.Activity.Activity.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.norvelin.violet_paradise.Activity.Activity.Adapter.SelectLocationAdapter;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DialogShowLocationList extends DialogFragment  {

    public Activity activity;
    public ArrayList<Location> locations;
    public SelectLocationAdapter adapter;
    public DataManager dataManager;
    public DatabaseHandler databaseHandler;

    /**
     * Keeps the host activity for later layout inflation; the fragment framework calls this before
     * onCreateDialog.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater= activity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.location_dialog, null);


        // Locations are read once, each time the dialog is created.
        databaseHandler = new DatabaseHandler(getActivity());
        locations = databaseHandler.getAllLocations();
        dataManager = new DataManager(activity);

        // Each row's list position equals its index in locations, which the click handler relies
        // on to find the tapped location.
        adapter = new SelectLocationAdapter(getActivity().getApplicationContext(),R.layout.item_select_location,locations);
        ListView lvLocation = (ListView) convertView.findViewById(R.id.list_view);
        lvLocation.setAdapter(adapter);
        lvLocation.setItemsCanFocus(false);
        lvLocation.setFocusableInTouchMode(false);
        lvLocation.setFocusable(false);
        lvLocation.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        lvLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ports are loaded by location id and attached before listeners are notified, so
                // code reacting to the change already sees them.
                ConstantsValue.selectedLocation = locations.get(position);
                ConstantsValue.selectedLocation.setPorts(databaseHandler.getPorts(locations.get(position).getId()));

                // The id is saved so that a later getLastLocationSelected call can restore this
                // choice.
                dataManager.setLastLocationSelected(locations.get(position).getId());

                ClassLocationListener.getInstance().changeLocation(true);

                dismiss();
            }
        });


       builder.setView(convertView);


        AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }


}
