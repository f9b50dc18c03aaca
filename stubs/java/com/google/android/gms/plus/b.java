// Stand-in for Google+'s People API (play-services-plus, not served; Google+ is shut down), under the
// obfuscated name the code calls: a(client) gives the signed-in person, which the shut-down service no longer has.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class b
{
	public com.google.android.gms.plus.a.a.a a(GoogleApiClient apiClient)
	{
		return null;
	}
}
