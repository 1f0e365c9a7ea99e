/*
 * Adapts a list of Location objects to rows of a list view. Each row shows the location's name in
 * a font loaded from the app's assets. The constructor hands the list to ArrayAdapter, so the item
 * count and getItem come from the base class, and getView only fills in each row. The two
 * OnItemSelectedListener callbacks have empty bodies.
 */
package com.norvelin.violet_paradise.Activity.Activity.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;

public class SelectLocationAdapter  extends ArrayAdapter<Location> implements AdapterView.OnItemSelectedListener

{
    public Context context;
    /**
     * Layout inflated for each new row; it must contain a TextView with id name.
     */
    public int layoutResource;

    public SelectLocationAdapter(Context context, int resource, ArrayList<Location> listLocation) {
        super(context, resource, listLocation);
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
        // A row is inflated only when the list passes no recycled row. A recycled row already has
        // the layout, so only its text and font are reset below.
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(layoutResource, null);
        }
        Location locationData = getItem(position);
        TextView tv_locationName = (TextView) view.findViewById(R.id.name);
       // The typeface is built from the asset file on every call, so every row gets the same font
       // whether it is new or recycled.
       final  Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),  "font/b_yekan.ttf");
        tv_locationName.setTypeface(typeface);
        tv_locationName.setText(locationData.getName());

        return view;
    }





}
