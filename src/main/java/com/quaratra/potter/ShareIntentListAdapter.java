/*
 * Adapts an array of ResolveInfo entries to list rows that show each app's label and icon.
 * ArrayAdapter takes the array and supplies the count, while getView reads the same array by
 * position and fills rows using the activity's inflater and package manager.
 */
package com.quaratra.potter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ShareIntentListAdapter extends ArrayAdapter
{
    public Activity activity;
    public Object[] items;
    public int layoutResId;

    public ShareIntentListAdapter(Activity act, int layoutResId, Object[] items)
    {
        super(act, layoutResId, items);

        activity = act;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a new row; the layout must hold views with ids android.R.id.title and
        // android.R.id.icon, or the lookups below return null.
        View row = inflater.inflate(layoutResId, null);
        TextView text = (TextView)row.findViewById(android.R.id.title);
        // Each item must be a ResolveInfo, or this cast throws ClassCastException.
        ResolveInfo appInfo = (ResolveInfo)items[position];
        PackageManager pm = activity.getPackageManager();
        text.setText(appInfo.activityInfo.applicationInfo.loadLabel(pm).toString());
        ImageView logo = (ImageView)row.findViewById(android.R.id.icon);
        logo.setImageDrawable(appInfo.activityInfo.applicationInfo.loadIcon(pm));
        return row;
    }
}
