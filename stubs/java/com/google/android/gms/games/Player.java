// Stand-in for Play Games services' Player (not served), with the obfuscated accessors the code calls:
// a() id, c() display name.
package com.google.android.gms.games;

public class Player
{
	private final String playerId;
	private final String displayName;
	private final String iconImageUrl;

	public Player(String playerId, String displayName, String iconImageUrl)
	{
		this.playerId = playerId;
		this.displayName = displayName;
		this.iconImageUrl = iconImageUrl;
	}

	public String a()
	{
		return playerId;
	}

	public String c()
	{
		return displayName;
	}

	public String getIconImageUrl()
	{
		return iconImageUrl;
	}
}
