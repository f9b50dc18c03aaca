/*
 * Connects the game's native code to Google Play Games on Android: sign-in, player and profile
 * data, achievement download, unlocks and step increments, and a deep link into the games app.
 * Results go back through the native handleResponse as JSON strings, with call id 0 for sign-in
 * and 1 for user data. authorizeWithPrompt starts sign-in, and the success and failure callbacks
 * record the outcome. A successful sign-in downloads achievements into the static achievementData
 * map, which the progress methods then read and update before sending changes to the server. All
 * state is static and shared: the cached client, the sign-in and load flags, and that map, while
 * most of the lower half wraps single SDK or activity calls that return a default when their SDK
 * is reported disabled.
 */
package com.quaratra.griffin;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.b;
import com.google.android.gms.games.d;
import com.google.android.gms.games.h;
import com.google.android.gms.plus.a.a.a;
import com.google.android.gms.plus.c;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static members and a private nested record type, so every caller in the process
 * shares one sign-in state, one cached client and one achievement map.
 */
public class PlatformGoogle
{
	/**
	 * Only the ordinal leaves this class, because onGoogleSignInFailed sends it as
	 * ConnectErrorType. With the current order kNone is 0 and kConnectionError is 2, so inserting
	 * or reordering constants changes the numbers the native side receives.
	 */
	public enum GoogleErrorCode
	{
		kNone,
		kBadCredentials,
		kConnectionError,
		kDeviceNeedsUpdate,
		kServiceDisabled,
		kAccountAlreadyExists,
		kUnknown
	}

	/**
	 * Cached client shared by the achievement calls. getApiClient fetches it only while it is
	 * null. Prompted sign-in, requestUserData and requestGooglePlayerData instead overwrite it
	 * with whatever the activity returns at that moment.
	 */
	private static GoogleApiClient apiClient = null;
	/**
	 * Set by onGoogleSignInSucceeded and by a success result in onActivityResult, and cleared by
	 * logout; isGoogleGameServiceReady reports it.
	 */
	private static boolean googleServiceReady = false;
	/**
	 * Written by downloadGoogleAchievements and read later inside its asynchronous callback, so
	 * when two downloads overlap, the later call's choice governs both callbacks.
	 */
	private static boolean showAchievementsAfterDownload = false;
	/**
	 * False only while a prompted sign-in is pending. While it is true, onGoogleSignInSucceeded
	 * skips its handleResponse and onGoogleSignInFailed sends nothing.
	 */
	private static boolean silentSignIn = true;
	/**
	 * Set once downloadGoogleAchievements has run startupGoogleAchievementSystem, and cleared by a
	 * prompted sign-in so that the next download runs it again.
	 */
	private static boolean apiClientFetched = false;
	/**
	 * Set only by a successful download callback and never cleared in this class, not even by
	 * logout. The methods that read single entries from achievementData check it first.
	 */
	private static boolean achievementsLoaded = false;
	
	/**
	 * Keyed by achievement id. It stays null until startupGoogleAchievementSystem runs, and
	 * getAllGoogleAchievementsProgress and resetGoogleAchievements iterate it without a null
	 * check, so they need that startup to have happened first.
	 */
	private static Map<String, GoogleAchievementData> achievementData;

	/**
	 * Persists the boolean that isCachedTokenValid reads back and logout removes; no token value
	 * itself is stored.
	 */
	private static void storeAccessTokenFlag()
	{
		new StringBuilder("Set token to true");
		PlatformUtils.setBooleanPreference("google_access_token", true);
	}

	/**
	 * Creates achievementData as an empty map if it does not exist yet, keeping any loaded
	 * progress, then starts a sign-in that shows no UI. On an Amazon build the map stays unset.
	 */
	public static void startupGoogleAchievementSystem()
	{
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to start Google Achievements for Amazon build!");
		}
		else
		{
			if (achievementData == null)
			{
				achievementData = new HashMap<>();
			}
			
			// Passing false means a user who is neither signed in nor signing in gets a failure on
			// call id 0 rather than any sign-in UI.
			authorizeWithPrompt(false);
		}
	}

	/**
	 * Reads only the stored preference, so it reflects the last success recorded here rather than
	 * the activity's current sign-in state.
	 */
	public static boolean isCachedTokenValid()
	{
		return PlatformUtils.getBooleanPreference("google_access_token");
	}

	/**
	 * Picks one of three paths from the activity's state. If already signed in, it sends a local
	 * success on call id 0 and starts a soft sign-in. If not signed in and prompt is true, it
	 * marks the sign-in as prompted, refreshes the cached client and starts a hard sign-in, whose
	 * outcome arrives later through onGoogleSignInSucceeded, onGoogleSignInFailed or
	 * onActivityResult. If not signed in and prompt is false, it sends an immediate failure on
	 * call id 0.
	 */
	public static void authorizeWithPrompt(boolean prompt)
	{
		GameActivity activity = PlatformUtils.getInitialActivity();

		// The signed-in check comes first. If a sign-in is already in progress, neither branch
		// runs and the call returns without any response, so callers must not wait for one.
		if(activityIsSignedIn(activity))
		{
			handleLocalResponse(0, "", true);

			// If the soft sign-in later leads to onGoogleSignInSucceeded, this keeps that callback
			// from sending a second response on call id 0.
			silentSignIn = true;

			if (!PlatformUtils.isAmazonBuild())
			{
				activitySoftSignIn(activity);
			}
		}
		else if(!activityIsSigningIn(activity))
		{
			if(prompt)
			{
				// Must be cleared before the hard sign-in starts so that the success or failure
				// callback reports back to the native side.
				silentSignIn = false;

				GameActivity initialActivity = PlatformUtils.getInitialActivity();
				if (!PlatformUtils.isAmazonBuild())
				{
					apiClient = activityGoogleApiClient(initialActivity);
					apiClientFetched = false;
				}

				// Checked again on the freshly fetched activity: if it is already signed in,
				// success is reported at once and no hard sign-in starts.
				if (!activityIsSignedIn(initialActivity))
				{
					activityHardSignIn(initialActivity);
				}
				else
				{
					handleResponse(0, "", true);
				}
			}
			else
			{
				handleResponse(0, "", false);
			}
		}
	}

	/**
	 * Clears both cached preferences, so isCachedTokenValid turns false and the next
	 * requestUserData rebuilds its JSON. It then signs out only when the activity reports a
	 * signed-in user. The achievement map and achievementsLoaded are left as they are.
	 */
	public static void logout()
	{
		PlatformUtils.removePreference("google_access_token");
		PlatformUtils.removePreference("GoogleUserData");
		googleServiceReady = false;

		GameActivity activity = PlatformUtils.getInitialActivity();
		if(activityIsSignedIn(activity))
		{
			activitySignOut(activity);
		}
	}

	/**
	 * Answers on call id 1 with JSON shaped as id, name.givenName and image.url. A non-empty
	 * cached copy in GoogleUserData is returned as is. Otherwise the profile is read through the
	 * plus API, cached only on success, and returned. Failure is reported with an empty payload.
	 */
	public static void requestUserData()
	{
		String googleUserData = PlatformUtils.getStringPreference("GoogleUserData");
		if(!googleUserData.isEmpty())
		{
			handleResponse(1, googleUserData, true);
		}
		else
		{
			// Refreshes the shared client from the activity before the profile lookup, replacing
			// whatever getApiClient had cached.
			apiClient = activityGoogleApiClient(PlatformUtils.getInitialActivity());
			a person = plusGetPerson(getPlusApiField(), apiClient);

			if(person != null)
			{
				String profileImageURL = "";
				// Stays empty when the profile has no image, so the JSON still carries an
				// image.url key.
				if(plusHasImage(person))
				{
					profileImageURL = plusImageUrl(plusPersonImage(person));
				}

				JSONObject userDataJSON = new JSONObject();

				// An exception while reading fields or building JSON reports failure and returns
				// before the cache write, so a partial record is not stored.
				try
				{
					JSONObject nameJSON = new JSONObject();
					nameJSON.put("givenName", plusGivenName(plusPersonName(person)));

					JSONObject imageJSON = new JSONObject();
					imageJSON.put("url", profileImageURL);

					userDataJSON.put("id", plusPersonId(person));
					userDataJSON.put("name", nameJSON);
					userDataJSON.put("image", imageJSON);
				}
				catch(Exception e)
				{
					new StringBuilder("Error fetching user data: ").append(e.getMessage());
					handleResponse(1, "", false);
					return;
				}

				// Only reached when every field was filled in without an exception.
				PlatformUtils.setStringPreference("GoogleUserData", userDataJSON.toString());
				handleResponse(1, userDataJSON.toString(), true);
			}
			else
			{
				handleResponse(1, "", false);
			}
		}
	}

	/**
	 * Builds the same JSON shape as requestUserData from the games player instead, also on call id
	 * 1. It neither reads nor writes the GoogleUserData cache, so each call queries the player
	 * again.
	 */
	public static void requestGooglePlayerData()
	{
		apiClient = activityGoogleApiClient(PlatformUtils.getInitialActivity());

		Player player = playersGetCurrentPlayer(playersField(), apiClient);

		// A null player, including the one returned when the games SDK is reported disabled, is
		// reported as failure with an empty payload.
		if(player == null)
		{
			handleResponse(1, "", false);
		}
		else
		{
			JSONObject userDataJSON = new JSONObject();

			try
			{
				JSONObject nameJSON = new JSONObject();
				nameJSON.put("givenName", playerName(player));

				JSONObject imageJSON = new JSONObject();
				imageJSON.put("url", playerIconImageUrl(player));

				userDataJSON.put("id", playerId(player));
				userDataJSON.put("name", nameJSON);
				userDataJSON.put("image", imageJSON);
			}
			catch(Exception e)
			{
				new StringBuilder("Error fetching google play player data: ").append(e.getMessage());
				handleResponse(1, "", false);
				return;
			}

			handleResponse(1, userDataJSON.toString(), true);
		}
	}

	/**
	 * Loads achievement records asynchronously, copies them into achievementData, then optionally
	 * opens the achievements screen. The method returns before the load finishes, and results land
	 * only when the callback runs. The first call, and the first call after a prompted sign-in,
	 * also runs the startup sequence, which creates the map the callback writes into.
	 */
	public static void downloadGoogleAchievements(boolean showAchievementsAfterDownload)
	{
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to download Google achievements in Amazon build!");
		}
		else
		{
			// Runs the startup sequence once, or again after a prompted sign-in.
			if(!apiClientFetched)
			{
				startupGoogleAchievementSystem();
				apiClientFetched = true;
			}

			// The parameter shadows the static field, so the class-qualified name is what stores
			// the choice for the callback.
			PlatformGoogle.showAchievementsAfterDownload = showAchievementsAfterDownload;

			// Uses getApiClient, which keeps an existing client. If the load wrapper returns null,
			// no callback is registered and nothing below runs.
			PendingResult<b.a> pendingRequest = loadAchievements(gamesAchievementsField(), getApiClient());
			pendingSetResultCallback(pendingRequest, new ResultCallback<b.a>()
			{
				@Override
				public void onResult(b.a achievementResponse)
				{
					// A status code of 0 is taken as success. getStatusCode also returns 0 for a
					// null status, so a response without a status is treated the same way.
					if (achievementResponse != null && getStatusCode(resultStatus(achievementResponse)) == 0)
					{
						com.google.android.gms.games.achievement.a buffer = resultBuffer(achievementResponse);

						// With a null buffer the map is left untouched and achievementsLoaded
						// keeps its old value, but the screen below can still open.
						if (buffer != null)
						{
							for (int i = 0; i < achievementCount(buffer); i++)
							{
								Achievement achievement = getAchievementAt(buffer, i);

								// Type 0 records keep only a complete flag, and every other type
								// is stored with its percent and total steps. For 3 of 10 steps,
								// the percent is about 30, the constructor turns that back into 3
								// steps, and the record reports 30 percent and type 1.
								if (getAchievementType(achievement) == 0)
								{
									// State 0 is the value the code counts as complete, here and
									// in getPercentCompleteOfGoogleAchievement.
									boolean achievementComplete = (getAchievementState(achievement) == 0);
									achievementData.put(getAchievementId(achievement), new GoogleAchievementData(achievementComplete));
								}
								else
								{
									achievementData.put(getAchievementId(achievement), new GoogleAchievementData(getPercentCompleteOfGoogleAchievement(achievement), getAchievementTotalSteps(achievement)));
								}
							}

							// Both the local flag and the native side's copy are set, only after
							// the whole buffer has been copied.
							achievementsLoaded = true;
							setAchievementsLoadedFlag(true);
							// Released after the loop, once every entry has been copied into the
							// map.
							buffer.release();
						}
					}

					// Checked outside the success branch, so the achievements screen opens even
					// when loading failed.
					if (PlatformGoogle.showAchievementsAfterDownload)
					{
						// Request code 0 is passed, while onActivityResult here acts only on 9220,
						// so closing this screen triggers no handling in this class.
						activityStartActivityForResult(PlatformUtils.getInitialActivity(), achievementsIntent(gamesAchievementsField(), getApiClient()), 0);
					}
				}
			});
		}
	}

	/**
	 * Records the sign-in, reports success on call id 0 only for a prompted sign-in, then reloads
	 * achievements without showing them. If the download runs the startup sequence,
	 * authorizeWithPrompt(false) follows on an activity that may already be signed in, which can
	 * send a local response and start a soft sign-in. apiClientFetched is set right after that
	 * startup, so a repeated success does not start it again.
	 */
	public static void onGoogleSignInSucceeded()
	{
		storeAccessTokenFlag();
		googleServiceReady = true;

		if(!silentSignIn)
		{
			handleResponse(0, "", true);
		}
		
		downloadGoogleAchievements(false);
	}

	/**
	 * A null argument counts as kBadCredentials. Values not listed fall to kUnknown, and several
	 * values share one code.
	 */
	public static GoogleErrorCode getErrorTypeFromGoogleCode(com.google.a.a.b code)
	{
		GoogleErrorCode result;

		if(code == null)
		{
			result = GoogleErrorCode.kBadCredentials;
		}
		else
		{
			switch(code.a)
			{
				case 0:
					result = GoogleErrorCode.kNone;
					break;
				case 1:
				case 2:
				case 9:
					result = GoogleErrorCode.kDeviceNeedsUpdate;
					break;
				case 3:
				case 6:
					result = GoogleErrorCode.kServiceDisabled;
					break;
				case 4:
				case 5:
					result = GoogleErrorCode.kBadCredentials;
					break;
				case 7:
					result = GoogleErrorCode.kConnectionError;
					break;
				default:
					result = GoogleErrorCode.kUnknown;
					break;
			}
		}

		return result;
	}

	/**
	 * Reports only prompted sign-ins, as JSON with one key, ConnectErrorType, holding the ordinal
	 * of the mapped GoogleErrorCode; for kConnectionError that ordinal is 2. Silent failures are
	 * dropped without any response.
	 */
	public static void onGoogleSignInFailed(com.google.a.a.b code)
	{
		if(!silentSignIn)
		{
			JSONObject jsonMap = new JSONObject();

			try
			{
				jsonMap.put("ConnectErrorType", getErrorTypeFromGoogleCode(code).ordinal());
			}
			catch(Exception e)
			{
				// If the put fails, the empty JSON object is still sent, so the native side can
				// get a failure without ConnectErrorType.
				new StringBuilder("Error creating connect failure jsonMap: ").append(e.getMessage());
			}

			handleResponse(0, jsonMap.toString(), false);
		}
	}

	/**
	 * Handles only request code 9220. A success stores the token flag, marks the service ready and
	 * reports success on call id 0 regardless of silentSignIn. A cancel reports failure with no
	 * error type. Any other result goes through onGoogleSignInFailed, which stays silent unless a
	 * prompted sign-in is pending. No achievement download starts from here.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		new StringBuilder("Received activity result: ").append(Integer.toString(requestCode)).append(", ").append(Integer.toString(resultCode));

		if(requestCode == 9220)
		{
			switch(resultCode)
			{
				case -1: // Success
					storeAccessTokenFlag();
					googleServiceReady = true;
					handleResponse(0, "", true);
					break;
				case 0: // Cancelled
					handleResponse(0, "", false);
					break;
				default:
					onGoogleSignInFailed(new com.google.a.a.b(7));
					break;
			}
		}
	}

	/**
	 * Fetches the activity's client only while the cache is null; otherwise it returns the cached
	 * one without asking the activity again.
	 */
	private static GoogleApiClient getApiClient()
	{
		if(apiClient == null)
		{
			apiClient = activityGoogleApiClient(PlatformUtils.getInitialActivity());
		}

		return apiClient;
	}

	/**
	 * The local entry is updated only after a load, because before that the map may not exist. The
	 * unlock request is sent either way, and a standard record ends at 100 percent.
	 */
	public static void achievementCompleteGoogle(String achievementKey)
	{
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to get completion of Google achievement on Amazon build!");
		}
		else
		{
			if (achievementsLoaded)
			{
				achievementData.put(achievementKey, new GoogleAchievementData(true));
			}

			new StringBuilder("Unlocking achievement \"").append(achievementKey).append("\"");
			unlockAchievement(gamesAchievementsField(), getApiClient(), achievementKey);
		}
	}

	/**
	 * Touches only the local copy. Entries with more than one step are replaced by a one-step
	 * record at 0 percent, while the others stay as they are. No request goes to the server here;
	 * resetGoogleAchievements pairs this with the activity's reset. Once loaded, the key must be
	 * present in the map.
	 */
	public static void resetGoogleAchievementProgress(String achievementKey)
	{
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to reset progress of Google achievement on Amazon build!");
		}
		else
		{
			if (achievementsLoaded && achievementData.get(achievementKey).getType() == 1)
			{
				achievementData.put(achievementKey, new GoogleAchievementData(false));
			}
		}
	}

	/**
	 * Type 1 uses the step ratio, so 3 of 10 steps gives 30. Other types give 100 when the state
	 * is 0 and 0 otherwise. When isAmazonBuild is true the result is 0.
	 */
	public static float getPercentCompleteOfGoogleAchievement(final Achievement achievement)
	{
		float result = 0.0f;

		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to get progress of Google achievement on Amazon build!");
		}
		else
		{
			if (getAchievementType(achievement) == 1)
			{
				result = ((float) getAchievementCurrentSteps(achievement) / (float) getAchievementTotalSteps(achievement)) * 100.0f;
			}
			else
			{
				if (getAchievementState(achievement) == 0)
				{
					result = 100.0f;
				}
			}
		}

		return result;
	}

	/**
	 * Standard records can only be completed: 100 or more unlocks them, and lower values are
	 * ignored. Stepped records only move forward, and the server is sent the difference in whole
	 * steps. For a record at 3 of 10 steps, 45 percent gives 4 steps, so the record becomes 40
	 * percent and the increment is 1; a later 35 percent gives 3 steps, no change and no request.
	 * Nothing happens before achievements are loaded.
	 */
	public static void setGoogleAchievementProgress(String achievementKey, float percentComplete)
	{
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to set progress of Google achievement on Amazon build!");
		}
		else
		{
			if (achievementsLoaded)
			{
				// After loading, the key must already be in achievementData; an id with no entry
				// has no record to read.
				GoogleAchievementData data = achievementData.get(achievementKey);

				if(data.getType() == 0)
				{
					if(percentComplete >= 100.0)
					{
						achievementCompleteGoogle(achievementKey);
					}
					else
					{
						new StringBuilder("Can't set progress (").append(percentComplete).append("%) on standard achievement ").append(achievementKey);
					}
				}
				else
				{
					int previousSteps = data.getCurrentSteps();
					// previousSteps is read first because setProgress overwrites currentSteps, and
					// the increment sent below is the gap between the two.
					if(data.setProgress(percentComplete))
					{
						achievementData.put(achievementKey, data);

						new StringBuilder("Increasing achievement \"").append(achievementKey).append("\" to ").append(data.getProgress()).append("% (step #").append(data.getCurrentSteps()).append(")");
						incrementAchievement(gamesAchievementsField(), getApiClient(), achievementKey, data.getCurrentSteps() - previousSteps);
					}
				}
			}
		}
	}

	/**
	 * -1 marks that nothing has been loaded yet; after loading, the id must be a key in the map.
	 */
	public static float getGoogleAchievementProgressById(String achievementId)
	{
		return (achievementsLoaded) ? achievementData.get(achievementId).getProgress() : -1.0f;
	}
	
	/**
	 * Builds one JSON object mapping each id in achievementData to its percent. An empty map gives
	 * an empty object, and when isAmazonBuild is true the result is an empty string. The map must
	 * already exist.
	 */
	public static String getAllGoogleAchievementsProgress()
	{
		String result = "";
		
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to get progress of all Google achievements on Amazon build!");
		}
		else
		{
			JSONObject jsonAchievements = new JSONObject();
			
			Iterator once = achievementData.entrySet().iterator();
			while (once.hasNext())
			{
				Map.Entry<String, GoogleAchievementData> kv = (Map.Entry) once.next();
				
				try
				{
					// JSONObject.put rejects NaN and infinite numbers with an exception, so such
					// an entry is skipped and the rest are still written.
					jsonAchievements.put(kv.getKey(), kv.getValue().getProgress());
				}
				catch	(Exception e)
				{
					new StringBuilder("Error getting achievements: ").append(e.getMessage());
				}
			}
			
			result = jsonAchievements.toString();
		}
		
		return result;
	}

	/**
	 * Returns false whenever isAmazonBuild is true; otherwise it returns the flag set by sign-in
	 * and cleared by logout.
	 */
	public static boolean isGoogleGameServiceReady()
	{
		boolean result = false;
		
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to get status of Google gamese platform on Amazon build!");
		}
		else
		{
			result = googleServiceReady;
		}
		
		return result;
	}

	/**
	 * Reads the local flag only; the native side gets its own copy through
	 * setAchievementsLoadedFlag.
	 */
	public static boolean isGoogleAchievementDataLoaded()
	{
		boolean result = false;
		
		if(PlatformUtils.isAmazonBuild())
		{
			Log.e("PlatformGoogle", "Attempting to get status of Google achievement data on Amazon build!");
		}
		else
		{
			result = achievementsLoaded;
		}
		
		return result;
	}

	/**
	 * Delegates entirely to the activity and does not read the local map.
	 */
	public static void showGoogleAchievements()
	{
		if(!PlatformUtils.isAmazonBuild())
		{
			activityShowAchievements(PlatformUtils.getInitialActivity());
		}
	}

	/**
	 * The activity's reset runs first, then each local stepped record is zeroed.
	 * onGoogleAchievementsReset, when called, reloads from the server and shows the screen.
	 */
	public static void resetGoogleAchievements()
	{
		if(!PlatformUtils.isAmazonBuild())
		{
			activityResetAchievements(PlatformUtils.getInitialActivity());

			// Iterating keySet while resetGoogleAchievementProgress puts values for existing keys
			// is allowed, since replacing a value is not a structural change to a HashMap.
			Iterator once = achievementData.keySet().iterator();
			while (once.hasNext())
			{
				resetGoogleAchievementProgress((String)once.next());
			}
		}
	}

	/**
	 * Passing true opens the achievements screen once the reload callback runs, even if the load
	 * failed.
	 */
	public static void onGoogleAchievementsReset()
	{
		if(!PlatformUtils.isAmazonBuild())
		{
			downloadGoogleAchievements(true);
		}
	}

	/**
	 * Builds an explicit intent for the main activity of the com.google.android.play.games
	 * package, carrying the current account name, the current game and a screen number. If reading
	 * the account or the game throws, the extras added before the exception stay, and the screen
	 * number is still added.
	 */
	public static Intent buildDeepLinkIntent(GoogleApiClient apiClient)
	{
		Intent intent = new Intent();

		intentAddFlags(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intentSetComponent(intent, new ComponentName("com.google.android.play.games", "com.google.android.gms.games.ui.destination.main.MainActivity"));
		intentAddCategory(intent, Intent.CATEGORY_DEFAULT);

		try
		{
			intentPutStringExtra(intent, "com.google.android.gms.games.ACCOUNT_KEY", playersGetCurrentAccountName(playersField(), apiClient));
			intentPutParcelableExtra(intent, "com.google.android.gms.games.GAME", gamesGetGame(gamesGameField(), apiClient));
		}
		catch(Exception e)
		{
			new StringBuilder("Exception when pulling google play info: ").append(e.getMessage());
			e.printStackTrace();
		}

		// Deep link to specified screen
		intentPutIntExtra(intent, "com.google.android.gms.games.SCREEN", 1101);

		return intent;
	}

	/**
	 * Starts the intent only when at least one activity resolves it with MATCH_DEFAULT_ONLY. It
	 * returns whether it did, so false means nothing was launched.
	 */
	public static boolean startGooglePlayGames(Intent intent)
	{
		boolean result = false;
		GameActivity activity = PlatformUtils.getInitialActivity();

		if (activityPackageManager(activity).queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
		{
			activityStartActivity(activity, intent);
			result = true;
		}

		return result;
	}

	/**
	 * Goes through getApiClient, so the extras come from whichever client is cached.
	 */
	public static boolean openGooglePlayGames()
	{
		return startGooglePlayGames(buildDeepLinkIntent(getApiClient()));
	}

	/**
	 * Implemented in native code. In this class, call id 0 carries sign-in outcomes and call id 1
	 * carries user data, with jsonData holding the JSON payload.
	 */
	public static native void handleResponse(long callId, String jsonData, boolean success);
	/**
	 * Used only when authorizeWithPrompt finds the user already signed in.
	 */
	public static native void handleLocalResponse(long callId, String jsonData, boolean success);
	/**
	 * Called with true after a successful achievement load; nothing here sends false.
	 */
	public static native void setAchievementsLoadedFlag(boolean val);

	/**
	 * Local record of one achievement: total and current steps, plus a percent rounded down to
	 * whole steps. getType derives the kind from totalSteps alone, so a record with one total step
	 * reads as type 0.
	 */
	private static class GoogleAchievementData
	{
		private int currentSteps;
		private int totalSteps;
		private float progress;

		/**
		 * Always one total step with currentSteps 0, even when complete, so completion is carried
		 * only by progress. For that reason getType reports 0, and setGoogleAchievementProgress
		 * unlocks such a record instead of incrementing it.
		 */
		public GoogleAchievementData(boolean isComplete)
		{
			progress = (isComplete) ? 100.0f : 0.0f;

			totalSteps = 1;
			currentSteps = 0;
		}

		/**
		 * The percent is rounded down to whole steps and progress is recomputed from them: 45
		 * percent of 10 steps gives 4 steps and 40 percent. Above 100 percent, the steps are set
		 * to the total.
		 */
		public GoogleAchievementData(float progressPercentage, int stepsTotal)
		{
			totalSteps = stepsTotal;

			if(progressPercentage > 100.0f)
			{
				currentSteps = totalSteps;
			}
			else
			{
				currentSteps = (int)((float)totalSteps * (progressPercentage/100.0f));

				// Zero or negative totals fall to the else branch and are replaced by 1, with 0
				// percent.
				if(totalSteps > 0)
				{
					progress = (float)currentSteps / totalSteps * 100.0f;
				}
				else
				{
					Log.e("GoogleGS", "Achievements can't have 0 totalSteps");

					progress = 0.0f;
					totalSteps = 1;
				}
			}

		}

		public float getProgress()
		{
			return progress;
		}

		public int getTotalSteps()
		{
			return totalSteps;
		}

		public int getCurrentSteps()
		{
			return currentSteps;
		}

		/**
		 * Derived rather than stored: more than one total step gives 1, otherwise 0, whatever type
		 * the server reported.
		 */
		public int getType()
		{
			return (totalSteps > 1) ? 1 : 0;
		}

		/**
		 * Converts both the stored percent and the new one to whole steps, rounding down, and
		 * applies the new one only if it is more steps. With 10 steps at 30 percent and a new 45
		 * percent, the old count is 3 and the new is 4, so currentSteps becomes 4, progress 40,
		 * and the result is true. A new 35 percent gives 3 and returns false without changes.
		 */
		public boolean setProgress(float percentComplete)
		{
			float total = getTotalSteps();
			// The old step count is recomputed from progress rather than read from currentSteps.
			int oldNumber = (int)(total*(getProgress()/100.0f));
			int newNumber = (int)(total*(percentComplete/100.0f));

			boolean changed = false;
			if(newNumber > oldNumber)
			{
				changed = true;
				currentSteps = newNumber;
				progress = (float)currentSteps / totalSteps * 100.0f;
			}

			return changed;
		}
	}

	/**
	 * Like most wrappers below, it logs the call, returns a fixed default when DexBridge reports
	 * the games SDK disabled, and otherwise times the single SDK call with StartTimeStats. Here
	 * the default is 0, which the download callback treats as a standard achievement.
	 */
	public static int getAchievementType(Achievement achievement)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/Achievement;->c()I");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/Achievement;->c()I");
		int result = achievement.c();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/Achievement;->c()I");
		return result;
	}

	/**
	 * Returns 0 when the games SDK is reported disabled. Callers use the result as the record's
	 * step total and as the divisor in getPercentCompleteOfGoogleAchievement.
	 */
	public static int getAchievementTotalSteps(Achievement achievement)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/Achievement;->h()I");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/Achievement;->h()I");
		int result = achievement.h();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/Achievement;->h()I");
		return result;
	}

	/**
	 * The disabled default is 0, the value callers count as complete. With the games SDK disabled,
	 * getPercentCompleteOfGoogleAchievement therefore reports 100 for an achievement not of type
	 * 1.
	 */
	public static int getAchievementState(Achievement achievement)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/Achievement;->k()I");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/Achievement;->k()I");
		int result = achievement.k();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/Achievement;->k()I");
		return result;
	}

	/**
	 * Numerator of the step ratio in getPercentCompleteOfGoogleAchievement; 0 when the SDK is
	 * reported disabled.
	 */
	public static int getAchievementCurrentSteps(Achievement achievement)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/Achievement;->l()I");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/Achievement;->l()I");
		int result = achievement.l();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/Achievement;->l()I");
		return result;
	}

	/**
	 * Supplies the map key. With the SDK disabled, the value comes from
	 * DexBridge.generateEmptyObject instead of the achievement.
	 */
	public static String getAchievementId(Achievement achievement)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/Achievement;->a()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/Achievement;->a()Ljava/lang/String;");
		String result = achievement.a();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/Achievement;->a()Ljava/lang/String;");
		return result;
	}

	/**
	 * Returns null when disabled, but achievementCount then returns 0, so the download loop does
	 * not ask for an entry in that state.
	 */
	public static Achievement getAchievementAt(com.google.android.gms.games.achievement.a buffer, int i)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/a;->a(I)Lcom/google/android/gms/games/achievement/Achievement;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/a;->a(I)Lcom/google/android/gms/games/achievement/Achievement;");
		Achievement result = buffer.a(i);
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/a;->a(I)Lcom/google/android/gms/games/achievement/Achievement;");
		return result;
	}

	/**
	 * Bounds the download loop and is evaluated again on every iteration.
	 */
	public static int achievementCount(com.google.android.gms.games.achievement.a buffer)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/a;->getCount()I");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return 0;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/a;->getCount()I");
		int result = buffer.getCount();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/a;->getCount()I");
		return result;
	}

	/**
	 * Supplies the buffer that the download callback copies and then releases.
	 */
	public static com.google.android.gms.games.achievement.a resultBuffer(b.a achievementResponse)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b$a;->a()Lcom/google/android/gms/games/achievement/a;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (com.google.android.gms.games.achievement.a) DexBridge.generateEmptyObject("Lcom/google/android/gms/games/achievement/a;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b$a;->a()Lcom/google/android/gms/games/achievement/a;");
		com.google.android.gms.games.achievement.a result = achievementResponse.a();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b$a;->a()Lcom/google/android/gms/games/achievement/a;");
		return result;
	}

	/**
	 * Supplies the status whose code the download callback compares with 0.
	 */
	public static Status resultStatus(b.a achievementResponse)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b$a;->getStatus()Lcom/google/android/gms/common/api/Status;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (Status) DexBridge.generateEmptyObject("Lcom/google/android/gms/common/api/Status;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b$a;->getStatus()Lcom/google/android/gms/common/api/Status;");
		Status result = achievementResponse.getStatus();
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b$a;->getStatus()Lcom/google/android/gms/common/api/Status;");
		return result;
	}

	/**
	 * Supplies the intent for the achievements screen; activityStartActivityForResult ignores a
	 * null intent.
	 */
	public static Intent achievementsIntent(b achievementsField, GoogleApiClient apiClient)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Landroid/content/Intent;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Landroid/content/Intent;");
		Intent result = achievementsField.a(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Landroid/content/Intent;");
		return result;
	}

	/**
	 * Reads the static field g of com.google.android.gms.games.b, or returns null when the SDK is
	 * reported disabled. The wrappers that receive it check the same SDK name first, so they
	 * return before using a null value.
	 */
	public static b gamesAchievementsField()
	{
		Logger.d("PlayGamesServices|SafeDK: SField> Lcom/google/android/gms/games/b;->g:Lcom/google/android/gms/games/achievement/b;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/b;->g:Lcom/google/android/gms/games/achievement/b;");
		b result = com.google.android.gms.games.b.g;
		stats.stopMeasure("Lcom/google/android/gms/games/b;->g:Lcom/google/android/gms/games/achievement/b;");
		return result;
	}

	/**
	 * Checks for a null intent instead of an SDK flag. Its third argument is passed on as the
	 * request code of startActivityForResult.
	 */
	public static void activityStartActivityForResult(GameActivity activity, Intent intent, int resultCode)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->startActivityForResult(Landroid/content/Intent;I)V");
		if(intent == null)
		{
			return;
		}
		activity.startActivityForResult(intent, resultCode);
	}

	/**
	 * A null status yields 0, which the download callback counts as success.
	 */
	public static int getStatusCode(Status status)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/Status;->getStatusCode()I");
		if(status == null)
		{
			return 0;
		}
		return status.getStatusCode();
	}

	/**
	 * Sends the unlock without reading any result, and does nothing when the games SDK is reported
	 * disabled.
	 */
	public static void unlockAchievement(b achievementsField, GoogleApiClient apiClient, String achievementKey)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;)V");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;)V");
		achievementsField.a(apiClient, achievementKey);
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;)V");
	}

	/**
	 * Sends the step difference computed by setGoogleAchievementProgress. No result is read, and
	 * nothing is sent when the SDK is reported disabled.
	 */
	public static void incrementAchievement(b achievementsField, GoogleApiClient apiClient, String achievementKey, int incrementSteps)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;I)V");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;I)V");
		achievementsField.a(apiClient, achievementKey, incrementSteps);
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;Ljava/lang/String;I)V");
	}

	/**
	 * Returns null when disabled. pendingSetResultCallback then registers nothing, so the download
	 * callback never runs and achievementsLoaded stays false.
	 */
	public static PendingResult loadAchievements(b achievementsField, GoogleApiClient apiClient)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/achievement/b;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/common/api/PendingResult;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/achievement/b;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/common/api/PendingResult;");
		PendingResult<b.a> result = achievementsField.b(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/games/achievement/b;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/common/api/PendingResult;");
		return result;
	}

	/**
	 * Gated on the SDK name org.coco2dx as written. When that is reported disabled, the client is
	 * null and getApiClient asks again on its next call.
	 */
	public static GoogleApiClient activityGoogleApiClient(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->getGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->getGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;");
		GoogleApiClient result = activity.getGoogleApiClient();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->getGoogleApiClient()Lcom/google/android/gms/common/api/GoogleApiClient;");
		return result;
	}

	/**
	 * Used by startGooglePlayGames to check that the deep-link intent resolves.
	 */
	public static PackageManager activityPackageManager(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->getPackageManager()Landroid/content/pm/PackageManager;");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return (PackageManager) DexBridge.generateEmptyObject("Landroid/content/pm/PackageManager;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->getPackageManager()Landroid/content/pm/PackageManager;");
		PackageManager result = activity.getPackageManager();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->getPackageManager()Landroid/content/pm/PackageManager;");
		return result;
	}

	/**
	 * Starts the interactive sign-in. With the activity SDK reported disabled it does nothing, so
	 * a prompted authorizeWithPrompt then sends no response.
	 */
	public static void activityHardSignIn(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->googleHardSignIn()V");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->googleHardSignIn()V");
		activity.googleHardSignIn();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->googleHardSignIn()V");
	}

	/**
	 * Called by logout only after activityIsSignedIn returns true.
	 */
	public static void activitySignOut(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->googleSignOut()V");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->googleSignOut()V");
		activity.googleSignOut();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->googleSignOut()V");
	}

	/**
	 * Used only from the already-signed-in branch of authorizeWithPrompt, which skips it when
	 * isAmazonBuild is true.
	 */
	public static void activitySoftSignIn(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->googleSoftSignIn()V");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->googleSoftSignIn()V");
		activity.googleSoftSignIn();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->googleSoftSignIn()V");
	}

	/**
	 * Returns false when disabled, so authorizeWithPrompt treats the user as not signed in.
	 */
	public static boolean activityIsSignedIn(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->isGoogleSignedIn()Z");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->isGoogleSignedIn()Z");
		boolean result = activity.isGoogleSignedIn();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->isGoogleSignedIn()Z");
		return result;
	}

	/**
	 * Returns false when disabled, which lets authorizeWithPrompt go on to its prompt check
	 * instead of returning silently.
	 */
	public static boolean activityIsSigningIn(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->isGoogleSigningIn()Z");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->isGoogleSigningIn()Z");
		boolean result = activity.isGoogleSigningIn();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->isGoogleSigningIn()Z");
		return result;
	}

	/**
	 * Asks the activity to reset achievements; resetGoogleAchievements calls it before clearing
	 * the local steps.
	 */
	public static void activityResetAchievements(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->resetGoogleAchievements()V");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->resetGoogleAchievements()V");
		activity.resetGoogleAchievements();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->resetGoogleAchievements()V");
	}

	/**
	 * Target of showGoogleAchievements; skipped when the activity SDK is reported disabled.
	 */
	public static void activityShowAchievements(GameActivity activity)
	{
		Logger.d("Cocos2D|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->showGoogleAchievements()V");
		if(!DexBridge.isSDKEnabled("org.coco2dx"))
		{
			return;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("org.coco2dx", "Lcom/quaratra/griffin/GameActivity;->showGoogleAchievements()V");
		activity.showGoogleAchievements();
		stats.stopMeasure("Lcom/quaratra/griffin/GameActivity;->showGoogleAchievements()V");
	}

	/**
	 * Like activityStartActivityForResult, it is guarded only by a null check on the intent.
	 */
	public static void activityStartActivity(GameActivity activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quaratra/griffin/GameActivity;->startActivity(Landroid/content/Intent;)V");
		if(intent == null)
		{
			return;
		}
		activity.startActivity(intent);
	}

	/**
	 * This and the other Intent helpers return the Intent method's result, which is the same
	 * intent, and use DexBridge.generateEmptyObject only when given null. buildDeepLinkIntent
	 * ignores the return values.
	 */
	public static Intent intentAddCategory(Intent intent, String category)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addCategory(Ljava/lang/String;)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.addCategory(category);
	}

	public static Intent intentAddFlags(Intent intent, int flags)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.addFlags(flags);
	}

	public static Intent intentPutStringExtra(Intent intent, String key, String value)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.putExtra(key, value);
	}

	public static Intent intentPutParcelableExtra(Intent intent, String key, Parcelable value)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.putExtra(key, value);
	}

	public static Intent intentPutIntExtra(Intent intent, String key, int value)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;I)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.putExtra(key, value);
	}

	public static Intent intentSetComponent(Intent intent, ComponentName componentName)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setComponent(Landroid/content/ComponentName;)Landroid/content/Intent;");
		if(intent == null)
		{
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return intent.setComponent(componentName);
	}

	/**
	 * A null pending result is ignored, so no callback is registered and nothing reports that the
	 * load never started.
	 */
	public static void pendingSetResultCallback(PendingResult pendingResult, ResultCallback resultCallback)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/PendingResult;->setResultCallback(Lcom/google/android/gms/common/api/ResultCallback;)V");
		if(pendingResult == null)
		{
			return;
		}
		pendingResult.setResultCallback(resultCallback);
	}

	/**
	 * The three player wrappers supply the id, name and image fields of requestGooglePlayerData's
	 * JSON.
	 */
	public static String playerId(Player player)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/Player;->a()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/Player;->a()Ljava/lang/String;");
		String result = player.a();
		stats.stopMeasure("Lcom/google/android/gms/games/Player;->a()Ljava/lang/String;");
		return result;
	}

	public static String playerName(Player player)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/Player;->c()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/Player;->c()Ljava/lang/String;");
		String result = player.c();
		stats.stopMeasure("Lcom/google/android/gms/games/Player;->c()Ljava/lang/String;");
		return result;
	}

	public static String playerIconImageUrl(Player player)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/Player;->getIconImageUrl()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/Player;->getIconImageUrl()Ljava/lang/String;");
		String result = player.getIconImageUrl();
		stats.stopMeasure("Lcom/google/android/gms/games/Player;->getIconImageUrl()Ljava/lang/String;");
		return result;
	}

	/**
	 * The plus wrappers are gated on their own SDK name, com.google.android.gms.plus, separately
	 * from the games wrappers.
	 */
	public static String plusImageUrl(a.c image)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a$c;->e()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a$c;->e()Ljava/lang/String;");
		String result = image.e();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a$c;->e()Ljava/lang/String;");
		return result;
	}

	public static String plusGivenName(a.d name)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a$d;->e()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a$d;->e()Ljava/lang/String;");
		String result = name.e();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a$d;->e()Ljava/lang/String;");
		return result;
	}

	public static String plusPersonId(a person)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a;->e()Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a;->e()Ljava/lang/String;");
		String result = person.e();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a;->e()Ljava/lang/String;");
		return result;
	}

	/**
	 * Returns null when disabled; plusImageUrl, which receives it, checks the same SDK name and
	 * returns before using it.
	 */
	public static a.c plusPersonImage(a person)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a;->f()Lcom/google/android/gms/plus/a/a/a$c;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a;->f()Lcom/google/android/gms/plus/a/a/a$c;");
		a.c result = person.f();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a;->f()Lcom/google/android/gms/plus/a/a/a$c;");
		return result;
	}

	/**
	 * Returns false when disabled, which leaves the profile image URL empty in requestUserData.
	 */
	public static boolean plusHasImage(a person)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a;->g()Z");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return false;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a;->g()Z");
		boolean result = person.g();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a;->g()Z");
		return result;
	}

	/**
	 * Returns null when disabled; plusGivenName checks the same SDK name and returns before
	 * touching it.
	 */
	public static a.d plusPersonName(a person)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/a/a/a;->h()Lcom/google/android/gms/plus/a/a/a$d;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/a/a/a;->h()Lcom/google/android/gms/plus/a/a/a$d;");
		a.d result = person.h();
		stats.stopMeasure("Lcom/google/android/gms/plus/a/a/a;->h()Lcom/google/android/gms/plus/a/a/a$d;");
		return result;
	}

	/**
	 * Returns null when the plus SDK is reported disabled, which requestUserData reports as a
	 * failure on call id 1.
	 */
	public static a plusGetPerson(com.google.android.gms.plus.b plusApiField, GoogleApiClient apiClient)
	{
		Logger.d("GooglePlus|SafeDK: Call> Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/a/a;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/a/a;");
		a result = plusApiField.a(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/plus/b;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/plus/a/a/a;");
		return result;
	}

	/**
	 * Supplies the parcelable GAME extra in buildDeepLinkIntent.
	 */
	public static Game gamesGetGame(d gamesGameField, GoogleApiClient apiClient)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Game;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Game;");
		Game result = gamesGameField.a(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/games/d;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Game;");
		return result;
	}

	/**
	 * Reads the static field e of com.google.android.gms.plus.c, which is passed to plusGetPerson.
	 */
	public static com.google.android.gms.plus.b getPlusApiField()
	{
		Logger.d("GooglePlus|SafeDK: SField> Lcom/google/android/gms/plus/c;->e:Lcom/google/android/gms/plus/b;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.plus"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.plus", "Lcom/google/android/gms/plus/c;->e:Lcom/google/android/gms/plus/b;");
		com.google.android.gms.plus.b result = c.e;
		stats.stopMeasure("Lcom/google/android/gms/plus/c;->e:Lcom/google/android/gms/plus/b;");
		return result;
	}

	/**
	 * Reads the static field f, which is passed to gamesGetGame.
	 */
	public static d gamesGameField()
	{
		Logger.d("PlayGamesServices|SafeDK: SField> Lcom/google/android/gms/games/b;->f:Lcom/google/android/gms/games/d;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/b;->f:Lcom/google/android/gms/games/d;");
		d result = com.google.android.gms.games.b.f;
		stats.stopMeasure("Lcom/google/android/gms/games/b;->f:Lcom/google/android/gms/games/d;");
		return result;
	}

	/**
	 * Reads the static field m, which is passed to the two player lookups below.
	 */
	public static h playersField()
	{
		Logger.d("PlayGamesServices|SafeDK: SField> Lcom/google/android/gms/games/b;->m:Lcom/google/android/gms/games/h;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/b;->m:Lcom/google/android/gms/games/h;");
		h result = com.google.android.gms.games.b.m;
		stats.stopMeasure("Lcom/google/android/gms/games/b;->m:Lcom/google/android/gms/games/h;");
		return result;
	}

	/**
	 * Supplies the account name for the deep link's ACCOUNT_KEY extra.
	 */
	public static String playersGetCurrentAccountName(h playersField, GoogleApiClient apiClient)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/h;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/h;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
		String result = playersField.a(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/games/h;->a(Lcom/google/android/gms/common/api/GoogleApiClient;)Ljava/lang/String;");
		return result;
	}

	/**
	 * Returns null when disabled, which requestGooglePlayerData reports as a failure.
	 */
	public static Player playersGetCurrentPlayer(h playersField, GoogleApiClient apiClient)
	{
		Logger.d("PlayGamesServices|SafeDK: Call> Lcom/google/android/gms/games/h;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Player;");
		if(!DexBridge.isSDKEnabled("com.google.android.gms.games"))
		{
			return null;
		}
		StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("com.google.android.gms.games", "Lcom/google/android/gms/games/h;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Player;");
		Player result = playersField.b(apiClient);
		stats.stopMeasure("Lcom/google/android/gms/games/h;->b(Lcom/google/android/gms/common/api/GoogleApiClient;)Lcom/google/android/gms/games/Player;");
		return result;
	}
}
