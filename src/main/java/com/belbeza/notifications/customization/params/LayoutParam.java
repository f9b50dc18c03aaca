/*
 * Holds a layout resource name and resolves it to a layout id in the app's own package, throwing
 * when no layout by that name exists.
 */
package com.belbeza.notifications.customization.params;

import android.content.Context;

import com.google.gson.JsonObject;

public class LayoutParam extends Param
{
    public LayoutParam(String layoutName)
    {
        // Type 0 matches the layout case in Param.fromJson, and the element id is fixed to
        // "layout".
        super(0, "layout", layoutName);
    }

    public LayoutParam(JsonObject json)
    {
        super(json);
    }

    public int resolveLayoutId(final Context context)
    {
        String packageName = context.getPackageName();
        int resourceId = context.getResources().getIdentifier(getValue(), "layout", packageName);
        if (resourceId == 0)
        {
            throwMissingLayout();
        }

        return resourceId;
    }

    public final void throwMissingLayout()
    {
        throw new RuntimeException(String.format("Missing layout '%s'", getValue()));
    }
}
