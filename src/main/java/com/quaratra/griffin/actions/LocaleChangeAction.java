/*
 * When executed, queues PlatformUtils.onLocaleChanged through the GL view's queueEvent, so the
 * call runs there and not on the calling thread.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformUtils;

public class LocaleChangeAction implements IGameActivityAction {
	@Override
	public void execute(GameActivity activity, Context context, Intent i) {
		activity.getGLView().queueEvent(new Runnable() {
			@Override
			public void run() {
				PlatformUtils.onLocaleChanged();
			}
		});
	}
}
