/*
 * Orders AppEntry objects by their custom labels. It uses a Collator for the default locale, so
 * the order follows that locale's collation rules rather than raw character codes.
 */
package com.lw.hitechscroll.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.lw.hitechscroll.launcher.apps.AppEntry;

class AppNameComparator implements Comparator<AppEntry> {
    private final Collator collator = Collator.getInstance();

    AppNameComparator() {
    }

    public int compare(AppEntry appEntry1, AppEntry appEntry2) {
        return this.collator.compare(appEntry1.getCustomLabel(), appEntry2.getCustomLabel());
    }
}
