/*
 * Connects the color-picker dialog to the theme. Cancel does nothing. OK turns the picked ARGB int
 * into six uppercase hex digits and applies them with the preferences and activity held by the
 * wrapped ColorPickerListener.
 */
package com.lw.hitechscroll.launcher.settings;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerListener listener;

    ColorPickListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
        // do nothing
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        // Masking drops the alpha byte so that %06X yields exactly six digits. For example,
        // 0xFF336699 becomes "#336699", and substring(1) then removes the '#'.
        int alphaMask = 0x00FFFFFF;
        final String col = String.format("#%06X", 0xFFFFFFFF & (alphaMask & color));
        // apply the picked color
        ThemePanels.applyThemeColor(listener.preferences, listener.activity, (col.substring(1)));
    }
}
