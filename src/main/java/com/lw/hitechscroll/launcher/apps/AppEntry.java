/*
 * Wraps one launchable app: its ApplicationInfo, the ResolveInfo of its activity, and its APK
 * file. Callers must call loadActivityName and resolveLabel explicitly; until they do,
 * getActivityName and getLabel return null.
 */
package com.lw.hitechscroll.launcher.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

public class AppEntry
{
	private final Context context;
	
	private final ApplicationInfo appInfo;

	private final File apkFile;

	private final ResolveInfo resolveInfo;

	private String customLabel;
	private String activityName;
	
	private String label;
	private String cachedLabel;
	private boolean installed;

	public AppEntry(Context context, ApplicationInfo info, ResolveInfo resolveInfo) {
		this.context = context;
		this.appInfo = info;
        this.resolveInfo = resolveInfo;
		// sourceDir is the APK path. resolveLabel later uses whether this file exists to decide
		// whether the app counts as installed.
		this.apkFile = new File(info.sourceDir);
	}
	
	public void setCustomLabel(String customLabel)
	{
		this.customLabel = customLabel;
	}

	public ApplicationInfo getAppInfo()
	{
		return appInfo;
	}
	
	public String getPackageName()
	{
		return getAppInfo().packageName;
	}
	
	public String getCustomLabel()
	{
		return this.customLabel;
	}
	
	public String getLabel()
	{
		return label;
	}

	public void loadActivityName()
	{
		activityName = resolveInfo.activityInfo.name;
	}
	
	public void resolveLabel()
	{		
		// && binds tighter than ||, so this means (label and cachedLabel both null) or not
		// installed. Because installed starts false, each call resolves again until the APK is
		// found.
		if (label == null && cachedLabel == null || !(installed)) {
			if (!apkFile.exists()) {
				installed = false;
				label = this.appInfo.packageName;
			} else {
				installed = true;
                CharSequence appLabel = resolveInfo.activityInfo.loadLabel(context.getPackageManager());
				// When the APK is missing or no label loads, the package name becomes the label.
				label = appLabel!=null ? appLabel.toString() : appInfo.packageName;
			}
		}
	}

	public String getActivityName()
	{
		return activityName;
	}


}
