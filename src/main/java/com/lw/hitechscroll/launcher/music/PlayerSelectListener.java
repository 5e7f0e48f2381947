/*
 * Saves the tapped view's player choice under MUSIC_PLAYER_SELECTED, hides the top panel if one
 * exists and confirms the change with a toast.
 */
package com.lw.hitechscroll.launcher.music;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.R;

/**
 * 播放器选择事件
 *
 */
public class PlayerSelectListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		// 设置选中播放器
		String player = String.valueOf(v.getTag(R.string.TAG_TEXT));
		Launcher.prefs.edit().putString("MUSIC_PLAYER_SELECTED", player).apply();
		if(LauncherConstants.topPanel != null)
			LauncherConstants.topPanel.setVisibility(RelativeLayout.GONE);
		Toast.makeText(Launcher.appContext, R.string.music_player_changed, Toast.LENGTH_SHORT).show();
	}

}
