/*
 * Keeps per-location records (the location itself plus its ports, zones, remotes, stored call and
 * SMS numbers, access flags, timers, installer name and panel settings) and a table of outgoing
 * SMS rows in one SQLite database managed through SQLiteOpenHelper. Every child table carries a
 * location id column, so reads filter by it and removeLocation deletes across them by it. Each
 * insert, update, delete and query method gets the database from the helper, runs one statement or
 * query, maps cursor columns by position into model objects, and most close the database before
 * returning. The out_sender table works as a queue: status 0 rows are read by ascending milTime,
 * updateSendSmsStatus switches status, and status 1 rows are listed as sent. Raising the version
 * drops and recreates every table.
 */
package com.norvelin.violet_paradise.Activity.Activity.DBManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvelin.violet_paradise.Activity.Activity.model.Installer;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Memory;
import com.norvelin.violet_paradise.Activity.Activity.model.MemoryAccess;
import com.norvelin.violet_paradise.Activity.Activity.model.PanelSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Remote;
import com.norvelin.violet_paradise.Activity.Activity.model.SmsSender;
import com.norvelin.violet_paradise.Activity.Activity.model.TimeSetting;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond what SQLiteOpenHelper caches, so its methods stand alone and
 * may be called in any order after construction; the tables exist once onCreate has run on the
 * first open of a new database file.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 15;

    // Database Name
    private static final String DATABASE_NAME = "AddtoFav";

    /**
     * Passing DATABASE_VERSION makes the helper call onUpgrade when an existing file carries a
     * lower version. The null factory selects the default cursor type. Construction does not open
     * the file; that waits for the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order in each CREATE statement fixes the cursor indexes the getters read through
        // SELECT *. For this table loc_id is index 0 and loc_zone_count is index 8, so inserting a
        // column in the middle shifts every later index used in getAllLocations and getLocation.
        String CREATE_LOCATION_TABLE = "CREATE TABLE locatoin("
                + "loc_id INTEGER PRIMARY KEY,"
                + "loc_name TEXT,"
                + "loc_phone_number TEXT,"
                + "loc_pass TEXT,"
                + "loc_device_model TEXT,"
                + "loc_sim_model INTEGER,"
                + "loc_report INTEGER,"
                + "loc_port_count INTEGER,"
                + "loc_zone_count INTEGER)";

        // id is the INTEGER PRIMARY KEY row id, while port_id is the port's number within its
        // location, so two locations can both hold port 1, told apart by port_location_id. Readers
        // start at index 1 because index 0 is this row id.
        String CREATE_PORTS_TABLE = "CREATE TABLE ports(" +
                "id INTEGER PRIMARY KEY," +
                "port_id INTEGER," +
                "port_location_id INTEGER," +
                "port_name TEXT," +
                "port_selected INTEGER," +
                "port_status INTEGER)";

        // Same layout as ports minus the selected flag: row id, per-location zone number, location
        // id, name, status.
        String CREATE_ZONES_TABLE = "CREATE TABLE zones(" +
                "id INTEGER PRIMARY KEY," +
                "zone_id INTEGER," +
                "zone_location_id INTEGER," +
                "zone_name TEXT," +
                "zone_status INTEGER)";

        // remotes_active sits at index 3 and remotes_name at index 4, which is the order
        // getRemotes reads them.
        String CREATE_REMOTES_TABLE = "CREATE TABLE remotes(" +
                "id INTEGER PRIMARY KEY," +
                "remotes_id INTEGER," +
                "remotes_location_id INTEGER," +
                "remotes_active INTEGER," +
                "remotes_name TEXT)";

        // memory_name receives the value of Memory.getPhone() in addMemoryCall and
        // updateMemoryCall.
        String CREATE_MEMORY_CALL_TABLE = "CREATE TABLE memory_call(" +
                "id INTEGER PRIMARY KEY," +
                "memory_id INTEGER," +
                "memory_location_id INTEGER," +
                "memory_name TEXT)";

        // memory_sms_name receives Memory.getPhone(), the same way memory_name does in
        // memory_call.
        String CREATE_MEMORY_SMS_TABLE = "CREATE TABLE memory_sms(" +
                "id INTEGER PRIMARY KEY," +
                "memory_sms_id INTEGER," +
                "memory_sms_location_id INTEGER," +
                "memory_sms_name TEXT)";

        // The location column here is named memory_sms_location_id; getInstaller, updateInstaller
        // and removeLocation all use that name, so renaming it means changing all three.
        String CREATE_INSTALLER_NAME_TABLE = "CREATE TABLE installer_name(" +
                "id INTEGER PRIMARY KEY," +
                "memory_sms_location_id INTEGER," +
                "installer_name TEXT)";

        // memory_control_id and memory_report_id hold flags; getMemoryAccess reads each back as
        // true only when it equals 1.
        String CREATE_MEMORY_ACCESS_TABLE = "CREATE TABLE memory_access(" +
                "id INTEGER PRIMARY KEY," +
                "memory_access_id INTEGER," +
                "memory_access_location_id INTEGER," +
                "memory_control_id INTEGER," +
                "memory_report_id INTEGER)";

        // timer_setting_time is TEXT while action and validation are INTEGER; getTimerSetting
        // reads them at indexes 3, 4 and 5 in that order.
        String CREATE_TIME_SETTING_TABLE = "CREATE TABLE time_setting(" +
                "id INTEGER PRIMARY KEY," +
                "time_setting_id INTEGER," +
                "time_setting_location_id INTEGER," +
                "timer_setting_action INTEGER," +
                "timer_setting_validation INTEGER," +
                "timer_setting_time TEXT)";

        // The location column is named time_setting_location_id, the same name used in
        // time_setting. There is no per-location number beyond the row id, so getPanelSetting
        // takes only the first matching row.
        String CREATE_PANEL_SETTING_TABLE = "CREATE TABLE panel_setting(" +
                "id INTEGER PRIMARY KEY," +
                "time_setting_location_id INTEGER," +
                "panel_setting_alert INTEGER," +
                "panel_setting_single_alert INTEGER," +
                "panel_setting_duration TEXT)";

        // Unlike the other tables this one has no location column, so removeLocation and
        // removeAllTables leave it untouched. Per the queries below, status 0 marks a queued row
        // and 1 a sent row. milTime and date_time are TEXT, so ordering on either compares
        // characters, not numbers.
        String CREATE_OUT_SMS = "CREATE TABLE out_sender(" +
                "id INTEGER PRIMARY KEY," +
                "isOnce INTEGER," +
                "mobile TEXT," +
                "date_time TEXT," +
                "status INTEGER," +
                "message TEXT," +
                "milTime TEXT)";

        // Runs on the first open of a new file and again from onUpgrade. The CREATE statements
        // have no IF NOT EXISTS, so running them while the tables are present would throw.
        db.execSQL(CREATE_LOCATION_TABLE);
        db.execSQL(CREATE_PORTS_TABLE);
        db.execSQL(CREATE_ZONES_TABLE);
        db.execSQL(CREATE_REMOTES_TABLE);
        db.execSQL(CREATE_MEMORY_CALL_TABLE);
        db.execSQL(CREATE_MEMORY_SMS_TABLE);
        db.execSQL(CREATE_INSTALLER_NAME_TABLE);
        db.execSQL(CREATE_MEMORY_ACCESS_TABLE);
        db.execSQL(CREATE_TIME_SETTING_TABLE);
        db.execSQL(CREATE_PANEL_SETTING_TABLE);
        db.execSQL(CREATE_OUT_SMS);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS locatoin");
        // Every table, out_sender included, is dropped on any version increase; oldVersion and
        // newVersion are not consulted, so all stored locations and queued SMS rows are lost. IF
        // EXISTS keeps a drop from failing when a table is absent from the older file.
        db.execSQL("DROP TABLE IF EXISTS ports");
        db.execSQL("DROP TABLE IF EXISTS zones");
        db.execSQL("DROP TABLE IF EXISTS remotes");
        db.execSQL("DROP TABLE IF EXISTS memory_call");
        db.execSQL("DROP TABLE IF EXISTS memory_sms");
        db.execSQL("DROP TABLE IF EXISTS installer_name");
        db.execSQL("DROP TABLE IF EXISTS memory_access");
        db.execSQL("DROP TABLE IF EXISTS time_setting");
        db.execSQL("DROP TABLE IF EXISTS panel_setting");
        db.execSQL("DROP TABLE IF EXISTS out_sender");
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns the new loc_id, which SQLite assigns because no id is put; location.getId() is
     * ignored here. insert returns -1 on failure, and the cast to int keeps it -1. This return
     * value is the only way to learn the id the new row received.
     */
    public int AddtoLocation(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("loc_name", location.getName());
        values.put("loc_phone_number", location.getPhoneNumber());
        values.put("loc_pass", location.getPass());
        values.put("loc_device_model", location.getDevoceModel());
        values.put("loc_sim_model", location.getSimType());
        values.put("loc_report", location.getReport());
        values.put("loc_port_count", location.getPortCount());
        values.put("loc_zone_count", location.getZoneCount());

        // Inserting Row
        long locationID = db.insert("locatoin", null, values);
        // Closing here means the next call reopens the database through the helper; the same
        // pattern repeats in nearly every method below.
        db.close();
        return (int) locationID;
    }

    /**
     * Adds a row without checking for an existing one for the same location. With two rows,
     * getInstaller returns whichever the query yields first and updateInstaller renames both.
     */
    public void addInstallerName(Installer installer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_sms_location_id", installer.getLocationID());
        values.put("installer_name", installer.getName());


        // Inserting Row
        db.insert("installer_name", null, values);
        db.close();
    }

    /**
     * The flags are put as isAlert and isSingleAlert return them. getPanelSetting reads the alert
     * back as an int compared with 1, but passes the single-alert column on as a string.
     */
    public void addPanelSetting(PanelSetting panelSetting) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time_setting_location_id", panelSetting.getLocationID());
        values.put("panel_setting_alert", panelSetting.isAlert());
        values.put("panel_setting_single_alert", panelSetting.isSingleAlert());
        values.put("panel_setting_duration", panelSetting.getDuration());


        // Inserting Row
        db.insert("panel_setting", null, values);
        db.close();
    }

    /**
     * port_id comes from the caller, unlike the row id. Nothing enforces uniqueness of location
     * plus port_id, so adding the same port twice creates two rows, which updatePort then changes
     * together.
     */
    public void AddPort(Port port) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("port_id", port.getId());
        values.put("port_location_id", port.getLocationID());
        values.put("port_name", port.getName());
        values.put("port_selected", port.isSelected());
        values.put("port_status", port.getStatus());
        Log.v("AddPort", "" + port.getLocationID() + " " + port.getName());

        // Inserting Row
        db.insert("ports", null, values);
        db.close();
    }

    /**
     * The control and report flags go into columns named with an _id suffix; getMemoryAccess turns
     * them back into booleans by comparing with 1.
     */
    public void AddMemoryAccess(MemoryAccess memoryAccess) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_access_id", memoryAccess.getId());
        values.put("memory_access_location_id", memoryAccess.getLocationID());
        values.put("memory_control_id", memoryAccess.isControl());
        values.put("memory_report_id", memoryAccess.isReport());


        // Inserting Row
        db.insert("memory_access", null, values);
        db.close();

    }

    /**
     * isSelected is stored in remotes_active. Later, updateRemoteActivation changes only that
     * column and updateRemoteName only the name, so each can change without touching the other.
     */
    public void addRemotes(Remote remote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("remotes_id", remote.getId());
        values.put("remotes_location_id", remote.getLocationID());
        values.put("remotes_active", remote.isSelected());
        values.put("remotes_name", remote.getName());
        Log.v("addRemotes", "" + remote.isSelected());
        // Inserting Row
        db.insert("remotes", null, values);
        db.close();
    }

    /**
     * memory_id is the caller's slot number; together with the location it is the key
     * updateMemoryCall matches on, since the row id is never read back.
     */
    public void addMemoryCall(Memory memory) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_id", memory.getId());
        values.put("memory_location_id", memory.getLocationID());
        values.put("memory_name", memory.getPhone());


        // Inserting Row
        db.insert("memory_call", null, values);
        db.close();
    }

    /**
     * Same shape as addMemoryCall but for the SMS list; updateMemorySMS matches on
     * memory_sms_location_id plus memory_sms_id.
     */
    public void addMemorySMS(Memory memory) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_sms_id", memory.getId());
        values.put("memory_sms_location_id", memory.getLocationID());
        values.put("memory_sms_name", memory.getPhone());


        // Inserting Row
        db.insert("memory_sms", null, values);
        db.close();
    }

    /**
     * time_setting_id together with the location is the key that updateTimerSetting and
     * removeTimerSetting match on.
     */
    public void addTimeSetting(TimeSetting timeSetting) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time_setting_id", timeSetting.getId());
        values.put("time_setting_location_id", timeSetting.getLocationID());
        values.put("timer_setting_action", timeSetting.getActionType());
        values.put("timer_setting_validation", timeSetting.getValidation());
        values.put("timer_setting_time", timeSetting.getTime());


        // Inserting Row
        db.insert("time_setting", null, values);
        db.close();

    }

    /**
     * zone_status is not put, so it stays NULL for every zone added here; updateZone changes only
     * the name.
     */
    public void addZone(Zone zone) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("zone_id", zone.getId());
        values.put("zone_location_id", zone.getLocationID());
        values.put("zone_name", zone.getName());


        // Inserting Row
        db.insert("zones", null, values);
        db.close();

    }

    /**
     * Writes one outgoing SMS row and returns true unless an exception escapes. With no unsent row
     * it always inserts. Otherwise it updates the row whose id equals outSender.getId() and
     * inserts only if that id matched nothing. The id of a newly inserted row is never handed
     * back, so outSender keeps whatever id it already had.
     */
    public boolean addToOutSender(SmsSender outSender) {
        // Because milTime is TEXT, the order compares characters: a row with milTime "900" sorts
        // after one with "1000", since '9' is greater than '1'. Only equal-length strings sort the
        // way their numbers would.
        String selectQuery = "SELECT * FROM out_sender WHERE status = 0 ORDER BY milTime";
        SQLiteDatabase dbb = this.getReadableDatabase();
        Cursor cursor = dbb.rawQuery(selectQuery, null);
        PreferenceHelper.log("TEST", selectQuery);
        // This reads the oldest unsent row only to decide between update and insert. Its cursor is
        // closed once that is known.
        if (cursor.moveToFirst()) { // an unsent message exists: update by id, or insert a new one
            cursor.close();
            try {
                {
                    SQLiteDatabase db = this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // The same six columns are put in both branches. id is never put, so an insert
                    // gets a fresh row id and an update keeps the existing one.
                    values.put("isOnce", outSender.get_is_once());
                    values.put("mobile", outSender.getMobile());
                    values.put("date_time", outSender.getDate_time());
                    values.put("status", outSender.getStatus());
                    values.put("message", outSender.getMessage());
                    values.put("milTime", outSender.getMiltime());

                    // The row is matched by the id carried in outSender, not by the row found
                    // above. An id that matches no row is a new message, which is inserted, so
                    // true only means no exception was thrown.
                    if (db.update("out_sender", values, "id = ?", new String[]{String.valueOf(outSender.getId())}) == 0)
                        db.insert("out_sender", null, values);
                    // An exception from update or insert skips this close and goes straight to the
                    // catch, which returns false.
                    db.close();
                }
                return true;
            } catch (Exception er) {
                return false;
            }
        } else {
            // No unsent row exists, so there is no id lookup and the message is always inserted.
            // For example, passing an object that carries the id 7 of a row already sent adds a
            // second row instead of updating row 7.
            cursor.close();
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("isOnce", outSender.get_is_once());
                values.put("mobile", outSender.getMobile());
                values.put("date_time", outSender.getDate_time());
                values.put("status", outSender.getStatus());
                values.put("message", outSender.getMessage());
                values.put("milTime", outSender.getMiltime());
                db.insert("out_sender", null, values);
                db.close();
                return true;
            } catch (Exception er) {
                return false;
            }

        }
    }

    /**
     * Changes only loc_pass. The where text quotes the id, as in loc_id='5', which still matches
     * the integer 5 because SQLite applies the column's INTEGER affinity to the literal before
     * comparing.
     */
    public void updateLocationPass(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("loc_pass", location.getPass());
        db.update("locatoin", values, "loc_id='" + location.getId() + "'", null);
        db.close();
    }

    /**
     * Rewrites every column except loc_id from the passed object, so any field still at its
     * default on that object overwrites the stored value. An id matching no row changes nothing
     * and raises nothing.
     */
    public void updateLocation(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("loc_name", location.getName());
        values.put("loc_phone_number", location.getPhoneNumber());
        values.put("loc_pass", location.getPass());
        values.put("loc_device_model", location.getDevoceModel());
        values.put("loc_sim_model", location.getSimType());
        values.put("loc_report", location.getReport());
        values.put("loc_port_count", location.getPortCount());
        values.put("loc_zone_count", location.getZoneCount());
        db.update("locatoin", values, "loc_id='" + location.getId() + "'", null);
        db.close();
    }

    /**
     * Touches only the SIM type and report columns, leaving name, phone, password, model and
     * counts as stored.
     */
    public void updateExtraLocation(Location location) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("loc_sim_model", location.getSimType());
        values.put("loc_report", location.getReport());
        db.update("locatoin", values, "loc_id='" + location.getId() + "'", null);
        db.close();
    }

    /**
     * Matches by location only, so it renames every installer row of that location. When the
     * location has no row nothing is written, because this never inserts.
     */
    public void updateInstaller(Installer installer) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("installer_name", installer.getName());
        db.update("installer_name", values, "memory_sms_location_id='" + installer.getLocationID() + "'", null);
        db.close();
    }

    /**
     * Matches on location plus port number, not on the row id. Name, selected flag and status are
     * all replaced, so a field left unset on port overwrites the stored one.
     */
    public void updatePort(Port port) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("port_name", port.getName());
        values.put("port_selected", port.isSelected());
        values.put("port_status", port.getStatus());
        db.update("ports", values, "port_location_id='" + port.getLocationID() + "' and" + " port_id='" + port.getId() + "'", null);
        db.close();
    }


    /**
     * Renames only; the zone's location and number form the key and stay as they are.
     */
    public void updateZone(Zone zone) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("zone_name", zone.getName());
        db.update("zones", values, "zone_location_id='" + zone.getLocationID() + "' and" + " zone_id='" + zone.getId() + "'", null);
        db.close();
    }

    /**
     * Changes only remotes_name, leaving the activation flag as stored.
     */
    public void updateRemoteName(Remote remote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("remotes_name", remote.getName());
        db.update("remotes", values, "remotes_location_id='" + remote.getLocationID() + "' and" + " remotes_id='" + remote.getId() + "'", null);
        db.close();
    }

    /**
     * Matches every panel_setting row of the location; the location column itself is not
     * rewritten.
     */
    public void updatePanelSetting(PanelSetting panelSetting) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("panel_setting_alert", panelSetting.isAlert());
        values.put("panel_setting_single_alert", panelSetting.isSingleAlert());
        values.put("panel_setting_duration", panelSetting.getDuration());
        db.update("panel_setting", values, "time_setting_location_id='" + panelSetting.getLocationID() + "'", null);
        db.close();
    }

    /**
     * Changes only remotes_active for the remote identified by location plus remotes_id.
     */
    public void updateRemoteActivation(Remote remote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("remotes_active", remote.isSelected());
        db.update("remotes", values, "remotes_location_id='" + remote.getLocationID() + "' and" + " remotes_id='" + remote.getId() + "'", null);
        db.close();
    }

    /**
     * Replaces only the stored phone, kept in memory_name, of the slot identified by location and
     * memory_id.
     */
    public void updateMemoryCall(Memory memory) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_name", memory.getPhone());
        db.update("memory_call", values, "memory_location_id='" + memory.getLocationID() + "' and" + " memory_id='" + memory.getId() + "'", null);
        db.close();
    }

    /**
     * Replaces only memory_sms_name for the slot identified by location and memory_sms_id.
     */
    public void updateMemorySMS(Memory memory) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_sms_name", memory.getPhone());
        db.update("memory_sms", values, "memory_sms_location_id='" + memory.getLocationID() + "' and" + " memory_sms_id='" + memory.getId() + "'", null);
        db.close();
    }

    /**
     * Unlike addToOutSender this never inserts. An id matching no row changes nothing and still
     * returns true, so false means only that an exception was thrown.
     */
    public boolean updateOutSender(SmsSender outSender) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("isOnce", outSender.get_is_once());
            values.put("mobile", outSender.getMobile());
            values.put("date_time", outSender.getDate_time());
            values.put("status", outSender.getStatus());
            values.put("message", outSender.getMessage());
            values.put("milTime", outSender.getMiltime());

            db.update("out_sender", values, "id = ?", new String[]{String.valueOf(outSender.getId())});
            db.close();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Only status changes. Per the queries below, 1 moves the row into getSendsms, and 0 returns
     * it to getDontSendsms and the head of the queue read by getMyLastItem.
     */
    public void updateSendSmsStatus(int id, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", status);

        db.update("out_sender", values, "id = ? ", new String[]{String.valueOf(id)});
        db.close();
        PreferenceHelper.log("TEST", "SMS UPDATE " + id);
    }

    /**
     * Action, validation and time are replaced; the row is found by location plus time_setting_id.
     */
    public void updateTimerSetting(TimeSetting timeSetting) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("timer_setting_action", timeSetting.getActionType());
        values.put("timer_setting_validation", timeSetting.getValidation());
        values.put("timer_setting_time", timeSetting.getTime());
        db.update("time_setting", values, "time_setting_location_id='" + timeSetting.getLocationID() + "' and" + " time_setting_id='" + timeSetting.getId() + "'", null);
        db.close();
    }

    /**
     * Only the two flags change; location and memory_access_id form the key.
     */
    public void updateMemoryAccess(MemoryAccess memoryAccess) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("memory_control_id", memoryAccess.isControl());
        values.put("memory_report_id", memoryAccess.isReport());
        db.update("memory_access", values, "memory_access_location_id='" + memoryAccess.getLocationID() + "' and" + " memory_access_id='" + memoryAccess.getId() + "'", null);
        db.close();
    }

    /**
     * Deletes the out_sender row with this id; the quoted literal still matches the integer id
     * through column affinity, and a missing id deletes nothing.
     */
    public void deleteSendSmsById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM out_sender WHERE id= '" + id + "'");

    }


    /**
     * Binds location and timer id as arguments instead of building them into the where text; only
     * the row pairing both values is removed.
     */
    public void removeTimerSetting(TimeSetting timeSetting) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("time_setting", "time_setting_location_id = ? and " +
                        "time_setting_id = ?",
                new String[]{String.valueOf(timeSetting.getLocationID()), String.valueOf(timeSetting.getId())});
        db.close();
    }

    /**
     * Clears every port of the location and leaves the location row and its other tables as they
     * are.
     */
    public void removePorts(int locationID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ports", "port_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.close();
    }

    /**
     * Returns locations highest loc_id first, or an empty list when there are none. Columns are
     * read by index, which matches the CREATE order of the locatoin table.
     */
    public ArrayList<Location> getAllLocations() {
        ArrayList<Location> locationList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM locatoin order by loc_id desc";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Location location = new Location();
                location.setId(cursor.getInt(0));
                location.setName(cursor.getString(1));
                location.setPhoneNumber(cursor.getString(2));
                location.setPass(cursor.getString(3));
                location.setDevoceModel(cursor.getString(4));
                location.setSimType(cursor.getInt(5));
                location.setReport(cursor.getInt(6));
                location.setPortCount(cursor.getInt(7));
                location.setZoneCount(cursor.getInt(8));

                locationList.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return locationList;
    }

    /**
     * Returns every out_sender row regardless of status, in whatever order SQLite yields without
     * ORDER BY. status is read as a string although the column is INTEGER, so a stored 0 arrives
     * as "0".
     */
    public List<SmsSender> getAllSmSSender() {
        List<SmsSender> list = new ArrayList<SmsSender>();
        // Select All Query
        String selectQuery = "SELECT * FROM out_sender";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SmsSender sendsms = new SmsSender();
                // Index 0 here is the row id, which updateOutSender, updateSendSmsStatus and
                // deleteSendSmsById match on.
                sendsms.setId(cursor.getInt(0));
                sendsms.set_is_once(cursor.getInt(1)); // 1 = true, 0 = false
                sendsms.setMobile(cursor.getString(2));
                sendsms.setDate_time(cursor.getString(3));
                sendsms.setStatus(cursor.getString(4));
                sendsms.setMessage(cursor.getString(5));
                sendsms.setMiltime(cursor.getString(6));

                list.add(sendsms);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * date_time is TEXT, so DESC compares characters; the list is newest first only when the
     * stored strings sort that way, as a fixed-width, year-first format would.
     */
    public List<SmsSender> getSendsms() {
        List<SmsSender> list = new ArrayList<SmsSender>();
        // Sent messages, newest first
        String selectQuery = "SELECT * FROM out_sender WHERE status = 1 ORDER BY date_time DESC ;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SmsSender sendsms = new SmsSender();
                sendsms.setId(cursor.getInt(0));
                sendsms.set_is_once(cursor.getInt(1)); // 1 = true, 0= false
                sendsms.setMobile(cursor.getString(2));
                sendsms.setDate_time(cursor.getString(3));
                sendsms.setStatus(cursor.getString(4));
                sendsms.setMessage(cursor.getString(5));
                sendsms.setMiltime(cursor.getString(6));

                list.add(sendsms);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Same mapping for status 0 rows. The queue readers getMyLastItem and addToOutSender order
     * these same rows by ascending milTime instead.
     */
    public List<SmsSender> getDontSendsms() {
        List<SmsSender> list = new ArrayList<SmsSender>();
        // Unsent messages, newest first
        String selectQuery = "SELECT * FROM out_sender WHERE status = 0 ORDER BY date_time DESC ;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                SmsSender sendsms = new SmsSender();
                sendsms.setId(cursor.getInt(0));
                sendsms.set_is_once(cursor.getInt(1)); // 1 = true, 0 = false
                sendsms.setMobile(cursor.getString(2));
                sendsms.setDate_time(cursor.getString(3));
                sendsms.setStatus(cursor.getString(4));
                sendsms.setMessage(cursor.getString(5));
                sendsms.setMiltime(cursor.getString(6));

                list.add(sendsms);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }


    /**
     * Returns null when no row has this id, so callers have to check. The id is an int, so the
     * unquoted concatenation yields a plain numeric comparison.
     */
    public Location getLocation(int id) {
        Location location = null;

        String selectQuery = "SELECT  * FROM locatoin" + " WHERE loc_id=" + id;

        SQLiteDatabase dbase = this.getWritableDatabase();
        Cursor cursor = dbase.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            location = new Location();
            location.setId(cursor.getInt(0));
            location.setName(cursor.getString(1));
            location.setPhoneNumber(cursor.getString(2));
            location.setPass(cursor.getString(3));
            location.setDevoceModel(cursor.getString(4));
            location.setSimType(cursor.getInt(5));
            location.setReport(cursor.getInt(6));
            location.setPortCount(cursor.getInt(7));
            location.setZoneCount(cursor.getInt(8));
        }
        cursor.close();
        dbase.close();
        return location;
    }

    /**
     * Returns null when the location has no panel row, and only the first row when it has several.
     */
    public PanelSetting getPanelSetting(int locationID) {
        PanelSetting panelSetting = null;

        String selectQuery = "SELECT * FROM panel_setting" + " WHERE " +
                "time_setting_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            panelSetting = new PanelSetting();
            // Index 0, the row id, is skipped. The single-alert column goes to setSingleAlert in
            // its string form, for example "1" for a stored 1, while the alert column is compared
            // with 1.
            panelSetting.setLocationID(cursor.getInt(1));
            panelSetting.setAlert(cursor.getInt(2) == 1);
            panelSetting.setSingleAlert(cursor.getString(3));
            panelSetting.setDuration(cursor.getString(4));
        }
        cursor.close();
        db.close();
        return panelSetting;
    }

    /**
     * Returns the location's ports in SQLite's unspecified order, since there is no ORDER BY, or
     * an empty list when there are none.
     */
    public ArrayList<Port> getPorts(int locationID) {
        ArrayList<Port> portList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM ports" + " WHERE " +
                "port_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Port port = new Port();
                port.setId(cursor.getInt(1));
                port.setLocationID(cursor.getInt(2));
                port.setName(cursor.getString(3));
                // Only a stored 1 becomes true; 0 or NULL become false.
                port.setSelected(cursor.getInt(4) == 1);
                port.setStatus(cursor.getInt(5));

                portList.add(port);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return portList;
    }

    /**
     * Returns null when the location has no installer row, otherwise the first row the query
     * yields.
     */
    public Installer getInstaller(int locationID) {
        Installer installer = null;

        String selectQuery = "SELECT  * FROM installer_name" + " WHERE " +
                "memory_sms_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            installer = new Installer();
            installer.setLocationID(cursor.getInt(1));
            installer.setName(cursor.getString(2));
        }

        cursor.close();
        db.close();
        return installer;
    }

    /**
     * Every returned entry is marked selected, because no selected flag is stored for memory_sms
     * rows.
     */
    public ArrayList<Memory> getMemorySMS(int locationID) {
        ArrayList<Memory> memoryList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM memory_sms" + " WHERE " +
                "memory_sms_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Memory memory = new Memory();
                memory.setId(cursor.getInt(1));
                memory.setLocationID(cursor.getInt(2));
                memory.setPhone(cursor.getString(3));
                memory.setSelected(true);

                memoryList.add(memory);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return memoryList;
    }

    /**
     * Same mapping as getMemorySMS for the call list; selection is likewise set to true for every
     * entry.
     */
    public ArrayList<Memory> getMemoryCall(int locationID) {
        ArrayList<Memory> memories = new ArrayList<>();

        String selectQuery = "SELECT  * FROM memory_call" + " WHERE " +
                "memory_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Memory memory = new Memory();
                memory.setId(cursor.getInt(1));
                memory.setLocationID(cursor.getInt(2));
                memory.setPhone(cursor.getString(3));
                memory.setSelected(true);
                memories.add(memory);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return memories;
    }

    /**
     * Each flag becomes true only for a stored 1, mirroring how AddMemoryAccess and
     * updateMemoryAccess store them.
     */
    public ArrayList<MemoryAccess> getMemoryAccess(int locationID) {
        ArrayList<MemoryAccess> accessList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM memory_access" + " WHERE " +
                "memory_access_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                MemoryAccess access = new MemoryAccess();
                access.setId(cursor.getInt(1));
                access.setLocationID(cursor.getInt(2));

                access.setControl(cursor.getInt(3) == 1);
                access.setReport(cursor.getInt(4) == 1);

                accessList.add(access);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return accessList;
    }

    /**
     * Index 3 is the action and 4 the validation, both ints; index 5 is the time string. An empty
     * list means the location has no timers.
     */
    public ArrayList<TimeSetting> getTimerSetting(int locationID) {
        ArrayList<TimeSetting> timeSettingList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM time_setting" + " WHERE " +
                "time_setting_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                TimeSetting timeSetting = new TimeSetting();
                timeSetting.setId(cursor.getInt(1));
                timeSetting.setLocationID(cursor.getInt(2));
                timeSetting.setActionType(cursor.getInt(3));
                timeSetting.setValidation(cursor.getInt(4));
                timeSetting.setTime(cursor.getString(5));


                timeSettingList.add(timeSetting);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return timeSettingList;
    }


    /**
     * zone_status at index 4 is not read, and every zone comes back selected.
     */
    public ArrayList<Zone> getZones(int locationID) {
        ArrayList<Zone> zoneList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM zones" + " WHERE " +
                "zone_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Zone zone = new Zone();
                zone.setId(cursor.getInt(1));
                zone.setLocationID(cursor.getInt(2));
                zone.setName(cursor.getString(3));
                zone.setSelected(true);

                zoneList.add(zone);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return zoneList;
    }

    /**
     * remotes_active at index 3 is read before the name at index 4, following the CREATE order
     * rather than the order addRemotes puts the values.
     */
    public ArrayList<Remote> getRemotes(int locationID) {
        ArrayList<Remote> remotes = new ArrayList<>();

        String selectQuery = "SELECT  * FROM remotes" + " WHERE " +
                "remotes_location_id = '" + locationID + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Remote remote = new Remote();
                remote.setId(cursor.getInt(1));
                remote.setLocationID(cursor.getInt(2));
                remote.setSelected(cursor.getInt(3) == 1);
                Log.v("getRemotes", "" + remote.isSelected());
                remote.setName(cursor.getString(4));

                remotes.add(remote);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return remotes;
    }

    /**
     * Deletes the location and its rows in all nine child tables through bound arguments. Each
     * table is matched by its own location column name, including memory_sms_location_id for
     * installer_name and time_setting_location_id for panel_setting. out_sender has no location
     * column and is left alone.
     */
    public void removeLocation(int locationID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("locatoin", "loc_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("ports", "port_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("zones", "zone_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("remotes", "remotes_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("memory_call", "memory_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("memory_sms", "memory_sms_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("installer_name", "memory_sms_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("memory_access", "memory_access_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("time_setting", "time_setting_location_id = ?",
                new String[]{String.valueOf(locationID)});
        db.delete("panel_setting", "time_setting_location_id = ?",
                new String[]{String.valueOf(locationID)});

        db.close();
    }

    /**
     * Empties the ten location-related tables but keeps out_sender rows and the table definitions
     * themselves.
     */
    public void removeAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from locatoin");
        db.execSQL("delete from ports");
        db.execSQL("delete from zones");
        db.execSQL("delete from remotes");
        db.execSQL("delete from memory_call");
        db.execSQL("delete from memory_sms");
        db.execSQL("delete from installer_name");
        db.execSQL("delete from memory_access");
        db.execSQL("delete from time_setting");
        db.execSQL("delete from panel_setting");

    }

    /**
     * getWritableDatabase opens the database when it is closed, so this call may open it only to
     * close it again.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getWritableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * Matches on milTime, binding the string as an argument; every row with exactly that milTime
     * is removed, sent or not.
     */
    public void deleteByDate(String time) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE  FROM out_sender WHERE milTime = ?", new Object[]{time});
        db.close();
    }

    /**
     * The row is only read and its status stays 0, so unless a caller marks it with
     * updateSendSmsStatus or deletes it, the same row is returned again on the next call.
     */
    public SmsSender getMyLastItem() {
        // This returns the unsent row with the smallest milTime in string order, or null when none
        // is unsent.
        String selectQuery = "SELECT * FROM out_sender WHERE status = 0 ORDER BY milTime";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        PreferenceHelper.log("TEST", selectQuery);
        if (cursor.moveToFirst()) {
            SmsSender sendsms = new SmsSender();
            sendsms.setId(cursor.getInt(0));
            sendsms.set_is_once(cursor.getInt(1)); // 1 = true, 0= false
            sendsms.setMobile(cursor.getString(2));
            sendsms.setDate_time(cursor.getString(3));
            sendsms.setStatus(cursor.getString(4));
            sendsms.setMessage(cursor.getString(5));
            sendsms.setMiltime(cursor.getString(6));

            cursor.close();
            return sendsms;
        } else {
            cursor.close();
            return null;
        }

    }

    /**
     * Counts every out_sender row, sent and unsent, by running SELECT * and taking the cursor's
     * row count. Any exception leaves res at 0, so 0 means either an empty table or a failure.
     */
    public int SmsSendCount() {
        int res = 0;
        try {
            String selectQuery = " SELECT * FROM out_sender";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            res = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception er) {
            er.getMessage();
        }
        return res;
    }

}
