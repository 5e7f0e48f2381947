/*
 * Closes the language screen: a click calls finish() on the LanguageSetting given at construction.
 */
package com.lw.hitechscroll.launcher.other_activity;

import android.view.View;

class LanguageCloseListener implements View.OnClickListener {
    /**
     * 语言设置
     */
    final LanguageSetting setting;

    /**
     * 构造函数
     *
     * @param setting 语言设置
     */
    LanguageCloseListener(LanguageSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        setting.finish();
    }
}
