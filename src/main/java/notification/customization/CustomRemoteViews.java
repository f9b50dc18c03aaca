/*
 * Pairs a RemoteViews built in the app's own package from a layout item's layout id with that
 * item, so callers can fill the views and read the layout's name.
 */
package notification.customization;

import android.content.Context;
import android.widget.RemoteViews;

import items.LayoutItem;

/**
 * Helper class for holding a {@link android.widget.RemoteViews} and its layout item.
 */
public class CustomRemoteViews
{
	public RemoteViews views;
	public LayoutItem params;

	public CustomRemoteViews(Context context, LayoutItem params)
	{
		String packageName = context.getPackageName();
		int layout = params.getLayoutId(context);
		this.views = new RemoteViews(packageName, layout);
		this.params = params;
	}

	public String getName()
	{
		return params.getLayoutName();
	}

	public RemoteViews getViews() {
		return views;
	}
}
