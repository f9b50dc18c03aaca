// Stand-in for Play Games services' AchievementBuffer (not served), under the obfuscated names the code calls:
// a(i) gives the i-th achievement.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class a
{
	private List<Achievement> achievements;

	a(Collection<Achievement> achievements)
	{
		this.achievements = new ArrayList<>(achievements);
	}

	public Achievement a(int i)
	{
		return achievements.get(i);
	}

	public int getCount()
	{
		return achievements.size();
	}

	public void release()
	{
		achievements = new ArrayList<>();
	}
}
