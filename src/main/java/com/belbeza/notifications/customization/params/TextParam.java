/*
 * Sets a text view's text and, when a color string is present, its text color.
 */
package com.belbeza.notifications.customization.params;

import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belbeza.notifications.customization.CustomRemoteViews;

public class TextParam extends Param
{
    public String color;

    public TextParam(JsonObject json)
    {
        super(json);
        // color stays null when the key is absent, and the isNotEmpty checks then skip both
        // applying and serializing it.
        if(json.has("color")) color = json.get("color").getAsString();
    }

    @Override
    public void applyToView(Context c, CustomRemoteViews customViews, int viewId)
    {
        final RemoteViews views = customViews.getViews();
        views.setTextViewText(viewId, getValue());
        // Color.parseColor accepts forms like "#FF0000" and throws IllegalArgumentException on
        // strings it cannot parse.
        if(isNotEmpty(color)) views.setTextColor(viewId, Color.parseColor(color));
    }

    @Override
    public JsonElement toJson()
    {
        JsonObject json = super.toJson().getAsJsonObject();
        if(isNotEmpty(color)) json.addProperty("color", color);
        return json;

    }
}
