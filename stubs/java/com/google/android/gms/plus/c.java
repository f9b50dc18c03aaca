// Stand-in for Google+'s Plus class (play-services-plus, not served), under the obfuscated name the code calls:
// its People API (e).
package com.google.android.gms.plus;

public final class c
{
	public static final b e = new b();
}
