// Stand-in for Google+'s Person model (play-services-plus, not served), under the obfuscated names the code calls:
// e() id, f() image, g() has image, h() name; Image c.e() url, Name d.e() given name.
package com.google.android.gms.plus.a.a;

public interface a
{
	interface c
	{
		String e();
	}

	interface d
	{
		String e();
	}

	String e();

	c f();

	boolean g();

	d h();
}
