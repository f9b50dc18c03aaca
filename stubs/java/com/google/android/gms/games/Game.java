// Stand-in for Play Games services' Game (not served): the current game, handed to the Play Games app as a
// Parcelable intent extra.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable
{
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {}
}
