/*
 * Lists the launchable apps under letter headers so the user can pick one to bind; tapping a row
 * hands its activity/package key and its label to LauncherUtils.handleTileClick and closes the
 * screen. onCreate sizes the views from the screen width, creates the adapter, then starts
 * LoadAppsTask. That task fetches the apps off the main thread and afterwards, on the main thread,
 * builds the row list and two section tables. Those tables, the list and the search and index
 * views live in static fields that the separate listener classes read: typing jumps to a letter,
 * and a drag outside the list steps through sections via syncListToScroll.
 */
package com.lw.hitechscroll.launcher.bindapp_activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.hitechscroll.launcher.LauncherConstants;
import com.lw.hitechscroll.launcher.LauncherUtils;
import com.lw.hitechscroll.launcher.R;
import com.lw.hitechscroll.launcher.apps.AppEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends ListActivity {

	public static Activity activity;
	public static SharedPreferences prefs;
	public static Context context;
	public static String themeColor;
	public static Typeface typeface;
	static int screenWidth;
	static int screenHeight;
	static int unit;
	private static int unitHeight;
	static LinearLayout sideIndexLayout;
	static TextView sideIndexText;
	static ImageView closeButton;
	public static EditText searchEdit;
	private static LinearLayout searchLayout;
	private static LinearLayout searchBack;
	private static LinearLayout progressLayout;
	private static ImageView searchIcon;
	static HashMap<String, ArrayList<AppEntry>> appsByLetter;
	public static RelativeLayout fragmentLayout;
	public static ArrayList<AppEntry> apps;
	private static LinkedHashMap<String, Integer> sectionMap;
	private static ListView listView;
	/**
	 * One entry per section in list order: the upper-case letter, the index of its header row and
	 * the index of its last row.
	 */
	private static List<Object[]> sectionList = new ArrayList<Object[]>();
	/**
	 * Drag offsets in pixels, summed by ScrollGestureListener; scrollY picks the section.
	 */
	static float scrollX;
	static float scrollY;
	private static int sectionCount;
	private GestureDetector gestureDetector;
	/**
	 * Maps an upper-case letter to the index of its header row; LoadAppsTask fills it, and
	 * jumpToLetter and syncListToScroll read it.
	 */
	static HashMap<String, Integer> sectionPositions = new HashMap<String, Integer>();
	private static Set<String> seenSections = new LinkedHashSet<String>();
	private static AppListAdapter adapter;

	private static class LoadAppsTask extends AsyncTask<String, Void, String> {
		Context context;

		public LoadAppsTask(Context c) {
			context = c;
		}

		protected String doInBackground(String... param) {
			// Runs off the main thread and stores the result in the shared apps field, which
			// onPostExecute then reads on the main thread.
			apps = LauncherUtils.getLauncherAppList(BindAppActivity.context);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// Cleared before each load so that sections from an earlier run do not linger.
			sectionList.clear();
			sectionPositions.clear();
		}

		protected void onProgressUpdate(Void... values) {
		}

		protected void onPostExecute(String result) {
			List<AppListAdapter.ListItem> items = new ArrayList<>();
			Pattern pattern = Pattern.compile("[0-9]");
			String previousLetter = null;
			int sectionPosition = 0;

			// Trace with the labels "Apple", "avast", "Bob": Apple adds header A at 0 and its row
			// at 1; avast matches A without regard to case and goes to 2; Bob closes A as [A, 0,
			// 2] and adds header B at 3. Sections follow the order in which the apps arrive.
			for (AppEntry app : apps) {
				String firstLetter;
				if (!app.getLabel().isEmpty()) {
					firstLetter = app.getLabel().substring(0, 1);
				} else {
					// An empty label goes into a "." section, which also keeps substring from
					// failing.
					firstLetter = ".";
				}
				if (previousLetter != null) {
					previousLetter = previousLetter.toUpperCase(Locale.UK);
				}
				// All labels that start with a digit share one "#" section.
				if (pattern.matcher(firstLetter).matches()) {
					firstLetter = "#";
				}

				// When the first letter changes, close the previous section
				if (previousLetter != null
						&& !firstLetter.toUpperCase(Locale.UK).equals(previousLetter)) {
					// Add section end to map
					Object[] mapData = new Object[3];
					mapData[0] = previousLetter.toUpperCase(Locale.UK);
					mapData[1] = sectionPosition;
					mapData[2] = items.size() - 1;

					sectionList.add(mapData);

					// Update positions
					sectionPosition = items.size();

				}

				// This is also true for the first app, since previousLetter is still null; a
				// letter that returns after a different one gets a second header and overwrites
				// its sectionPositions entry.
				if (!firstLetter.toUpperCase(Locale.UK).equals(previousLetter)) {
					items.add(new AppListAdapter.SectionItem(firstLetter));
					sectionPositions.put(firstLetter.toUpperCase(Locale.UK),
							sectionPosition);
				}
				items.add(new AppListAdapter.AppItem(app));
				previousLetter = firstLetter;
			}

			// Closes the last open section, because the loop only closes a section when the letter
			// changes.
			if (previousLetter != null) {
				Object[] mapData = new Object[3];
				mapData[0] = previousLetter.toUpperCase(Locale.UK);
				mapData[1] = sectionPosition;
				mapData[2] = items.size() - 1;

				sectionList.add(mapData);
			}

			if (progressLayout != null) {
				progressLayout.setVisibility(View.GONE);
			}

			// The items go in before the adapter is attached, since getCount reads the list.
			adapter.setItems(items);

			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// This call also sets sectionCount, which syncListToScroll divides by.
			updateBackgrounds();

		}
	}

	public static void jumpToLetter(String query) {
		// Only the first character counts, upper-cased, so "chrome" jumps to the C header; an
		// empty query returns to the top, and a letter with no section leaves the list where it
		// is.
		if (!query.equals("")) {
			String firstChar = query.substring(0, 1);
			Set<String> letters = sectionPositions.keySet();

			for (String letter : letters) {
				if (letter.equals(firstChar.toUpperCase(Locale.UK))) {
					int position = sectionPositions.get(firstChar.toUpperCase(Locale.UK));

					listView.setSelection(position);
					break;
				}

			}
		} else {
			listView.setSelection(0);

		}
	}

	static void syncListToScroll() {

		// The screen height is split evenly over the sections: with a height of 2000 and 20
		// sections, each section spans 100 px, so scrollY 350 gives offset 3, the fourth section.
		// An offset outside the table does nothing, and with no sections every offset is outside
		// it.
		int offset = (int) (scrollY / ((double) unitHeight / (double) sectionCount));
		if (offset >= 0 && offset < sectionList.size()) {
			Object[] mapData = sectionList.get(offset);
			int position = sectionPositions.get(mapData[0]);
			listView.setSelection(position);
			sideIndexText.setText(String.valueOf(mapData[0]));
		}
	}

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindapp);
		// The listener classes and LoadAppsTask read these static fields, so they are set before
		// anything that uses them.
		context = this;
		activity = this;
		prefs = context.getSharedPreferences("com.lw.hitechscroll.launcher",
				Context.MODE_PRIVATE);
		LauncherUtils.applyLanguage(context, prefs);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		unit = screenWidth / 60;
		themeColor = LauncherUtils.getThemeColor(prefs);
		typeface = LauncherUtils.loadTypeface(activity, prefs);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// A drag over the whole screen height spans every section.
		unitHeight = screenHeight;
		adapter = new AppListAdapter(screenWidth, typeface, themeColor,
				context);

		fragmentLayout = (RelativeLayout) findViewById(
				R.id.mainLayFragTwo);
		// One seventh of the width (154 px at 1080 wide); the search and close icons take half of
		// it.
		int layoutHeight = screenWidth / 7;
		searchLayout = (LinearLayout) findViewById(R.id.searchLay);
		searchLayout.getLayoutParams().height = layoutHeight;

		searchBack = (LinearLayout) findViewById(R.id.searchViewBack);
		searchIcon = (ImageView) findViewById(R.id.searchIv);
		searchIcon.getLayoutParams().width = layoutHeight / 2;
		searchIcon.getLayoutParams().height = layoutHeight / 2;

		searchEdit = (EditText) findViewById(R.id.bindappsearchEt);
		searchEdit.setPadding(0, 0, 2 * unit, 0);
		LauncherUtils.setTextStyle(searchEdit, (screenWidth / 20), typeface, Typeface.NORMAL);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		closeButton = (ImageView) findViewById(R.id.imageViewClose);
		closeButton.getLayoutParams().width = layoutHeight / 2;
		closeButton.getLayoutParams().height = layoutHeight / 2;
		closeButton.setOnClickListener(new ClearClickListener(this));
		sideIndexLayout = (LinearLayout) findViewById(R.id.alphabetSideIndex);
		// The letter bubble is a square one sixth of the width, centred over the list.
		RelativeLayout.LayoutParams indexParams = new RelativeLayout.LayoutParams(
				screenWidth / 6, screenWidth / 6);
		indexParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		sideIndexLayout.setLayoutParams(indexParams);

		sideIndexText = (TextView) findViewById(R.id.alphabetSideIndexTextView);
		LauncherUtils.setTextStyle(sideIndexText, (screenWidth / 15),
				typeface, Typeface.NORMAL);

		progressLayout = (LinearLayout) findViewById(R.id.progressBarLay);

		seenSections = new HashSet<String>();
		appsByLetter = new LinkedHashMap<String, ArrayList<AppEntry>>();
		sectionMap = new LinkedHashMap<String, Integer>();
		// onPostExecute runs later on the main thread, after onCreate returns, so listView is
		// assigned by then.
		new LoadAppsTask(context).execute();

		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener(this));

		listView = getListView();
		listView.setOnScrollListener(new ListScrollListener(this));

		LauncherUtils.setTransparentSystemBars(activity);

	}

	/**
	 * Touches that no view takes, beside the list, drive the side index: the letter bubble shows
	 * and the drag scrolls the list section by section.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// ListScrollListener hides the bubble again when the list's scroll state changes.
		sideIndexLayout.setVisibility(View.VISIBLE);
		return gestureDetector.onTouchEvent(event);
	}

	private static void updateBackgrounds() {
		seenSections.clear();
		sectionCount = sectionList.size();
		// With no sections the search and index backgrounds stay unset.
		if (sectionCount < 1) {
			return;
		}

		GradientDrawable searchBackground = new GradientDrawable();
		searchBackground.setShape(GradientDrawable.RECTANGLE);
		searchBackground.setColor(Color.TRANSPARENT);
		searchBackground.setStroke(5, Color.parseColor("#" + "FFFFFF"));
		searchBackground.setCornerRadius(25.0F);
		searchBack.setBackgroundDrawable(searchBackground);

		GradientDrawable indexBackground = new GradientDrawable();
		indexBackground.setShape(GradientDrawable.RECTANGLE);
		indexBackground.setStroke(0, Color.parseColor("#" + "FFFFFF"));
		// themeColor is appended after "#", so it must be a hex colour without that sign.
		indexBackground.setColor(Color.parseColor("#" + themeColor));
		indexBackground.setCornerRadius(25.0F);
		sideIndexLayout.setBackgroundDrawable(indexBackground);
	}

	/**
	 * Over-ridden onListItemClick()
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
		try {

			// AppListAdapter sets both tags on app rows.
			LauncherUtils.handleTileClick(prefs, context,
                    String.valueOf(v.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),
                    String.valueOf(v.getTag(R.string.ALL_APP_APP_NAME)));
			if (LauncherConstants.topPanel != null) {
				LauncherConstants.topPanel.setVisibility(View.GONE);
			}
			activity.finish();

			Toast.makeText(
					context,
					v.getTag(R.string.ALL_APP_APP_NAME)
							+ " "
							+context.getResources().getString(R.string.changedAppMsg),
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any failure while binding still closes the screen and hides the top panel, but shows
			// no toast.
			activity.finish();
			if (LauncherConstants.topPanel != null) {
				LauncherConstants.topPanel.setVisibility(View.GONE);
			}
		}
	}

	public void onResume() {
		super.onResume();
		// The flag is cleared on every resume on which it is set.
		if (prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
			prefs.edit()
					.putBoolean("IS_PACKAGE_ADDED_REMOVED",
							false).apply();
		}
	}

}
