/*
 * Requests an in-app review flow from the Play review manager for the activity that PlatformUtils
 * supplies, then launches the flow once that request completes. Control passes through completion
 * listeners: showReviewPrompt, then launchReviewFlow, then onReviewFlowComplete. No state is kept
 * between calls.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ReviewPrompter {
	
	public static void showReviewPrompt(Context context){
        final Activity activity = PlatformUtils.getActivity();
        // The manager is built from the activity returned by PlatformUtils, and the same activity
        // is later used to launch the flow.
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
        	@Override
        	public void onComplete(Task<ReviewInfo> task) {
        		ReviewPrompter.launchReviewFlow(manager, activity, task);
        	}
        });

	}
	
	public static void launchReviewFlow(final ReviewManager manager, final Activity activity, Task<ReviewInfo> task) {
		// If the review request fails, nothing is launched and no further callback runs.
		if(task.isSuccessful()) {
			ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
			Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
			flow.addOnCompleteListener(new OnCompleteListener<Void>() {
				@Override
				public void onComplete(Task task) {
					ReviewPrompter.onReviewFlowComplete(task);
				}
			});
		}
	}
	
	/**
	* Intentionally empty: the outcome of the review flow is not acted upon.
	*/
	public static void onReviewFlowComplete(Task task) {

	}
}
