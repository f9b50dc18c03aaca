// Stand-in for the sign-in helper's failure reason (Google's game sign-in sample code, not on Maven), under the
// obfuscated name the code calls: a is the service's ConnectionResult error code.
package com.google.a.a;

public class b
{
	public final int a;

	public b(int a)
	{
		this.a = a;
	}
}
