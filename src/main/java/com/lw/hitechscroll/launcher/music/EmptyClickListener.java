/*
 * Click handler whose onClick runs no code when a view is tapped.
 */
package com.lw.hitechscroll.launcher.music;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
