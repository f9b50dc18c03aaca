/*
 * Stores the filename extra as the activity's background music file. It clears the replay flag
 * when a different file was already set, and refreshes playback only while the window has focus.
 */
package com.quaratra.griffin.actions;

import android.content.Context;
import android.content.Intent;

import com.quaratra.griffin.GameActivity;

public class BackgroundMusicUpdateAction implements IGameActivityAction {
	
	@Override
	public void execute(GameActivity activity, Context context, Intent i) {
		String currentBgFile = activity.getBackgroundMusicFile();
		
		if(currentBgFile != null && !currentBgFile.equals(i.getStringExtra("filename"))) {
			activity.setBackgroundMusicReplay(false);
		}
		
		activity.setBackgroundMusicFile(i.getStringExtra("filename"));
		
		// Without focus the new filename is still stored; only the playback update is skipped.
		if(!activity.hasWindowFocus()) {
			return;
		}
		
		activity.updateBackgroundMusic();
	}
}
