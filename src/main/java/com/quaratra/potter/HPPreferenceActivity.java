/*
 * Shows a settings screen built from the preferences XML resource found by name.
 * HPBaseGameActivity starts it with request code 1 and notifies native code when it closes.
 */
package com.quaratra.potter;

import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public final class HPPreferenceActivity extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String packageName = getApplicationContext().getPackageName();
		Resources resources = getApplicationContext().getResources();
		addPreferencesFromResource(resources.getIdentifier("preferences", "xml", packageName));
	}
}
