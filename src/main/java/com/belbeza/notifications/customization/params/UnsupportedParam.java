/*
 * Fallback for unknown type numbers: it keeps the parsed fields, so toJson still works, but apply
 * always throws with the type, id and value.
 */
package com.belbeza.notifications.customization.params;

import android.content.Context;

import com.google.gson.JsonObject;
import com.belbeza.notifications.customization.CustomRemoteViews;

public class UnsupportedParam extends Param
{
    public UnsupportedParam(JsonObject json)
    {
        super(json);
    }

    @Override
    public void apply(final Context c, final CustomRemoteViews customViews)
    {
        throw new RuntimeException(String.format("Unsupported param\nType: %s\nId:%s\nValue:%s", type, getElementId(), getValue()));
    }
}
