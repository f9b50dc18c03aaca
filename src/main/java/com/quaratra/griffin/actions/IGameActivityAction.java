package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;

/**
 * A handler for one broadcast action of GameActivity's command bus.
 */
public interface IGameActivityAction {
	public void execute(GameActivity activity, Context context, Intent i);
}
