/*
 * Adapts a list of Zone objects to rows holding a CheckedTextView. The text is the zone's name and
 * the check mark mirrors the zone's selected flag. The base ArrayAdapter keeps the list and serves
 * the count and items, and getView only binds one row. The two OnItemSelectedListener callbacks
 * have empty bodies.
 */
package com.norvelin.violet_paradise.Activity.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.R;

import java.util.List;

public class SelectZoneAdapter extends ArrayAdapter<Zone> implements AdapterView.OnItemSelectedListener

{
    public Context context;
    public int layoutResource;

    public SelectZoneAdapter(Context context, int resource, List<Zone> zones) {
        super(context, resource, zones);
        this.layoutResource = resource;
        this.context = context;

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        LayoutInflater layoutInflater;
        // A fresh row is inflated only when no recycled row is passed in. The inflated layout must
        // hold a CheckedTextView with id cbox.
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(layoutResource, null);
        }
        Zone zonesData = getItem(position);
        CheckedTextView cbox = view.findViewById(R.id.cbox);

        cbox.setText(zonesData.getName());
        // Both branches are needed because a recycled row keeps the check state of the zone it
        // showed before. An unselected zone must clear that state explicitly, or it would appear
        // checked.
        if (zonesData.isSelected()){
            cbox.setChecked(true);
        }
        else{
            cbox.setChecked(false);
        }


        return view;
    }


}
