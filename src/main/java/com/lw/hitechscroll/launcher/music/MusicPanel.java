/*
 * Builds the music player panel as a tree of views and publishes most of its children through
 * static Launcher fields, so other code can later update the album art, labels, buttons and song
 * list. createMusicPanel stacks two parts inside one root. The first is a header with the album
 * ring, title, song and artist labels, the previous/play/next hexagon buttons and the playlist
 * button. The second is a hidden full-screen song list overlay. It then reads the saved track
 * index and position and attaches a progress row from createProgressBar. Launcher.prefs and
 * Launcher.progressBar are dereferenced without checks, so both must exist before the call.
 */
package com.lw.hitechscroll.launcher.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.Launcher;
import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.icons.DotGridView;

/**
 * 音乐皮肤
 *
 */
public class MusicPanel {
	/**
	 * 创建宫格弹出式主面板
	 *
	 * @param context
	 * @param x       主面板X位置
	 * @param y       主面板Y位置
	 * @return
	 */
	public static RelativeLayout createMusicPanel(Context context,
												  int width, int height,int x, int y, String bgColor, Typeface faceArial) {

		Launcher.prefs.edit().putBoolean(LauncherConstants.songCompletedKey, false).apply();

		RelativeLayout panel;
		TextView label;
		// 显示在屏幕中间的父窗体
		RelativeLayout mainPanel = new RelativeLayout(context);
		// panel serves as a moving cursor for whichever view is being configured, while mainPanel
		// keeps the root and header and album keep their own containers.
		panel = mainPanel;
		panel.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		panel.setGravity(Gravity.CENTER);
		panel.setX(x);
		panel.setY(y);
		// 点击主窗体的动作
		mainPanel.setOnClickListener(new HideViewClickListener());

		// This is the spacing unit for the label and button offsets below; for width 800 it is 20
		// pixels, and every division here truncates.
		int dividerDistance = width / 40;
		// 父布局中的第一个控件
		panel = new DotGridView(context,bgColor);
		RelativeLayout header = panel;
		// The header is width/2 + width/8 tall, 500 pixels for width 800, and holds every control
		// except the song list overlay.
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				width, width / 2+ width/8);
		panel.setLayoutParams(headerParams);
		panel.setBackgroundColor(Color.TRANSPARENT);
		mainPanel.addView(panel);
		// 添加点击事件，过滤并不让关闭音乐面板
		panel.setOnClickListener(new EmptyClickListener());
		// 第1行布局：播放器图标
		panel = new ArcRingView(context, Launcher.themeColor);
		RelativeLayout album = panel;
		// The ring is a width/4 square placed at (width/30, width/16), so 200 pixels at (26, 50)
		// for width 800; the width/5 album art is centered inside it.
		RelativeLayout.LayoutParams albumParams = new RelativeLayout.LayoutParams(
				width / 4, width / 4);
		albumParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		album.setLayoutParams(albumParams);
		album.setX(width/30);
		album.setY(width/16);
		album.setBackgroundColor(Color.TRANSPARENT);
		header.addView(album);

		// 音符图标
		Launcher.albumArtView =new ImageView(context);

		RelativeLayout.LayoutParams albumArtParams = new RelativeLayout.LayoutParams(
				width / 5, width / 5);
		albumArtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		Launcher.albumArtView.setLayoutParams(albumArtParams);
		Launcher.albumArtView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Launcher.albumArtView.setAdjustViewBounds(true);
		Launcher.albumArtView.setImageResource(R.drawable.music_node1);

		album.addView(Launcher.albumArtView);

		// 第1行布局3文字画软件名称
		Launcher.titleLabel = Launcher.songTitleHeader = new TextView(context);
		label = Launcher.titleLabel;
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				width / 2, width / 10);
		label.setLayoutParams(titleParams);
		// The title, song and artist labels share x = width/2 - width/6 (267 for width 800) and
		// stack downward: song at width/4 - width/10 + dividerDistance = 140, artist at width/4 -
		// width/18 + 1.5*dividerDistance = 186.
		label.setX(width / 2 - width / 6 );
		label.setY(Launcher.unitSize * 2);
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setText(context.getResources().getString(R.string.music_Player));
		// bgColor is a hex color without the leading '#'; Color.parseColor throws
		// IllegalArgumentException if the joined string is not a valid color, and the same value
		// is used for the list title bar and the letter popup.
		label.setTextColor(Color.parseColor("#" + bgColor));
		label.setEllipsize(TextUtils.TruncateAt.END);
		label.setMaxLines(1);
		LauncherUtils.setTextStyle(label, width / 16, faceArial, 0);
		header.addView(label);

		// 第2行显示歌曲名称
		Launcher.songTitle  = new TextView(context);
		label = Launcher.songTitle;

		RelativeLayout.LayoutParams pSongUnKnown = new RelativeLayout.LayoutParams(
				width / 2,ViewGroup.LayoutParams.WRAP_CONTENT);
		label.setLayoutParams(pSongUnKnown);
		label.setX(width / 2 - width / 6);
		label.setY(width / 4 - width / 10 + dividerDistance);
		label.setText(context.getResources().getString(R.string.song_Unknown));
		label.setEllipsize(TextUtils.TruncateAt.END);
		label.setMaxLines(1);
		label.setTextColor(Color.WHITE);
		LauncherUtils.setTextStyle(label, width / 25, faceArial, 0);
		header.addView(label);

		// 第3行显示歌手
		Launcher.artistName  = new TextView(context);
		label = Launcher.artistName;
		RelativeLayout.LayoutParams pSingerUnKnown = new RelativeLayout.LayoutParams(
				width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		label.setLayoutParams(pSingerUnKnown);
		label.setX(width / 2 - width / 6);
		label.setY(width / 4 - width / 18 + dividerDistance * 3 / 2);
		label.setText(context.getResources().getString(
				R.string.singer_Unknown));
		label.setEllipsize(TextUtils.TruncateAt.END);
		label.setMaxLines(1);
		label.setTextColor(Color.WHITE);
		LauncherUtils.setTextStyle(label, width / 25, faceArial, 0);
		header.addView(label);

		// The three hexagon buttons are (width/7 + dividerDistance) by width/10 and share y =
		// width/4 + width/5. For width 800 they are 134 by 80 at y 360, with previous at x 250,
		// play/pause at x 411 and next at x 570, so they read left to right even though they are
		// created in the order play, previous, next.
		RelativeLayout btn = new HexagonView(context,bgColor);
		btn.setLayoutParams(new RelativeLayout.LayoutParams( width / 7+dividerDistance, width / 10));
		btn.setX(width / 30 + width / 2 + dividerDistance/4 - dividerDistance);
		btn.setY(width / 4 + width / 5);
		btn.setBackgroundColor(Color.TRANSPARENT);
		header.addView(btn);

		Launcher.playPauseButton=new ImageView(context);
		Launcher.playPauseButton.setPadding(5, 5, 5, 5);
		Launcher.playPauseButton.setImageResource(R.drawable.play);
		btn.addView(Launcher.playPauseButton);
		// Each listener is set on the hexagon, so the whole shape takes the tap, not just the icon
		// inside it.
		btn.setOnClickListener(new PlayPauseClickListener(context));

		btn = new HexagonView(context,bgColor);
		btn.setLayoutParams(new RelativeLayout.LayoutParams(width / 7+dividerDistance, width / 10));
		btn.setX(width / 2 - width / 8 - dividerDistance / 2 - dividerDistance * 2);
		btn.setY(width / 4 + width / 5);
		btn.setBackgroundColor(Color.TRANSPARENT);
		header.addView(btn);

		Launcher.previousImage=new ImageView(context);
		Launcher.previousImage.setPadding(5, 5, 5, 5);
		Launcher.previousImage.setImageResource(R.drawable.previous);
		btn.addView(Launcher.previousImage);
		btn.setOnClickListener(new PreviousSongClickListener(context));

		btn = new HexagonView(context,bgColor);
		btn.setLayoutParams(new RelativeLayout.LayoutParams(width / 7+dividerDistance, width / 10));
		btn.setX(width / 2  + width / 5 + dividerDistance / 2);
		btn.setY(width / 4 + width / 5);
		btn.setBackgroundColor(Color.TRANSPARENT);
		header.addView(btn);

		Launcher.nextImage=new ImageView(context);
		Launcher.nextImage.setPadding(5, 5, 5, 5);
		Launcher.nextImage.setImageResource(R.drawable.next);
		btn.addView(Launcher.nextImage);
		btn.setOnClickListener(new NextSongClickListener(context));


		LinearLayout listBtn = new LinearLayout(context);
		listBtn.setLayoutParams(new LinearLayout.LayoutParams(width / 7, width / 7));
		listBtn.setOrientation(LinearLayout.HORIZONTAL);
		listBtn.setGravity(Gravity.CENTER);
		// The playlist button sits at the header's top right, at x = width - width/6 and y =
		// dividerDistance, which is 667 and 20 for width 800.
		listBtn.setX(width - width / 6);
		listBtn.setY(dividerDistance);
		listBtn.setClickable(true);
		header.addView(listBtn);

		// 跳转播放列表页面
		listBtn.setOnClickListener(new LoadSongsClickListener(context));
		ImageView imageList = new ImageView(context);
		imageList.setLayoutParams(new LinearLayout.LayoutParams(Launcher.screenWidth / 4, Launcher.screenWidth / 4));
		imageList.setPadding(Launcher.screenWidth / 12, Launcher.screenWidth / 12,Launcher.screenWidth / 12, Launcher.screenWidth / 12);
		imageList.setImageResource(R.drawable.playlist);
		listBtn.addView(imageList);


		// 歌曲列表面板
		Launcher.overlayLayout =new RelativeLayout(context);
		panel=Launcher.overlayLayout;
		// The song list overlay covers the whole screen, starts GONE and is added to the root
		// after the header, so it draws on top of it when shown. Its title bar is screenWidth/7
		// tall, and the list and letter strip are shifted down by that amount with their heights
		// reduced to match.
		panel.setLayoutParams(new RelativeLayout.LayoutParams(
				Launcher.screenWidth, Launcher.screenHeight));
		panel.setVisibility(View.GONE);
		panel.setBackgroundColor(Color.WHITE);
		mainPanel.addView(panel);

		//显示所有歌曲名称
		TextView songTV = new TextView(context);
		RelativeLayout.LayoutParams musicPanelHeadLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.screenWidth/7);
		musicPanelHeadLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		songTV.setLayoutParams(musicPanelHeadLP);
		songTV.setGravity(Gravity.CENTER_VERTICAL);
		songTV.setBackgroundColor(Color.parseColor("#" + bgColor));
		songTV.setText(context.getResources().getString(R.string.all_Songs));
		songTV.setPadding(20, 0, 0, 0);
		LauncherUtils.setTextStyle(songTV, width / 20, faceArial, 0);
		songTV.setTextColor(Color.WHITE);
		panel.addView(songTV);
		//显示列表
		Launcher.songListView = new ListView(context);
		RelativeLayout.LayoutParams songListParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth-Launcher.screenWidth/10, Launcher.screenHeight-Launcher.screenWidth/7);
		songListParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		Launcher.songListView.setLayoutParams(songListParams);
		Launcher.songListView.setY(Launcher.screenWidth/7);
		Launcher.songListView.setVerticalScrollBarEnabled(false);
		panel.addView(Launcher.songListView);

		//显示字母索引
		Launcher.sideBar = new LetterIndexView(context);
		RelativeLayout.LayoutParams pIndexView = new RelativeLayout.LayoutParams(
				Launcher.screenWidth/9, Launcher.screenHeight-Launcher.screenWidth/7);
		pIndexView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Launcher.sideBar.setLayoutParams(pIndexView);
		Launcher.sideBar.setY(Launcher.screenWidth/7);
		panel.addView(Launcher.sideBar);

		Launcher.emptyStateLabel = new TextView(context);
		RelativeLayout.LayoutParams emptyStateParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		emptyStateParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		Launcher.emptyStateLabel.setLayoutParams(emptyStateParams);
		// Hidden by default and centered over the list area, for the no-songs message.
		Launcher.emptyStateLabel.setVisibility(View.GONE);
		Launcher.emptyStateLabel.setText(context.getResources().getString(R.string.no_song_in_the_list));
		LauncherUtils.setTextStyle(Launcher.emptyStateLabel, width / 20, faceArial, 0);
		Launcher.emptyStateLabel.setTextColor(Color.BLACK);
		panel.addView(Launcher.emptyStateLabel);

		Launcher.letterPopupText = new TextView(context);
		RelativeLayout.LayoutParams letterPopupParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth /6, Launcher.screenWidth /6);
		letterPopupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		Launcher.letterPopupText.setLayoutParams(letterPopupParams);
		Launcher.letterPopupText.setVisibility(View.GONE);
		// The popup starts GONE with placeholder text "A"; LetterIndexView sets its text and shows
		// it while a letter is touched, and hides it with INVISIBLE on release.
		Launcher.letterPopupText.setText("A");
		Launcher.letterPopupText.setGravity(Gravity.CENTER);
		LauncherUtils.setTextStyle(Launcher.letterPopupText, width / 15, faceArial, 0);
		Launcher.letterPopupText.setTextColor(Color.WHITE);
		panel.addView(Launcher.letterPopupText);

		// 更改弹出文字的形状，未点击字母之前是隐藏的
		GradientDrawable tvDrawable = new GradientDrawable();
		tvDrawable.setShape(GradientDrawable.OVAL);
		tvDrawable.setColor(Color.parseColor("#" + bgColor));
		Launcher.letterPopupText.setBackgroundDrawable(tvDrawable);

		// 读取上次播放的歌曲序号和进度
		Launcher.currentTrack = Launcher.prefs.getInt(LauncherConstants.songIndexKey, 0);
		Launcher.trackPosition = Launcher.prefs.getInt(LauncherConstants.seekTimerKey, 0);
		// Launcher.progressBar is one view reused across builds, and a view can have only one parent.
		// It must be detached from the previous progress row before createProgressBar adds it
		// again. The cast assumes that parent is a LinearLayout, and removeAllViews also drops the
		// old time labels.
		if (Launcher.progressBar.getParent()!=null){
			((LinearLayout) Launcher.progressBar.getParent()).removeAllViews();
			header.addView(createProgressBar(context, faceArial));
		}else{
			header.addView(createProgressBar(context, faceArial));
		}

		return mainPanel;
	}



	/**
	 * 创建进度条
	 *
	 * @param context
	 * @return
	 */
	private static LinearLayout createProgressBar(Context context, Typeface fonts) {

		// Each call builds a new horizontal row, sized and placed from the screen size rather than
		// the panel width: for a 1080-wide screen it is 648 wide at x 360. It replaces
		// Launcher.playerLayout, elapsedLabel and durationLabel with fresh views but reuses the
		// shared Launcher.progressBar.
		Launcher.playerLayout = new LinearLayout(context);
		LinearLayout bar = Launcher.playerLayout;
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
				Launcher.screenWidth/2+Launcher.screenWidth/10, LinearLayout.LayoutParams.WRAP_CONTENT);
		bar.setLayoutParams(barParams);
		bar.setX(Launcher.screenWidth / 3);
		bar.setY(Launcher.screenHeight / 7 +Launcher.unitSize*5);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setBackgroundColor(Color.TRANSPARENT);
		bar.setGravity(Gravity.CENTER);


		// 起始时间
		Launcher.elapsedLabel = new TextView(context);
		LinearLayout.LayoutParams startTimeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Launcher.elapsedLabel.setLayoutParams(startTimeParams);
		Launcher.elapsedLabel.setGravity(Gravity.TOP);
		Launcher.elapsedLabel.setText("00:00");
		LauncherUtils.setTextStyle(Launcher.elapsedLabel, Launcher.screenWidth / 26, fonts, 0);
		Launcher.elapsedLabel.setTextColor(Color.WHITE);
		// Explicit indices 0, 1 and 2 place elapsed time, progress bar and total time left to
		// right; both labels start at "00:00" with text size screenWidth/26.
		bar.addView(Launcher.elapsedLabel, 0);

		// The progress bar keeps its own layout params and must have no parent at this point,
		// which the caller ensures by detaching it first.
		bar.addView(Launcher.progressBar, 1);

		Launcher.durationLabel = new TextView(context);
		LinearLayout.LayoutParams endTimeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Launcher.durationLabel.setLayoutParams(endTimeParams);
		Launcher.durationLabel.setGravity(Gravity.BOTTOM);
		Launcher.durationLabel.setText("00:00");
		LauncherUtils.setTextStyle(Launcher.durationLabel, Launcher.screenWidth / 26, fonts, 0);
		Launcher.durationLabel.setTextColor(Color.WHITE);
		bar.addView(Launcher.durationLabel, 2);

		return bar;
	}
}
