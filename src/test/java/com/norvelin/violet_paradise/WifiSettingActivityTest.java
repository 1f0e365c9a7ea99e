package com.norvelin.violet_paradise;

import static com.norvelin.violet_paradise.Fixtures.text;
import static com.norvelin.violet_paradise.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.WifiSettingActivity;
import com.norvelin.violet_paradise.Activity.Activity.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class WifiSettingActivityTest {

    @After
    public void closeSocket() {
        MainActivity.shutdown();
    }

    /** The panel answers on 127.0.0.1 alone, so only the search through the saved network finds it. */
    @Test
    public void theMainScreenFindsThePanelOnTheSavedAddressesNetwork() throws Exception {
        // Bound to loopback with a backlog of 1, so the panel is reachable only at 127.0.0.1.
        try (ServerSocket panel = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            panel.setSoTimeout(5000);
            WifiSettingActivity screen = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
            for (String saved : new String[]{"127.0.0.9", "127.0.0.10"}) {
                type(screen, R.id.edt_ip, saved);
                type(screen, R.id.edt_port, "" + panel.getLocalPort());
                screen.findViewById(R.id.btn_save).performClick();

                assertTrue(MainActivity.searchNetwork(screen));
                assertEquals("127.0.0.1", MainActivity.ip);
                try (Socket accepted = panel.accept()) {
                    // The accepted connection's remote port equals the local port of
                    // MainActivity's static socket, proving that socket is the one that reached
                    // the panel.
                    assertEquals(MainActivity.socket.getLocalPort(), accepted.getPort());
                }
            }
        }
    }

    @Test
    public void aPortThatIsNotANumberIsRefusedAndNothingIsSaved() {
        WifiSettingActivity screen = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
        type(screen, R.id.edt_ip, "127.0.0.1");
        type(screen, R.id.edt_port, "");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals("پورت نامعتبر", ShadowToast.getTextOfLatestToast());
        assertEquals("192.168.1.4", PreferenceHelper.getString(screen, "ip_address", "192.168.1.4"));
    }

    @Test
    public void restoringTheDefaultsWritesAndShowsThem() {
        WifiSettingActivity screen = Robolectric.buildActivity(WifiSettingActivity.class).setup().get();
        type(screen, R.id.edt_ip, "127.0.0.1");
        type(screen, R.id.edt_port, "1");
        screen.findViewById(R.id.btn_save).performClick();
        screen.findViewById(R.id.btn_def).performClick();

        assertEquals("192.168.1.4", PreferenceHelper.getString(screen, "ip_address"));
        // The fallback is 0, so 2468 here must have been written by Default, overwriting the port
        // 1 saved just before.
        assertEquals(2468, PreferenceHelper.getInt(screen, "port", 0));
        assertEquals("192.168.1.4", text(screen, R.id.edt_ip));
        assertEquals("2468", text(screen, R.id.edt_port));
    }
}
