/*
 * Checks how DeviceUuidHolder finds the device id. An id it generates is stored through
 * IdentifierPrefs and returned again by a new holder. When another installed app serves an id from
 * its judi provider and nothing is stored yet, that id is taken over and stored.
 */
package com.lantatra.providermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUuidHolderTest {

    @Test
    public void newIdIsStoredAndReusedByTheNextHolder() {
        Context context = RuntimeEnvironment.getApplication();
        // A new holder for each call, so the second call can get the same id only from storage,
        // not from an in-memory field.
        String made = new DeviceUuidHolder().getOrCreateUuid(context);
        assertNotNull(made);
        assertEquals(made, new IdentifierPrefs(context).getStoredId());
        assertEquals(made, new DeviceUuidHolder().getOrCreateUuid(context));
    }

    /** Another of the publisher's apps, installed with its own id provider. */
    public static class OtherAppProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            // A one-row cursor with a single judi column, the shape the app's own provider is
            // queried for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"judi"});
            cursor.addRow(new Object[]{"id-of-other-app"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    @Test
    public void idOfAnotherPublisherAppIsTakenOver() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.belbeza.othergame";
        // The other app's package is installed, and its provider is then registered under that
        // package name plus .judi.
        shadowOf(context.getPackageManager()).installPackage(other);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.belbeza.othergame.judi";
        Robolectric.buildContentProvider(OtherAppProvider.class).create(info);
        // the app's start has stored an id of its own; on this first run the other app's id is the one to find
        context.getSharedPreferences("BELBEZA_UNIQUE_DEVICE_IDENTIFIER", Context.MODE_PRIVATE).edit().clear().commit();

        assertEquals("id-of-other-app", new DeviceUuidHolder().getOrCreateUuid(context));
        // The id taken over is also stored locally.
        assertEquals("id-of-other-app", new IdentifierPrefs(context).getStoredId());
    }
}
