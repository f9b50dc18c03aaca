/*
 * Lets other apps read this app's stored identifier through a content provider. query answers only
 * one exact request shape, and every write method does nothing and returns null or zero.
 */
package com.lantatra.providermanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class JudiContentProvider extends ContentProvider {

    public final boolean isOwnAuthority(String authority) {
        // The expected authority is the package name plus ".judi", e.g. "com.lantatra.app.judi",
        // the same form JudiContentResolver builds.
        return authority.equals(String.format("%s.judi", getContext().getPackageName()));
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1,
                        String s1) {
        // Any selection, selection arguments or sort order, or a missing projection, yields null
        // instead of a cursor.
        if (s != null || strings1 != null || s1 != null || strings == null) {
            return null;
        }

        // The projection must be exactly one column named "judi".
        if (strings.length != 1 || !"judi".equals(strings[0])) {
            return null;
        }

        if(!isOwnAuthority(uri.getAuthority())) {
            return null;
        }

        IdentifierPrefs identifierPrefs = new IdentifierPrefs(getContext());
        String id = identifierPrefs.getStoredId();

        // With no stored value the caller gets null, which the resolver treats as no answer from
        // this package.
        if (id != null) {
            return new JudiCursor(id);
        }

        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s,
                      String[] strings) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        return false;
    }
}
