/*
 * Styles each row of a language list. ArrayAdapter builds the row, and then one shared colour, a
 * black background, a size and a typeface are applied to every row.
 */
package com.lw.hitechscroll.launcher.other_activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lw.hitechscroll.launcher.LauncherUtils;

import java.util.List;

class LanguageItemAdapter extends ArrayAdapter<String> {
    /**
     * 语言设置
     */
    final LanguageSetting owner;
    /**
     * 文本颜色
     */
    final String textColor;
    /**
     * 文本字体大小
     */
    final int textSize;
    /**
     * 文本字体样式类型
     */
    final Typeface typeface;

    /**
     * 构造函数
     *
     * @param owner     语言设置
     * @param context   上下文
     * @param resource  资源
     * @param objects   对象
     * @param textColor 文本颜色
     * @param textSize  文本字体大小
     * @param typeface  自定义字体样式
     */
    LanguageItemAdapter(LanguageSetting owner, Context context, int resource, List objects, String textColor, int textSize, Typeface typeface) {
        super(context, resource, objects);
        this.owner = owner;
        this.textColor = textColor;
        this.textSize = textSize;
        this.typeface = typeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView has already reused convertView or inflated the resource and bound the
        // item's text. The cast holds only when the row layout is a TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // textColor holds hex digits without the leading "#", so "00FF00" becomes "#00FF00".
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        textView.setTextColor(Color.parseColor("#" + textColor));
        textView.setBackgroundColor(Color.BLACK);
        // The size passed is textSize / 25 in integer division, so 1000 gives 40 and any value
        // below 25 gives 0.
        LauncherUtils.setTextStyle(textView, textSize / 25, typeface, Typeface.NORMAL);
        return textView;
    }
}
