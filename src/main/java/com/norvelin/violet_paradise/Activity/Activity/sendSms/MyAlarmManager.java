/*
 * Reads the pending item from the database and collects the current date and time next to that
 * item's stored send time; when the database has no such item, it shows a short toast instead.
 */
package com.norvelin.violet_paradise.Activity.Activity.sendSms;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.Toast;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;

import java.util.Calendar;

public class MyAlarmManager {
    public final Context context;
    public DatabaseHandler databaseHandler;
    public MyAlarmManager(Context context) {
        this.context = context;
       databaseHandler=  new DatabaseHandler(context);

    }


    public void alarm() {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // getMyLastItem is queried twice. A null from this first call takes the else branch, and
        // lastSms holds the result of the second call.
        if (databaseHandler.getMyLastItem() != null) {
            SmsSender lastSms;
            lastSms = databaseHandler.getMyLastItem();

            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
// Long.valueOf turns the item's stored time into a Long.
Long milliSeconds = Long.valueOf(lastSms.getMiltime());
        } else {
            Toast.makeText(context, "NULL", Toast.LENGTH_SHORT).show();
        }
    }
}
