// Stand-in for Play Games services' Players API (not served), under the obfuscated names the code calls.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class h
{
	/** The signed-in account's name, or null while the client is not connected. */
	public String a(GoogleApiClient apiClient)
	{
		return apiClient != null && apiClient.isConnected() ? GamesApiClient.accountName : null;
	}

	/** The signed-in player, or null while the client is not connected. */
	public Player b(GoogleApiClient apiClient)
	{
		return apiClient != null && apiClient.isConnected() ? GamesApiClient.player : null;
	}
}
