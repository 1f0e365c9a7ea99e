package com.norvelin.violet_paradise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.norvelin.violet_paradise.Activity.Activity.DBManager.DatabaseHandler;
import com.norvelin.violet_paradise.Activity.Activity.model.Location;
import com.norvelin.violet_paradise.Activity.Activity.model.Port;
import com.norvelin.violet_paradise.Activity.Activity.model.Zone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void locationWithPortsAndZonesIsStoredReadBackAndRemoved() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        Location location = new Location();
        location.setName("Home");
        location.setPhoneNumber("09120000000");
        location.setPass("1234");
        location.setDevoceModel("B400");
        location.setPortCount(2);
        location.setZoneCount(5);
        int id = db.AddtoLocation(location);
        db.AddPort(new Port(1, id, "Door", true, 3));
        db.AddPort(new Port(2, id, "Light", false, 1));
        db.addZone(new Zone(1, id, "Hall", true));

        Location stored = db.getLocation(id);
        assertEquals("Home", stored.getName());
        assertEquals("09120000000", stored.getPhoneNumber());
        assertEquals("1234", stored.getPass());
        assertEquals("B400", stored.getDevoceModel());
        assertEquals(2, db.getPorts(id).size());
        assertEquals("Light", db.getPorts(id).get(1).getName());
        assertEquals("Hall", db.getZones(id).get(0).getName());

        db.removeLocation(id);
        assertNull(db.getLocation(id));
        assertTrue(db.getPorts(id).isEmpty());
        assertTrue(db.getZones(id).isEmpty());
    }
}
