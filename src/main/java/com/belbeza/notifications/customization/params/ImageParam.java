/*
 * Type 1 param; it loads and sets images exactly as BitmapParam does.
 */
package com.belbeza.notifications.customization.params;

import com.google.gson.JsonObject;

public class ImageParam extends BitmapParam
{
    public ImageParam(JsonObject json)
    {
        super(json);
    }
}
