/*
 * Shows the device's event report as a list parsed from an SMS reply. The get-report button
 * formats a request with the location password and hands it to SendDialog with a
 * ReportSmsDialogListener. Incoming messages arrive through ClassSMSListener as smsReceived, and
 * those with code "01" go to parseReportSms. Each parse replaces the list, and a reply that yields
 * any entries is saved through DataManager, which onCreate reads back on reopening. LocationChange
 * reloads the remote, zone and port names used in descriptions.
 */
package com.norvelin.violet_paradise.Activity.Activity.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ReportSmsDialogListener;

import com.norvelin.violet_paradise.Activity.Activity.Adapter.ShowReportAdapter;
import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.DataManager.DataManager;
import com.norvelin.violet_paradise.Activity.Activity.Dialog.SendDialog;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassLocationListener;
import com.norvelin.violet_paradise.Activity.Activity.Interface.ClassSMSListener;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.model.Report;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.ConstantsValue;
import com.norvelin.violet_paradise.Activity.Activity.utils.Utils;
import com.norvelin.violet_paradise.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ShowReportActivity
        extends AppCompatActivity
        implements View.OnClickListener, ClassLocationListener.OnLocationStateListener,
        ClassSMSListener.OnSMSReceiverListener {

    public Location location;
    public ListView reportList;
    public ShowReportAdapter reportAdapter;
    public ArrayList<Report> reports;
    public ArrayList<Remote> remotes;
    public ArrayList<Zone> zones;
    public ArrayList<Port> ports;
    /**
     * Templates from the report_type_names array. Report number n uses entry n - 1, and "#" in the
     * template is replaced by a name or a digit.
     */
    public ArrayList<String> reportTypeNames;
    public ImageView backButton;
    public DatabaseHandler dbHandler;
    public DataManager dataManager;

    /**
     * Clears the shown reports because they were named from the previous location's lists. The
     * report saved in DataManager is left as it is.
     */
    @Override
    public void LocationChange() {
        if (ConstantsValue.selectedLocation != null) {
            location = ConstantsValue.selectedLocation;
            remotes = dbHandler.getRemotes(location.getId());
            zones = dbHandler.getZones(location.getId());
            ports = dbHandler.getPorts(location.getId());
            reports.clear();
            reportAdapter.notifyDataSetChanged();
        }
    }

    public void parseReportSms(final String message) {
        reports.clear();
        reportAdapter.notifyDataSetChanged();
        // Spaces and line breaks are removed before splitting on "!". Each entry is then two
        // 2-digit date parts, two 2-digit time parts, a two-digit report number, and digits at
        // positions 10 and 11. For example "120314300510" gives date "12 / 03", time "14 : 30",
        // number 5, and digits 1 and 0.
        String reportParts[] = message.replace(" ", "").replace("\n", "").split("!");
        for (int i = 0; i < reportParts.length; i++) {
            // Parts shorter than twelve characters, including the empty one before a leading "!",
            // produce no report.
            if (reportParts[i].length() >= 12) {
                int reportNumber = 0;
                String reportDescription = "";
                Report report = new Report();
                try {
                    report.setDate(reportParts[i].substring(0, 2) + " / " + reportParts[i].substring(2, 4));
                    report.setTime(reportParts[i].substring(4, 6) + " : " + reportParts[i].substring(6, 8));
                    reportNumber = Integer.parseInt(reportParts[i].substring(8, 10));
                    // Numbers outside the template list, such as 00, keep an empty description
                    // text.
                    if (reportNumber >= 1 && reportNumber <= reportTypeNames.size())
                        reportDescription = reportTypeNames.get(reportNumber - 1);

                    // For numbers up to 7, a final "0" means position 10 is a 1-based remote
                    // number. Otherwise the last digit is a channel that replaces "x" in the
                    // call/SMS string. In the example, digits 1 then 0 name the first remote.
                    if (reportNumber <= 7) {
                        if (reportParts[i].endsWith("0")) {
                            int index = Integer.parseInt(reportParts[i].substring(10, 11)) - 1;
                            if (index >= 0 && remotes.size() > index)
                                report.setDescription(reportDescription.replace("#", remotes.get(index).getName()));
                        } else {
                             int channel = Integer.parseInt(reportParts[i].substring(11, 12));
                            report.setDescription(reportDescription.replace("#", getResources().getString(R.string.report_message_call_sms).replace("x", channel+"")));
                        }
                    } else if (reportNumber == 8) {
                        // Number 8 names a zone by the 1-based digit at position 10. An index
                        // outside zones leaves the description unset.
                        int index = Integer.parseInt(reportParts[i].substring(10, 11)) - 1;
                        if (index >= 0 && zones.size() > index)
                            report.setDescription(reportDescription.replace("#", zones.get(index).getName()));
                    } else if (reportNumber >= 9 && reportNumber <= 17) {
                        report.setDescription(reportDescription);
                    } else if (reportNumber >= 18 && reportNumber <= 20) {
                        if ((reportParts[i].endsWith("0"))) {
                            // For 18 to 20 the digit itself replaces "#", without the minus one
                            // used when looking up names.
                            int index = Integer.parseInt(reportParts[i].substring(10, 11));
                            report.setDescription(reportDescription.replace("#", index + ""));
                        }
                    } else if (reportNumber >= 21 && reportNumber <= 23) {
                        report.setDescription(reportDescription);
                    }else if (reportNumber >= 24 && reportNumber <= 25) {
                        if ((reportParts[i].endsWith("0"))) {
                            int index = Integer.parseInt(reportParts[i].substring(10, 11)) - 1;
                            if(index >= 0 && ports.size() > index)
                            report.setDescription(reportDescription.replace("#", ports.get(index).getName()));
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-digit in any parsed field drops that whole entry.
                    continue;
                }
                // The number is the part's position in the split, counting skipped parts, so the
                // numbering can have gaps.
                report.setNumber(i + 1);
                reports.add(report);
            }
        }
        // Saving only when something parsed keeps a reply with no valid entries from replacing the
        // stored report.
        if (reports.size() > 0)
            dataManager.setReport(message);
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Utils.iconAnim(v);
        switch (v.getId()) {
            case R.id.btn_back_toolbar:
                onBackPressed();
                break;
            // Nothing is sent without a location and phone number. The dialog listener receives
            // the formatted request.
            case R.id.btn_get_report:
                if (location != null && location.getPhoneNumber() != null) {
                    final String result_str = String.format(ConstantsValue.codeGetDeviceReport, location.getPass());
                    Log.v("sendActivationSMS", location.getPhoneNumber());
                    new SendDialog(this, new ReportSmsDialogListener(this, result_str));
                }
                break;
        }
    }

    /**
     * The lists and the adapter are created before LocationChange and the first parse, because
     * both of these clear and fill them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_report);
        reportList = (ListView) findViewById(R.id.listreport);
        backButton = (ImageView) findViewById(R.id.btn_back_toolbar);
        backButton.setOnClickListener(this);
        ImageView btnGetReport = (ImageView) findViewById(R.id.btn_get_report);

        reports = new ArrayList<>();
        reportTypeNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_type_names)));
        reportAdapter = new ShowReportAdapter(ShowReportActivity.this, R.layout.item_report, reports);
        reportList.setAdapter(reportAdapter);
        btnGetReport.setOnClickListener(this);
        dbHandler = new DatabaseHandler(this);
        dataManager = new DataManager(this);

        remotes = new ArrayList<>();
        zones = new ArrayList<>();
        ports = new ArrayList<>();
        if ((location = ConstantsValue.selectedLocation) != null)
            LocationChange();
        parseReportSms(dataManager.getReport());
    }

    @Override
    public void onResume() {
        ClassLocationListener.getInstance().setListener(this);
        ClassSMSListener.getInstance().setListener(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClassLocationListener.getInstance().removeListener(this);
        ClassSMSListener.getInstance().removeListener(this);
    }

    /**
     * Runs the parse on the UI thread because it changes the adapter's list and notifies the list
     * view. Messages with any code other than "01" are ignored.
     */
    @Override
    public void smsReceived(final String message, final String code){
        Log.i("smsReceived", message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code.equalsIgnoreCase("01")) {
                    parseReportSms(message);
                }
            }
        });
    }
}
