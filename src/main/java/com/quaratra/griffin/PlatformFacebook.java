/*
 * Bridges native game code and the Facebook SDK. Native code asks for login, logout and Graph
 * requests through these static methods, and results come back through the native handle
 * callbacks, keyed by a request id. Graph requests are built and started on the UI thread, and
 * their responses reach handleResponse with the caller's request id. Login results arrive through
 * the LoginManager callback registered in init, with request id 0. authorize answers at once
 * through handleLocalResponse when no login dialog is needed. init, usually reached through
 * safeInit, must run before onActivityResult, because it creates the callbackManager that passes
 * activity results to the login callback.
 */
package com.quaratra.griffin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

public class PlatformFacebook {
	public static AccessTokenTracker accessTokenTracker;
	public static CallbackManager callbackManager;
	public static Bundle pendingBundle = null;
	public enum PendingAction {
		NONE,
		POST_TO_FEED,
		TARGETED_FEED_DIALOG,
		POST_TO_PHOTOS
    }
    public static PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Each result carries an explicit index, so the number index() returns doesn't depend on
	 * declaration order.
	 */
	public enum FBDialogResult {
		Pending(0),
		Success(1),
		Canceled(2),
		Failed(3);

		private final int index;

		FBDialogResult(int index) {
			this.index = index;
		}

		public int index() {
			return index;
		}
	}

	public static int pendingRequestId = -1;

	public static void requestGraph(final String pageToLoad, int requestId) {
		requestGraph(pageToLoad, requestId, (Bundle)null);
	}

	/**
	 * Joins the field names with commas into one fields parameter; for example, ["id", "name"]
	 * gives fields=id,name. An empty list sends no parameters. Each element is cast to String.
	 */
	public static void requestGraph(final String pageToLoad, final ArrayList fields, int requestId) {
		Bundle params = null;
		if (fields.size() > 0) {
			params = new Bundle();
			String fieldsStr = new String();
			for (int i = 0; i < fields.size(); ++i) {
				fieldsStr = fieldsStr + (String)fields.get(i);
				if (i < fields.size() - 1) fieldsStr = fieldsStr + ",";
			}
			params.putString("fields", fieldsStr);
		}
		requestGraph(pageToLoad, requestId, params, (HttpMethod)null);
	}

	public static void requestGraph(final String pageToLoad, int requestId, Bundle parameters) {
		requestGraph(pageToLoad, requestId, parameters, (HttpMethod)null);
	}

	/**
	 * A null httpMethod is passed on to GraphRequest, which then uses GET.
	 */
	public static void requestGraph(final String pageToLoad, final int requestId, final Bundle parameters, final HttpMethod httpMethod) {
		GameActivity activity = PlatformUtils.getActivity();
		final String path = pageToLoad;
		
		// The request is built on the UI thread, with the access token current at that moment, and
		// executeAsync runs it in the background before onCompleted reports back.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				final Bundle bundle = parameters;
				
				GraphRequest request = new GraphRequest(
						AccessToken.getCurrentAccessToken(),
						path,
						bundle,
						httpMethod,
						new GraphRequest.Callback() {
							
							@Override
							public void onCompleted(GraphResponse response) {
								StringBuilder builder = new StringBuilder();
								builder.append("facebookresponse ");
								builder.append(response);
								// On success the body is sent as a JSON object string, else as a
								// JSON array string, else as an empty string, with success true in
								// each case.
								if (response.getError() == null) {
									if (response.getJSONObject() != null) {
										handleResponse(requestId, response.getJSONObject().toString(), true);
									}
									else if (response.getJSONArray() != null) {
										handleResponse(requestId, response.getJSONArray().toString(), true);
									}
									else {
										handleResponse(requestId, "", true);
									}
								}
								else {
									FacebookRequestError error = response.getError();
									// Graph errors are recorded with Facebook's type, message and
									// code, while native code only gets an empty failure.
									PlatformCrashlytics.reportError(error.getErrorType(), error.getErrorMessage(), error.getErrorCode());
									handleResponse(requestId, "", false);								
								}
								
							} 

						});
				request.executeAsync();
			}
		});
	}

	/**
	 * The first argument is ignored. If a token exists, success is answered at once with request
	 * id 0. If not, auth_if_unauthorized false answers failure, and true opens the login flow,
	 * whose result comes later through the callback set up in init.
	 */
	public static void authorize(String unused, String[] permissions, boolean auth_if_unauthorized) {
    	StringBuilder builder = new StringBuilder();
    	builder.append("Authorize facebook with permissions: ");
    	builder.append(Arrays.toString(permissions));

		if (isSessionValid()) {
			handleLocalResponse(0, "", true);
		} else if (!auth_if_unauthorized) {
			handleLocalResponse(0, "", false);
		} else {
			LoginManager.getInstance().logInWithReadPermissions(PlatformUtils.getActivity(), Arrays.asList(permissions));
		}
	}

	public static String getAccessToken() {
		return (AccessToken.getCurrentAccessToken().getToken());
	}

	public static String getFacebookAppId() {
		String facebookAppId = null;
        try {
	        GameActivity activity = PlatformUtils.getActivity();
            ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
            // Reads the app id from this activity's own manifest meta-data; returns an empty
            // string when the id is missing or the lookup fails.
            Bundle bundle = ai.metaData;
            if (bundle != null)
            {
		        facebookAppId = (String)bundle.get("com.facebook.sdk.ApplicationId");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (facebookAppId != null) ? facebookAppId : "";
	}

	public static native void handleAuthTokenChanged(boolean valid);
	public static native void handleDialogClosed(int requestId);
	public static native void handleDialogClosedWithFbIds(int requestId, String fbIds);
	public static native void handleLocalResponse(int requestId, String content, boolean success);
	public static native void handleResponse(int requestId, String content, boolean success);

	public static void init() {
		try {
			// Each login outcome goes to handleResponse with request id 0 and loginComplete true;
			// only onSuccess reports success.
			callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					boolean loginSuccess = true;
					handleResponse(0, "{\"loginComplete\": true}", loginSuccess);
				}

				@Override
				public void onCancel() {
					boolean loginSuccess = false;
					handleResponse(0, "{\"loginComplete\": true}", loginSuccess);
				}

				@Override
				public void onError(FacebookException e) {
					PlatformCrashlytics.reportError("FacebookError", e.getMessage(), 0);
					if( e instanceof FacebookAuthorizationException ) {
						boolean loginSuccess = false;
						// report authorization failures with ConnectErrorType 6
						handleResponse(0, "{\"ConnectErrorType\": 6, \"loginComplete\": true}", loginSuccess);
					}
					else {
						boolean loginSuccess = false;
						handleResponse(0, "{\"loginComplete\": true}", loginSuccess);
					}
				}
			});
			accessTokenTracker = new AccessTokenTracker() {
				@Override
				protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
					// Only notify native code when the token has been cleared.
					boolean valid = currentAccessToken != null;
					if( !valid ) { handleAuthTokenChanged(valid); }
				}
			};
		} catch (Exception e) {
			PlatformCrashlytics.logException(e, "PlatformFacebook::init failed");
		}
	}

	/**
	 * Only checks that a token exists, so an expired token still counts here, unlike in
	 * isTokenExpired.
	 */
	public static boolean isSessionValid() {
		AccessToken currentToken = AccessToken.getCurrentAccessToken();
		return (currentToken != null);
	}

	public static boolean isTokenExpired() {
		AccessToken currentToken = AccessToken.getCurrentAccessToken();
		return (currentToken == null || currentToken.isExpired());
	}

	public static void logout() {
		LoginManager.getInstance().logOut();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needs init to have run first, since callbackManager is null until then.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void publishInstall() {
	}
	
	public static void requestDeauth(int requestId) {
		// A DELETE on me/permissions revokes the app's permissions for the user; the outcome comes
		// back through handleResponse with requestId.
		requestGraph("me/permissions", requestId, (Bundle)null, HttpMethod.DELETE);
	}

	/**
	 * A non-empty fields string is sent as given, for example "id,name"; an empty one sends no
	 * parameters.
	 */
	public static void requestGraphWithFields(String page, int requestId, String fields) {
		if (fields.isEmpty()) {
			requestGraph(page, requestId);
		}
		else {
			Bundle options = new Bundle();
			options.putString("fields", fields);
			requestGraph(page, requestId, options, (HttpMethod)null);
		}
	}

	/**
	 * If the SDK isn't ready, it is initialized with the initial activity and init runs from its
	 * callback. If the SDK is still uninitialized when the callback fires, the failure is reported
	 * and init is skipped.
	 */
	public static void safeInit() {
		if (FacebookSdk.isInitialized()) {
			init();
		} else {
			PlatformCrashlytics.addLog("Facebook not initialized automatically, trying again");
			FacebookSdk.sdkInitialize(PlatformUtils.getInitialActivity(), new FacebookSdk.InitializeCallback() {
				@Override
				public void onInitialized() {
					if (!FacebookSdk.isInitialized()) {
						PlatformCrashlytics.reportError("Fallback Facebook init failed", "", 0);
					} else {
						init();
					}
				}
			});
		}
	}
	

	// The attribution id of the installed Facebook app, or null when there is none.
	public static String getAttributionId() {
		AttributionIdentifiers identifiers = AttributionIdentifiers.getAttributionIdentifiers(PlatformUtils.getActivity());
		return identifiers == null ? null : identifiers.getAttributionId();
	}
}
