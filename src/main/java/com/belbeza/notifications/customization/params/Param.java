/*
 * Base type for one entry of a JSON notification customization, carrying a numeric type, an
 * element id and a string value. fromJson picks the subclass from the type. apply resolves the
 * element id against the layout name, then passes the view id to applyToView, which subclasses
 * override; the base version does nothing. toJson writes the same three keys that the JSON
 * constructor reads.
 */
package com.belbeza.notifications.customization.params;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belbeza.notifications.customization.CustomRemoteViews;

abstract public class Param
{
    public int type;
    public String elementId;
    public String value;

    public Param(int type, String elementId, String value)
    {
        this.type = type;
        this.elementId = elementId;
        this.value = value;
    }

    /**
     * Types 0 to 3 map to layout, image, text and bitmap. Any other number gives an
     * UnsupportedParam instead of failing here.
     */
    public static Param fromJson(JsonElement e)
    {
        final JsonObject o = e.getAsJsonObject();
        int type = o.get("type").getAsInt();

        switch(type)
        {
            case 0  : return new LayoutParam(o);
            case 1  : return new ImageParam(o);
            case 2  : return new TextParam(o);
            case 3  : return new BitmapParam(o);
            default: return new UnsupportedParam(o);
        }
    }

    public Param(JsonObject json)
    {
        type = json.get("type").getAsInt();
        elementId = json.get("id").getAsString();
        value = json.get("value").getAsString();
    }

    public void apply(final Context c, final CustomRemoteViews customViews)
    {
        applyToView(c, customViews, resolveResourceId(c, elementId, customViews.getLayoutName()));
    }

    public String getElementId()
    {
        return elementId;
    }

    /**
     * Ids are namespaced per layout: layout "big" with id "title" looks up the id resource
     * "big_title". A zero result from getIdentifier throws.
     */
    public int resolveResourceId(Context c, String id, String layoutName)
    {
        String resIdStr = String.format("%s_%s", layoutName, id);
        int resourceId = c.getResources().getIdentifier(resIdStr, "id", c.getPackageName());
        if (resourceId == 0)
        {
            throwMissingElement(layoutName, resIdStr);
        }
        return resourceId;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Layout params (type 0) and negative types count as invalid.
     */
    public boolean isTypeValid()
    {
        return type > 0;
    }

    public static boolean isNotEmpty(String value)
    {
        return (value != null && value.length() > 0);
    }

    public void applyToView(final Context c, final CustomRemoteViews customViews, int viewId)
    {

    }

    public final void throwMissingElement(String layoutName, String elementId)
    {
        throw new RuntimeException(String.format("Missing element '%s' on layout '%s'", elementId, layoutName));
    }

    public JsonElement toJson()
    {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("id", elementId);
        o.addProperty("value", value);
        return o;
    }
}
