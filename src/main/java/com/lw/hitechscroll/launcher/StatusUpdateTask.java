/*
 * Refreshes the status views every 5 seconds on Launcher.uiHandler: Bluetooth, Wi-Fi, airplane
 * mode, charging state, the battery gauge and percentage, storage totals, and once a day the date
 * labels and weather. Each view is null-checked, so runs that happen before the views exist simply
 * skip them. The date refresh is gated by two preference values. The task reposts itself after
 * every run, so one initial post keeps it going until its callback is removed from the handler.
 */
package com.lw.hitechscroll.launcher;

class StatusUpdateTask implements Runnable {

    public void run() {
        if (Launcher.appContext != null) {
            if (Launcher.bluetoothLabel != null) {
                final String bluetoothStateLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.bluetooth)).append(" : ").append(LauncherUtils.getBluetoothState(Launcher.appContext)).toString();
                Launcher.bluetoothLabel.setText(bluetoothStateLabel);
            }
            if (Launcher.wifiLabel != null) {
                final String wifiStateLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.wifi)).append(" : ").append(LauncherUtils.getWifiStateText(Launcher.appContext)).toString();
                Launcher.wifiLabel.setText(wifiStateLabel);
            }
            if (Launcher.aeroplaneLabel != null) {
                final String airplaneModeStateLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.aeroplane_Mode)).append(" : ").append(LauncherUtils.getAirplaneModeState(Launcher.appContext)).toString();
                Launcher.aeroplaneLabel.setText(airplaneModeStateLabel);
            }
            if (Launcher.batteryLabel != null) {
                if (LauncherUtils.isCharging(Launcher.appContext))
                    Launcher.batteryLabel.setText(Launcher.appContext.getResources().getString(R.string.charging));
                else
                    Launcher.batteryLabel.setText(Launcher.appContext.getResources().getString(R.string.disCharging));

            }
            // The gauge must stay at index 0 of pageLayout, because the old one is removed by
            // position and the new one is inserted back at 0.
            if ((Launcher.pageLayout != null) && (Launcher.pageLayout.getChildAt(0) != null)) {
                Launcher.pageLayout.removeViewAt(0);
                // Converts percent to sweep degrees: 100% is 360, and 50% gives 180.
                final float batteryPercentInDegree = LauncherUtils.getBatteryPercent(Launcher.appContext) * 3.6f;
                Launcher.pageLayout.addView(Launcher.createGauge(Launcher.appContext, batteryPercentInDegree), 0);
            }
            if (Launcher.batteryPercentLabel != null) {
                // The int cast truncates, so 87.6 shows as "87%".
                final String batteryPercent = new StringBuilder().append((int) LauncherUtils.getBatteryPercent(Launcher.appContext)).append("%").toString();
                Launcher.batteryPercentLabel.setText(batteryPercent);
            }
        }
        // This block sits outside the appContext check, yet it still reads resources through
        // appContext, so appContext must be set once these labels exist. The used figure is total
        // minus free.
        if ((Launcher.totalStorageLabel != null) && (Launcher.usedStorageLabel != null) && (Launcher.freeStorageLabel != null)) {
            final long totalMemory = LauncherUtils.getTotalStorageBytes();
            final long freeMemory = LauncherUtils.getAvailableStorageBytes();
            final String totalMemoryLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.total)).append(" : ").append(LauncherUtils.formatFileSize(totalMemory)).toString();
            Launcher.totalStorageLabel.setText(totalMemoryLabel);
            final String usedMemoryLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.used)).append(" : ").append(LauncherUtils.formatFileSize(totalMemory - freeMemory)).toString();
            Launcher.usedStorageLabel.setText(usedMemoryLabel);
            final String freeMemoryLabel = new StringBuilder().append(Launcher.appContext.getResources().getString(R.string.free)).append(" : ").append(LauncherUtils.formatFileSize(freeMemory)).toString();
            Launcher.freeStorageLabel.setText(freeMemoryLabel);
        }
        if (Launcher.prefs != null) {
            // The default of 32 never equals a day of the month (1 to 31), so the first run after
            // loading completes always refreshes.
            final int savedDate = Launcher.prefs.getInt(LauncherConstants.savedDateKey, 32);
            final int currentDay = Integer.valueOf(LauncherUtils.getDayOfMonth());
            // The saved day is written before the labels are refreshed, so the refresh happens at
            // most once per day change.
            if ((savedDate != currentDay) && (Launcher.prefs.getBoolean(LauncherConstants.loadingCompleteKey, false))) {
                Launcher.prefs.edit().putInt(LauncherConstants.savedDateKey, currentDay).apply();
                // As addDateStrip fills them: yearLabel gets the year, weekdayLabel the day name,
                // dateLabel the day number and monthLabel the month name.
                if (Launcher.yearLabel != null)
                    Launcher.yearLabel.setText(LauncherUtils.getCurrentYear());
                if (Launcher.weekdayLabel != null)
                    Launcher.weekdayLabel.setText(LauncherUtils.getFullDayName());
                if (Launcher.dateLabel != null)
                    Launcher.dateLabel.setText(LauncherUtils.getDayOfMonth());
                if (Launcher.monthLabel != null)
                    Launcher.monthLabel.setText(LauncherUtils.getMonthName());
                Launcher.updateWeatherLabels();
            }
        }
        // Reposts itself unconditionally, even when every view is null, so the cycle keeps running
        // until the callback is removed.
        Launcher.uiHandler.postDelayed(this, 5000);
    }

}
