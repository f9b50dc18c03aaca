/*
 * Loads a bitmap from an app asset, a file URL or a network URL and sets it on a RemoteViews image
 * view. Param.apply resolves the view id first and then calls applyToView, which loads the image
 * from this param's value. A null bitmap makes it throw a RuntimeException that names the layout,
 * element and URL.
 */
package com.belbeza.notifications.customization.params;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.JsonObject;
import com.belbeza.notifications.customization.CustomRemoteViews;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapParam extends Param
{
    public BitmapParam(JsonObject json)
    {
        super(json);
    }

    public static Bitmap loadBitmap(Context context, String url)
    {
        Bitmap bitmap = null;
        try
        {
            if (!url.contains(":")) // Treat this as a bundle image
            {
                try (InputStream assetInput = context.getAssets().open(url))
                {
                    bitmap = BitmapFactory.decodeStream(assetInput);
                }
            }
            else
            {
                URL imageUrl = new URL(url);
                InputStream input = null;
                if (imageUrl.getProtocol().equals("file"))
                {
                    bitmap = BitmapFactory.decodeFile(imageUrl.getPath());
                }
                else
                {
                    // Assume it is a normal URL and try to download it.
                    HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
                    connection.setDoInput(true);
                    // Bounds the connect and read steps at 5000 ms each.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // The finally block closes the stream and disconnects even when connect or
                    // decode throws, before the outer catch sees the error.
                    try
                    {
                        connection.connect();
                        input = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                    finally
                    {
                        if (input != null)
                        {
                            input.close();
                        }
                        connection.disconnect();
                    }
                }
            }
        }
        catch (Throwable e)
        {
            Log.e("CustomParamImage", e.getMessage(), e);
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void applyToView(Context c, CustomRemoteViews customViews, int viewId)
    {
        final Bitmap bitmap = loadBitmap(c, getValue());
        if (bitmap != null)
        {
            customViews.getViews().setImageViewBitmap(viewId, bitmap);
        }
        else
        {
            // Null here covers both an undecodable image and any error that loadBitmap swallowed.
            throwImageError(customViews.getLayoutName());
        }
    }

    public final void throwImageError(String layoutName)
    {
        throw new RuntimeException(String.format("Cannot create image on layout '%s'\nElement id: %s\nImage url: %s", layoutName, getElementId(), getValue()));
    }
}
