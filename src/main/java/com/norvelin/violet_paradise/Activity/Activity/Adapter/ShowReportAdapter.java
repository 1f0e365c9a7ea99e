/*
 * Binds Report objects to list rows showing a description, date, time and number. The base
 * ArrayAdapter is built without a list, so it stores no items of its own. The count and items come
 * from the reports list held here, through the overridden getCount and getItem, and getView reads
 * each row's data through that getItem.
 */
package com.norvelin.violet_paradise.Activity.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvelin.violet_paradise.Activity.Activity.model.Report;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;
import java.util.List;

public class ShowReportAdapter extends ArrayAdapter<Report> {

    public final List<Report> reports;
    public Context context;
    public int layoutResource;


    public ShowReportAdapter(Context context, int resource, ArrayList<Report> reports) {
        super(context, resource);
        this.layoutResource = resource;
        this.context = context;
        // The reference is stored as given, so this adapter and the caller share the same list
        // object.
        this.reports = reports;



    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        LayoutInflater layoutInflater;
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(layoutResource, null);
        }
        Report reportData = getItem(position);
        TextView tv_time = (TextView) view.findViewById(R.id.txt_time);
        TextView tv_date = (TextView) view.findViewById(R.id.txt_date);
        TextView txt_des = (TextView) view.findViewById(R.id.txt_description);
        TextView txt_nu = (TextView) view.findViewById(R.id.txt_number);

        txt_des.setText(reportData.getDescription());
        tv_date.setText(reportData.getDate());
        tv_time.setText(reportData.getTime());
        // Concatenation turns the number into text. An int passed straight to setText would be
        // taken as a string resource id instead.
        txt_nu.setText(reportData.getNumber()+"");


        return view;
    }

    @Override
    public int getCount() {
        // The count comes from reports, not from the base adapter, which was given no items; an
        // empty list yields no rows.
        return reports.size();
    }

    @Nullable
    @Override
    public Report getItem(int position) {
        // Position must lie between 0 and size minus one, or List.get throws
        // IndexOutOfBoundsException.
        return reports.get(position);
    }
}
