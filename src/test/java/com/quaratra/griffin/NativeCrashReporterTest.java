package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quaratra.potter.HPGameActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeCrashReporterTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private File tombstone;

    @Before
    public void startSentryServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/1/store/", exchange -> {
            events.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PlatformUtils.activity = Robolectric.buildActivity(HPGameActivity.class).get();
        PlatformUtils.getDeviceIdEarly(app);
        PlatformUtils.preferences.edit().putString("sentryDSN", "http://public:secret@127.0.0.1:"
                + server.getAddress().getPort() + "/1?async=false&compression=false").commit();
        tombstone = new File(PlatformUtils.getStorageDir(), "TOMBSTONE");
    }

    @After
    public void stopSentryServer() {
        server.stop(0);
        PlatformUtils.activity = null;
    }

    @Test
    public void tombstoneOfTheLastRunIsReportedOnceWithItsHash() throws Exception {
        Files.write(tombstone.toPath(), "*** crash ***\nsignal 11 in render\nhash: 4f2a\n".getBytes(StandardCharsets.UTF_8));

        NativeCrashReporter.init();

        assertFalse(tombstone.exists());
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).contains("TOMBSTONE: *** crash ***"));
        assertTrue(events.get(0), events.get(0).contains("\"culprit\":\"signal 11 in render -- 4f2a\""));
    }

    @Test
    public void withoutTombstoneOnlyMessagesGoOutCarryingTheirBreadcrumbs() {
        NativeCrashReporter.init();
        assertEquals(0, events.size());

        NativeCrashReporter.logBreadcrumb("{\"message\":\"opened shop\",\"category\":\"ui\",\"level\":\"info\",\"data\":{\"screen\":\"shop\"}}");
        NativeCrashReporter.log("purchase failed", true);

        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).contains("purchase failed"));
        assertTrue(events.get(0), events.get(0).contains("opened shop"));
        assertTrue(events.get(0), events.get(0).contains("\"level\":\"warning\""));
    }
}
