/*
 * Handles its action by calling the activity's openSettings; the context and intent are not used.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;

public class OpenSettingsAction implements IGameActivityAction {
	@Override
	public void execute(GameActivity activity, Context context, Intent i) {
		activity.openSettings();
	}
}
