package com.quaratra.griffin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.quaratra.potter.HPGameActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCrashlyticsTest {
    private Application app;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        PlatformCrashlytics.crashlyticsStarted = false;
        // Firebase outlives the test's application: started again on it, as in a new process.
        FirebaseApp.getInstance().delete();
        FirebaseApp.initializeApp(app);
    }

    /** What Crashlytics has written for the open session: its keys and its events. */
    private String sessionFiles() throws IOException {
        Path dir = app.getFilesDir().toPath().resolve(".crashlytics.v3");
        if (!Files.exists(dir)) {
            return "";
        }
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(p -> p.getFileName().toString().matches("keys|event\\d+")).map(p -> {
                try {
                    return new String(Files.readAllBytes(p));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }).collect(Collectors.joining("\n"));
        }
    }

    @Test
    public void gameStartTurnsReportingOnAndErrorsAreRecordedWithTheirMessage() throws Exception {
        Robolectric.buildActivity(HPGameActivity.class).setup();
        assertTrue(PlatformCrashlytics.isCrashlyticsStarted());

        PlatformCrashlytics.setStringValue("level", "castle");
        PlatformCrashlytics.reportError("BillingError", "no products", 7);
        for (int i = 0; i < 150 && !sessionFiles().contains("BillingError.no products"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(sessionFiles(), sessionFiles().contains("\"symbol\":\"BillingError.no products\""));
        assertTrue(sessionFiles(), sessionFiles().contains("{\"level\":\"castle\"}"));
    }

    @Test
    public void turnedOffReportingRecordsNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("crashlyticsEnabled", false).commit();
        Robolectric.buildActivity(HPGameActivity.class).setup();
        assertFalse(PlatformCrashlytics.isCrashlyticsStarted());

        PlatformCrashlytics.reportError("BillingError", "no products", 7);
        PlatformCrashlytics.setStringValue("level", "castle");
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", sessionFiles().replace("{}", "").trim());
    }
}
