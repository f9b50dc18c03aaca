// Stand-in for Play Games services' Achievement (not served), with the obfuscated accessors the code calls:
// a() id, c() type (0 standard, 1 incremental), h() total steps, k() state (0 unlocked, 1 revealed, 2 hidden),
// l() current steps.
package com.google.android.gms.games.achievement;

public class Achievement
{
	private final String achievementId;
	private final int type;
	private final int totalSteps;
	int currentSteps;
	int state;

	public Achievement(String achievementId, int type, int totalSteps, int currentSteps, int state)
	{
		this.achievementId = achievementId;
		this.type = type;
		this.totalSteps = totalSteps;
		this.currentSteps = currentSteps;
		this.state = state;
	}

	public String a()
	{
		return achievementId;
	}

	public int c()
	{
		return type;
	}

	public int h()
	{
		return totalSteps;
	}

	public int k()
	{
		return state;
	}

	public int l()
	{
		return currentSteps;
	}
}
