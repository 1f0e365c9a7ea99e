package com.norvelin.violet_paradise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.LoginActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.updater.UpdateReceiver;
import com.norvelin.violet_paradise.Activity.Activity.updater.UpdateRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The update server is stood in for by an HTTP server on this machine, reached as the proxy of
 * the app's own url.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HttpServer server;
    private volatile String versionFile = "{\"versionCode\": 1, \"updateURL\": \"http://updates.example/app.apk\"}";
    private static final byte[] APK = {'P', 'K', 3, 4};
    private final BlockingQueue<String> served = new LinkedBlockingQueue<>();

    @Before
    public void startUpdateServer() throws Exception {
        Fixtures.resetAppState();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/update.json", exchange -> {
            byte[] body = versionFile.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            served.add(exchange.getRequestURI().toString());
        });
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
            served.add(exchange.getRequestURI().toString());
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopUpdateServer() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void rightPasswordOpensMainAndAWrongOneDoesNot() throws Exception {
        LoginActivity login = openLoginAndAwaitUpdateCheck();
        shadowOf(login).clearNextStartedActivities(); // the permission requests
        EditText password = login.findViewById(R.id.edit_password);

        password.setText("1234");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("رمز ورود اشتباه است", ((TextView) login.findViewById(R.id.txtPass)).getText().toString());

        password.setText("0000");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void onlyANewerVersionPostsTheDownloadNotification() throws Exception {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        openLoginAndAwaitUpdateCheck();
        assertEquals(0, notifications.size());

        versionFile = "{\"versionCode\": 2, \"updateURL\": \"http://updates.example/app.apk\"}";
        openLoginAndAwaitUpdateCheck();
        assertEquals(1, notifications.size());
        Notification offer = notifications.getAllNotifications().get(0);
        assertEquals("برای دانلود برنامه کلیک نمایید.", offer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(manager.getNotificationChannel(offer.getChannelId()));
    }

    @Test
    public void confirmingTheOfferDownloadsTheApkAndOffersTheInstaller() throws Exception {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        versionFile = "{\"versionCode\": 2, \"updateURL\": \"http://updates.example/app.apk\"}";
        openLoginAndAwaitUpdateCheck();

        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        awaitServedAndThreadsOf("http://updates.example/app.apk", UpdateReceiver.class.getName());

        Notification install = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("برای نصب کلیک نمایید.", install.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent installer = shadowOf(install.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.norvelin.paradise.provider/files/update.apk", installer.getData().toString());
        assertArrayEquals(APK, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk").toPath()));
    }

    /** Opens the login screen, waits for the version file to be served and for the check to end. */
    private LoginActivity openLoginAndAwaitUpdateCheck() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitServedAndThreadsOf("http://updates.example/update.json", UpdateRequest.class.getName());
        return login;
    }

    private void awaitServedAndThreadsOf(String url, String className) throws Exception {
        assertEquals(url, served.poll(20, TimeUnit.SECONDS));
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(className)) {
                    thread.getKey().join(20000);
                    break;
                }
            }
        }
    }
}
