package com.lw.hitechscroll.launcher.db;

/**
 * One row of the tile table: the tile number, the app name shown on the tile and the launch spec
 * ("package", "activity##package", or several joined by '|').
 */
public class AppRecord {

    private int tileNo;
    private String appName;
    private String packageName;

    public int getTileNo() {
        return tileNo;
    }

    public void setTileNo(int tileNo) {
        this.tileNo = tileNo;
    }

    public String getLabel() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
