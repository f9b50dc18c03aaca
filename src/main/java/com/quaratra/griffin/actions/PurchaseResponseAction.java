/*
 * Hands the purchaseInfo extra to PlatformUtils.onPurchaseComplete on the GL view's rendering
 * thread, not on the thread that calls execute.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.quaratra.griffin.GameActivity;
import com.quaratra.griffin.PlatformUtils;

public class PurchaseResponseAction implements IGameActivityAction {
	@Override
	public void execute(final GameActivity activity, Context context, Intent i) {
		final String purchaseInfo = i.getStringExtra("purchaseInfo");
		GLSurfaceView view = activity.getGLView();
		
		// queueEvent runs the Runnable on the GLSurfaceView render thread, so the completion
		// handler runs alongside rendering.
		view.queueEvent(new Runnable() {
			@Override
			public void run() {
				PlatformUtils.onPurchaseComplete(purchaseInfo);
			}
		});
	}
}
