// Stand-in for Play Games services' Games class (not served), under the obfuscated name the code calls:
// its GamesMetadata (f), Achievements (g) and Players (m) APIs.
package com.google.android.gms.games;

public final class b
{
	public static final d f = new d();
	public static final com.google.android.gms.games.achievement.b g = new com.google.android.gms.games.achievement.b();
	public static final h m = new h();
}
