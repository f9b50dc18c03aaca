// Stand-in for the GoogleApiClient a game builds for Play Games services (not served): the connection to the
// Play Games service of this device. Nobody is signed in to that service here, so connect() fails with
// SIGN_IN_REQUIRED, as on a device whose user has not signed in; only test code signs a player in.
package com.google.android.gms.games;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GamesApiClient extends GoogleApiClient
{
	/** The account and player signed in to Play Games on this device; null while nobody is. */
	public static String accountName;
	public static Player player;
	/** This game's achievements as the service keeps them for the signed-in player, by id. */
	public static final Map<String, Achievement> achievements = new LinkedHashMap<>();

	private final ConnectionCallbacks connectionCallbacks;
	private final OnConnectionFailedListener connectionFailedListener;
	private boolean connected;

	public GamesApiClient(ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener)
	{
		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;
	}

	@Override
	public void connect()
	{
		if (connected)
		{
			return;
		}
		if (player == null)
		{
			connectionFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
			return;
		}
		connected = true;
		connectionCallbacks.onConnected(Bundle.EMPTY);
	}

	@Override
	public ConnectionResult blockingConnect()
	{
		connect();
		return new ConnectionResult(connected ? ConnectionResult.SUCCESS : ConnectionResult.SIGN_IN_REQUIRED);
	}

	@Override
	public ConnectionResult blockingConnect(long timeout, TimeUnit unit)
	{
		return blockingConnect();
	}

	@Override
	public void disconnect()
	{
		connected = false;
	}

	@Override
	public void reconnect()
	{
		disconnect();
		connect();
	}

	@Override
	public boolean isConnected()
	{
		return connected;
	}

	@Override
	public boolean isConnecting()
	{
		return false;
	}

	@Override
	public ConnectionResult getConnectionResult(Api<?> api)
	{
		return new ConnectionResult(connected ? ConnectionResult.SUCCESS : ConnectionResult.SIGN_IN_REQUIRED);
	}

	@Override
	public boolean hasConnectedApi(Api<?> api)
	{
		return connected;
	}

	@Override
	public PendingResult<Status> clearDefaultAccountAndReconnect()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}

	@Override
	public void stopAutoManage(FragmentActivity activity) {}

	@Override
	public void registerConnectionCallbacks(ConnectionCallbacks callbacks)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void registerConnectionFailedListener(OnConnectionFailedListener listener)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {}

	@Override
	public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {}

	@Override
	public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks)
	{
		return callbacks == connectionCallbacks;
	}

	@Override
	public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener)
	{
		return listener == connectionFailedListener;
	}
}
