// Stand-in for Play Games services' GamesMetadata API (not served), under the obfuscated name the code calls.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class d
{
	/** The current game, or null while the client is not connected. */
	public Game a(GoogleApiClient apiClient)
	{
		return apiClient != null && apiClient.isConnected() ? new Game() : null;
	}
}
