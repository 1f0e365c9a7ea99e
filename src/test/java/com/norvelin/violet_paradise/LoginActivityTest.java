/*
 * Tests the login screen's password check and its update flow against a real HTTPS exchange on
 * this machine. Before each test a local HTTPS server is started with a freshly generated
 * certificate, and the JVM's default HTTPS socket factory is set to trust it. The http and https
 * proxy properties also route requests to a loopback proxy that tunnels them to that server. Each
 * handler records the path it served in a queue. Tests poll that queue and join the app's
 * background threads, so assertions run only after a check or download has finished. The offered
 * version lives in a volatile field, so a test can change it between openings.
 */
package com.norvelin.violet_paradise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The update server is stood in for by an HTTPS server on this machine, with a certificate for
 * its host made here and trusted for these tests only, reached through a tunnelling proxy as the
 * app's own url.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HttpsServer server;
    private ServerSocket proxy;
    /**
     * Kept so stopUpdateServer can put back the JVM-wide default factory; otherwise the generated
     * trust would carry into other test classes in the same JVM.
     */
    private SSLSocketFactory defaultFactory;
    /**
     * Volatile because server threads read it while the test thread may replace it. The first
     * notification test expects version code 1 to post nothing.
     */
    private volatile String versionFile = "{\"versionCode\": 1, \"updateURL\": \"https://updates.example/app.apk\"}";
    /**
     * Four bytes served as the APK body, compared byte for byte with the file the app saves.
     */
    private static final byte[] APK = {'P', 'K', 3, 4};
    /**
     * Each handler adds its path only after the response body is written and closed, so a polled
     * path means that response has been sent.
     */
    private final BlockingQueue<String> served = new LinkedBlockingQueue<>();

    @Before
    public void startUpdateServer() throws Exception {
        Fixtures.resetAppState();
        SSLContext tls = serverCertificate();
        // Port 0 takes any free loopback port; the tunnel reads the real one back through
        // getAddress when it connects upstream.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Passing the exact length to sendResponseHeaders gives a fixed-length body.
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
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Connections that use the default factory, such as HttpsURLConnection ones, now trust the
        // generated certificate. Its name must match the update host for hostname verification to
        // pass.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The proxy runs on its own thread because accept blocks; closing the socket in
        // stopUpdateServer ends it.
        new Thread(this::tunnel).start();
        // Both schemes are pointed at the same proxy. https requests reach it as CONNECT requests,
        // while plain http ones arrive as full GET lines.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    @After
    public void stopUpdateServer() throws Exception {
        // The server stops first. Closing the proxy socket then makes accept throw and ends the
        // tunnel loop, and the default factory and proxy properties are restored last.
        server.stop(0);
        proxy.close();
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    /** A key and certificate for updates.example, made with the JDK's keytool, as key and trust. */
    private static SSLContext serverCertificate() throws Exception {
        // keytool from the running JDK generates an RSA key pair and a certificate for the update
        // host, with a matching DNS name, into a PKCS12 file valid for two days.
        File store = File.createTempFile("update-server", ".p12");
        // createTempFile leaves an empty file at the path, which is deleted so that keytool
        // creates the store there itself.
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=updates.example", "-ext", "SAN=dns:updates.example", "-validity", "2")
                .inheritIO().start();
        // A non-zero exit fails setup at once rather than later with a store that cannot be read.
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        // The file is removed once loaded; the key and certificate remain only in memory.
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust material, so the self-signed certificate is its own
        // trusted root.
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        // A null random source lets the JDK choose its default.
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        return tls;
    }

    /**
     * Answers each CONNECT to updates.example:443 by joining the client to the HTTPS server, and
     * a plain http request for the APK with the APK, as an attacker on the way could.
     */
    private void tunnel() {
        // Each accept handles one client connection. The loop runs until the socket closes.
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                StringBuilder request = new StringBuilder();
                while (!request.toString().endsWith("\r\n\r\n")) request.append((char) in.read());
                // A plain http GET for the APK path is answered directly with the APK bytes and
                // closed. This lets the plain-http test see whether the app would fetch such a
                // URL, and anything else is tunnelled.
                if (request.toString().startsWith("GET http://updates.example/app.apk ")) {
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 4\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    client.getOutputStream().write(APK);
                    client.close();
                    continue;
                }
                // The upstream socket is opened before the 200 reply, so a refused connection
                // falls to the catch, which also ends the loop.
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                InputStream back = upstream.getInputStream();
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // One thread pumps each direction. TLS is negotiated between the app and the
                // server, and the proxy only copies bytes.
                new Thread(() -> copy(in, upstream)).start();
                new Thread(() -> copy(back, client)).start();
            } catch (Exception closed) {
                return;
            }
        }
    }

    /**
     * Copies until the source reaches end of stream, then half-closes the destination so that side
     * sees the end while the reverse copy can still finish.
     */
    private static void copy(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (Exception closed) {
            // either end has gone
        }
    }

    @Test
    public void rightPasswordOpensMainAndAWrongOneDoesNot() throws Exception {
        LoginActivity login = openLoginAndAwaitUpdateCheck();
        shadowOf(login).clearNextStartedActivities(); // the permission requests
        EditText password = login.findViewById(R.id.edit_password);

        // No button is pressed, so the screen has to react to the text change itself. A wrong
        // value starts nothing and shows the error text, while the expected one starts
        // MainActivity and finishes the login screen.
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
        // Version code 1 must post no notification.
        assertEquals(0, notifications.size());

        versionFile = "{\"versionCode\": 2, \"updateURL\": \"https://updates.example/app.apk\"}";
        openLoginAndAwaitUpdateCheck();
        // After the version file offers code 2, the second opening must post exactly one
        // notification, carrying the download title and a channel registered with the manager.
        assertEquals(1, notifications.size());
        Notification offer = notifications.getAllNotifications().get(0);
        assertEquals("برای دانلود برنامه کلیک نمایید.", offer.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(manager.getNotificationChannel(offer.getChannelId()));
    }

    @Test
    public void confirmingTheOfferDownloadsTheApkAndOffersTheInstaller() throws Exception {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        versionFile = "{\"versionCode\": 2, \"updateURL\": \"https://updates.example/app.apk\"}";
        openLoginAndAwaitUpdateCheck();

        // Sending the content intent and idling the looper delivers the offer to the app. The test
        // then waits for the APK to be served and for UpdateReceiver's threads to end.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        awaitServedAndThreadsOf("/app.apk", UpdateReceiver.class.getName());

        // The first notification must now carry the install text. Its intent views the saved file
        // through the app's content provider with the APK MIME type.
        Notification install = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("برای نصب کلیک نمایید.", install.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent installer = shadowOf(install.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.norvelin.paradise.provider/files/update.apk", installer.getData().toString());
        // The file saved in filesDir must hold exactly the served bytes.
        assertArrayEquals(APK, Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk").toPath()));
    }

    @Test
    public void anApkOfferedOverPlainHttpIsNotDownloaded() throws Exception {
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Same offer, but over plain http. The proxy would serve the APK for it, so an unchanged
        // download notification and no saved file show that the app declined the URL rather than
        // failed to reach it.
        versionFile = "{\"versionCode\": 2, \"updateURL\": \"http://updates.example/app.apk\"}";
        openLoginAndAwaitUpdateCheck();

        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // No path is polled here, since nothing should be served; only the receiver's threads are
        // joined.
        awaitThreadsOf(UpdateReceiver.class.getName());
        assertEquals("برای دانلود برنامه کلیک نمایید.", shadowOf(manager).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk").exists());
    }

    /** Opens the login screen, waits for the version file to be served and for the check to end. */
    private LoginActivity openLoginAndAwaitUpdateCheck() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitServedAndThreadsOf("/update.json", UpdateRequest.class.getName());
        return login;
    }

    private void awaitServedAndThreadsOf(String url, String className) throws Exception {
        // poll waits up to 20 seconds and returns null on timeout, which then fails the comparison
        // with the expected path.
        assertEquals(url, served.poll(20, TimeUnit.SECONDS));
        awaitThreadsOf(className);
    }

    /**
     * Joins each live thread that has a frame in the named class, for up to 20 seconds apiece. The
     * prefix match also catches its nested and lambda classes, such as a name followed by $1,
     * while threads that have already ended are not in the map.
     */
    private static void awaitThreadsOf(String className) throws Exception {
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
