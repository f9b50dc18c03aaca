package com.belbeza.notifications.customization;

import android.content.Context;
import android.widget.RemoteViews;

import com.belbeza.notifications.customization.params.LayoutParam;

/**
 * This class wraps the RemoteViews object used as the notification layout, keeping track
 * of which layout is used.
 */
public class CustomRemoteViews {

    public RemoteViews views;
    public LayoutParam params;

    public CustomRemoteViews(Context context, LayoutParam layoutParam) {
        // The layout id is resolved first, because RemoteViews binds its layout at construction.
        int layoutId = layoutParam.resolveLayoutId(context);
        this.views = new RemoteViews(context.getPackageName(), layoutId);
        this.params = layoutParam;
    }

    public String getLayoutName() {
        // Reports the layout param's value, not the resolved id.
        return params.getValue();
    }

    public RemoteViews getViews() {
        return views;
    }
}
