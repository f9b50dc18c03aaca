/*
 * Calls static bridge methods of the classes in this package with real objects and checks the
 * effect each is expected to have. The effects checked are requests reaching a local HTTP server,
 * files written, read, renamed and deleted, tasks run by a thread and an executor, activities
 * started, and a notification posted and cancelled. Each test checks what happened to the real
 * object, such as a received request, a file on disk or a started intent, not a value the bridge
 * reports about itself.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Each kind of SafeDK bridge hands its call on to the real Android or Java call. */
@RunWith(RobolectricTestRunner.class)
public class PartialBridgesTest {

    @Test
    public void networkBridgesReachTheServer() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // uses the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // For any path the handler records the method and body, then answers 201 with body pong; a
        // status other than 200 shows the value read back came from this server.
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/report");
            // The connection bridges in the order HttpURLConnection needs: open, enable output,
            // write the body, which makes this a POST, then read status and body, then disconnect.
            HttpURLConnection connection = (HttpURLConnection) SentryNetworkBridge.urlOpenConnection(url, Proxy.NO_PROXY);
            connection.setDoOutput(true);
            try (OutputStream out = SentryNetworkBridge.urlConnectionGetOutputStream(connection)) {
                out.write("ping".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(201, SentryNetworkBridge.httpUrlConnectionGetResponseCode(connection));
            try (InputStream in = SentryNetworkBridge.urlConnectionGetInputStream(connection)) {
                assertEquals("pong", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            SentryNetworkBridge.httpUrlConnectionDisconnect(connection);

            // plain HTTP only: android-all's older org.apache.http.conn.ssl classes come first on the class path
            try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build()) {
                // The Apache client sends a GET with no body through the bridge to the same
                // server.
                org.apache.http.HttpResponse response = AmazonInsightsNetworkBridge.httpClientExecute(client, new HttpGet(url.toURI()));
                assertEquals(201, response.getStatusLine().getStatusCode());
                assertEquals("pong", EntityUtils.toString(response.getEntity()));
            }
            // Both requests reached the server in order; the GET has an empty body, leaving GET
            // followed by a space.
            assertEquals(List.of("POST ping", "GET "), received);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void filesBridgesWriteReadRenameAndDelete() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "parse");
        // mkdirs returns true only when it created the folder, so this expects it not to exist
        // yet.
        assertTrue(ParseFilesBridge.fileMkdirs(dir));
        File file = new File(dir, "a.bin");
        try (FileOutputStream out = ParseFilesBridge.fileOutputStreamCtor(file)) {
            ParseFilesBridge.fileOutputStreamWrite(out, new byte[] {1, 2, 3});
        }
        assertTrue(ParseFilesBridge.fileExists(file));
        assertEquals(3, ParseFilesBridge.fileLength(file));
        try (FileInputStream in = ParseFilesBridge.fileInputStreamCtor(file)) {
            assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
        }
        File renamed = new File(dir, "b.bin");
        // The rename goes through a bridge of another class; the listing afterwards holds only the
        // new name.
        assertTrue(AmazonGameCircleFilesBridge.fileRenameTo(file, renamed));
        assertArrayEquals(new String[] {"b.bin"}, ParseFilesBridge.fileList(dir));
        assertTrue(ParseFilesBridge.fileDelete(renamed));
        assertFalse(ParseFilesBridge.fileExists(renamed));
    }

    @Test
    public void threadBridgesRunTheTask() throws Exception {
        // A count of 2, one per bridge: await returns true only if both tasks ran within 5
        // seconds.
        CountDownLatch ran = new CountDownLatch(2);
        SentryThreadBridge.threadStart(new Thread(ran::countDown));
        java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();
        SentryThreadBridge.executorExecute(executor, ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        executor.shutdown();
    }

    @Test
    public void cameraBridgesStartTheActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is set because the start comes from an application context; assertSame shows
        // the bridge passed on the same intent object.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Cocos2DCameraBridge.activityStartActivity(app, capture);
        assertSame(capture, shadowOf(app).getNextStartedActivity());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request code 7 reaches the activity unchanged.
        Cocos2DCameraBridge.activityStartActivityForResult(activity, capture, 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void notificationBridgePostsAndCancels() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is built for the support channel, which is created first.
        manager.createNotificationChannel(new NotificationChannel("support", "Support", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(app, "support").setContentTitle("Reply").build();
        // Posts under tag hs and id 5; the shadow holds the same object under that pair, and
        // cancelling with the same pair removes it.
        HelpShiftNotificationsBridge.notificationManagerNotify(manager, "hs", 5, notification);
        assertSame(notification, shadowOf(manager).getNotification("hs", 5));
        HelpShiftNotificationsBridge.notificationManagerCancel(manager, "hs", 5);
        assertNull(shadowOf(manager).getNotification("hs", 5));
    }
}
