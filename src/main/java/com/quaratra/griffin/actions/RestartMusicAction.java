/*
 * Implements the action interface with an empty execute, so dispatching this action leaves the
 * activity and intent untouched.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;

public class RestartMusicAction implements IGameActivityAction {

	@Override
	public void execute(GameActivity activity, Context context, Intent i) {
	}

}
