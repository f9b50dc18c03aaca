// Stand-in for Play Games services' Achievements API (not served), under the obfuscated names the code calls:
// a(client) the achievements screen, a(client, id) unlock, a(client, id, steps) increment, b(client) load.
// It works on the achievements GamesApiClient keeps for the signed-in player; a client that is not connected
// changes nothing and loads with status SIGN_IN_REQUIRED.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesApiClient;

import java.util.concurrent.TimeUnit;

public final class b
{
	/** LoadAchievementsResult: a() the achievements loaded, null when the load failed. */
	public interface a extends Result
	{
		com.google.android.gms.games.achievement.a a();
	}

	public Intent a(GoogleApiClient apiClient)
	{
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public void a(GoogleApiClient apiClient, String id)
	{
		Achievement achievement = find(apiClient, id);
		if (achievement != null)
		{
			achievement.state = 0;
		}
	}

	public void a(GoogleApiClient apiClient, String id, int numSteps)
	{
		Achievement achievement = find(apiClient, id);
		if (achievement != null && achievement.c() == 1)
		{
			achievement.currentSteps = Math.min(achievement.h(), achievement.currentSteps + numSteps);
			if (achievement.currentSteps == achievement.h())
			{
				achievement.state = 0;
			}
		}
	}

	public PendingResult<a> b(GoogleApiClient apiClient)
	{
		final boolean connected = apiClient != null && apiClient.isConnected();
		final Status status = new Status(connected ? 0 : ConnectionResult.SIGN_IN_REQUIRED);
		final com.google.android.gms.games.achievement.a buffer = connected ? new com.google.android.gms.games.achievement.a(GamesApiClient.achievements.values()) : null;
		final a result = new a()
		{
			@Override
			public com.google.android.gms.games.achievement.a a()
			{
				return buffer;
			}

			@Override
			public Status getStatus()
			{
				return status;
			}
		};
		return new PendingResult<a>()
		{
			@Override
			public a await()
			{
				return result;
			}

			@Override
			public a await(long time, TimeUnit unit)
			{
				return result;
			}

			@Override
			public void cancel() {}

			@Override
			public boolean isCanceled()
			{
				return false;
			}

			@Override
			public void setResultCallback(ResultCallback<? super a> callback)
			{
				callback.onResult(result);
			}

			@Override
			public void setResultCallback(ResultCallback<? super a> callback, long time, TimeUnit unit)
			{
				callback.onResult(result);
			}
		};
	}

	private static Achievement find(GoogleApiClient apiClient, String id)
	{
		return apiClient != null && apiClient.isConnected() ? GamesApiClient.achievements.get(id) : null;
	}
}
