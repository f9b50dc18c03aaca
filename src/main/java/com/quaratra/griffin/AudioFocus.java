/*
 * Keeps a static, synchronized history of window-focus and screen events. ScreenReceiver appends
 * screen broadcasts to it, and onFocusChanged appends FOCUS or UNFOCUS. On regaining focus,
 * onFocusChanged broadcasts "com.quaratra.music.restart" when shouldResume holds. setContext must
 * run before that broadcast is needed. The history grows until reset clears it.
 */
package com.quaratra.griffin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AudioFocus {
	
	public static Context context;
	public static List<StatesEnum> states = new ArrayList<StatesEnum>();
	
	public static class ScreenReceiver extends BroadcastReceiver {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	// Actions other than these three are ignored.
	    	if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	    		AudioFocus.add(StatesEnum.SCREENOFF);
	    	}
	    	else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	    		AudioFocus.add(StatesEnum.SCREENON);
	    	}
	    	else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
	    		AudioFocus.add(StatesEnum.USERPRESENT);
	    	}
	    }

	}
	
	public static enum StatesEnum {
		FOCUS,
		UNFOCUS,
		WAITING,
		SCREENON,
		SCREENOFF,
		USERPRESENT;
		
		public static StatesEnum[] allStates() {
			return new StatesEnum[] {
					FOCUS,
					UNFOCUS,
					WAITING,
					SCREENON,
					SCREENOFF,
					USERPRESENT
			};
		}
	}
	
	public static synchronized void add(StatesEnum aNumState) {
		states.add(aNumState);
	}
	
	public static synchronized void dump() {
		for (StatesEnum state : states) {
			state.name();
		}
	}
	
	public static Context getContext() {
		return AudioFocus.context;
	}
	
	public static synchronized boolean lastStateWas(StatesEnum aNumState) {
		if (AudioFocus.states.isEmpty()) return false;
		// Only the most recent entry is checked.
		return (AudioFocus.states.get(AudioFocus.states.size() - 1) == aNumState);
	}
	
	public static void onFocusChanged(boolean focused) {
		new StringBuilder().append("onWindowFocusChanged FOCUS: ").append(focused);
		
		if (focused) {
			// Checked before FOCUS is appended, so the decision reflects the history before this
			// event.
			if (AudioFocus.shouldResume()) {
				AudioFocus.context.sendBroadcast(new Intent("com.quaratra.music.restart"));
			}
		}
		if (focused) {
			AudioFocus.add(StatesEnum.FOCUS);
		} else {
			AudioFocus.add(StatesEnum.UNFOCUS);
		}
	}
	
	public static synchronized void reset() {
		states.clear();
	}
	
	public static void setContext(Context context) {
		AudioFocus.context = context;
	}
	
	public static boolean shouldBePlaying() {
		synchronized (AudioFocus.class) {
			return false;
		}
	}
	
	public static synchronized boolean shouldResume() {
		// True when WAITING appears anywhere since the last reset and the "muteMusic" preference
		// is not set.
		return (AudioFocus.states.contains(StatesEnum.WAITING)) && (!PlatformUtils.getBooleanPreference("muteMusic"));
	}
	
	public static synchronized boolean shouldWait() {
		// For example, [FOCUS, SCREENOFF] gives true and [FOCUS, SCREENOFF, SCREENON] gives false;
		// any UNFOCUS since the last reset gives true.
		return  (AudioFocus.states.contains(StatesEnum.UNFOCUS)) || AudioFocus.lastStateWas(StatesEnum.SCREENOFF);
	}
}
