package app.context;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Holds the application context for code that has none handed in. Android creates it, as a content provider
 * declared in the manifest, before the application's onCreate; it serves no data.
 */
public class AppContextProvider extends ContentProvider
{
    private static AppContextProvider instance;

    public static AppContextProvider getInstance()
    {
        return instance;
    }

    public Context getApplicationContext()
    {
        return getContext().getApplicationContext();
    }

    @Override
    public boolean onCreate()
    {
        instance = this;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
