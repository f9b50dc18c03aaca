/*
 * Serves files to other apps by treating a content URI's path as a filesystem path and opening it
 * with access bits taken from the mode string; every query, insert, update, delete and type
 * request returns null or zero.
 */
package com.quaratra.potter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Opens files on disk by path so they can be sent through native sharing intents.
 */
public class PlatformShareProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Each mode letter adds its flag on its own, so "rw" combines the write-only and read-only
        // bits and "w+" adds append; a mode with none of these letters leaves zero.
        int modeBits = 0;

        if (mode.contains("w")) {
            modeBits |= ParcelFileDescriptor.MODE_WRITE_ONLY;
        }

        if (mode.contains("r")) {
            modeBits |= ParcelFileDescriptor.MODE_READ_ONLY;
        }

        if (mode.contains("+")) {
            modeBits |= ParcelFileDescriptor.MODE_APPEND;
        }

        try {
            // The encoded path is used as-is, without percent decoding; a missing file returns
            // null instead of throwing.
            return ParcelFileDescriptor.open(new File(uri.getEncodedPath()), modeBits);
        } catch (FileNotFoundException e) {
            String message = "Failed to open file for sharing: " + uri;
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
