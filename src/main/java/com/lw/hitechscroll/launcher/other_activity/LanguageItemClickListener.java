/*
 * Handles a tap on a language row. It records in preferences that the language changed and stores
 * the chosen name, hides the shared top panel if it exists, then hands the matching language code
 * to the owner's changeLanguage.
 */
package com.lw.hitechscroll.launcher.other_activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.lw.hitechscroll.launcher.LauncherConstants;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 语言设置
     */
    final LanguageSetting owner;

    /**
     * 共享首选项
     */
    final SharedPreferences preferences;

    /**
     * 上下文
     */
    final Context context;

    /**
     * 构造函数
     *
     * @param owner       语言设置
     * @param preferences 共享首选项
     * @param context     上下文
     */
    LanguageItemClickListener(LanguageSetting owner, SharedPreferences preferences, Context context) {
        this.owner = owner;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        // languageNames and languageCodes are both indexed by the row position, so the two arrays
        // must line up with the adapter's rows.
        preferences.edit().putString("LANGUAGE_NAME", owner.languageNames[position]).apply();
        // topPanel is a static that may not be set yet, so it is hidden only when present.
        if (LauncherConstants.topPanel != null) {
            LauncherConstants.topPanel.setVisibility(View.GONE);
        }
        owner.changeLanguage(context, owner.languageCodes[position], preferences);
    }
}
