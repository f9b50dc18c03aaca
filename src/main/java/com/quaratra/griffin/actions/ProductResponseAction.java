/*
 * Reads the productInfo string extra on the calling thread, then queues
 * PlatformUtils.onProductsLoaded with it on the GL view; a missing extra passes null.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformUtils;

public class ProductResponseAction implements IGameActivityAction {
	@Override
	public void execute(final GameActivity activity, Context context, Intent i) {
		final String productInfo = i.getStringExtra("productInfo");
		activity.getGLView().queueEvent(new Runnable() {
			@Override
			public void run() {
				PlatformUtils.onProductsLoaded(productInfo);
			}
		});
	}
}
