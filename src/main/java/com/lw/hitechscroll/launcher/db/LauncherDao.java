/*
 * Stores the launcher's hidden-app package list and its numbered home tiles in a local SQLite
 * database, which the nested helper creates and seeds. Callers must call open() first, because it
 * builds the helper and the writable database that every query and update uses, and close() when
 * done. The tile table starts with twelve rows numbered 1 to 12. updateTile rewrites a row in
 * place, and getTiles reads the rows back in tile order. Hidden apps are plain package-name rows
 * that insertHiddenApp adds and deleteHiddenApp removes.
 */
package com.lw.hitechscroll.launcher.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LauncherDao {

    // Database fields
    private SQLiteDatabase database;
    /**
     * Both the helper and the database stay null until open() runs, and close() goes through the
     * helper, so every method here needs open() to have been called.
     */
    private DbHelper dbHelper;
    private final Context context;

    public LauncherDao(Context mContext) {
        context = mContext;

    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns each distinct hidden package once, because the query passes distinct=true and
     * duplicate rows collapse. No ordering is requested, so the order is whatever SQLite returns.
     * An empty table gives a new empty list, not null.
     */
    public ArrayList<String> getHiddenApps() {
        String[] projection = new String[]{DbHelper.COL_HIDDEN_APPS_PACKG};
        Cursor cursor = database.query(true, DbHelper.TABLE_HIDDEN_APPS, projection, null, null, null, null,
                null, null);
        if ((cursor.getCount()) == 0) {
            cursor.close();
            return new ArrayList<String>();
        }
        ArrayList<String> hiddenApps = new ArrayList<String>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            hiddenApps.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return hiddenApps;
    }


    /**
     * Builds one AppRecord per tile row, sorted by tile number; with the default seed that is
     * twelve records, tile 1 first. Unlike getHiddenApps, an empty table yields null rather than
     * an empty list, so callers must check for null.
     */
    public List<AppRecord> getTiles() {
        String[] projection = new String[]{DbHelper.COL_TILE_NO, DbHelper.COL_TILE_APPNAME, DbHelper.COL_TILE_PACKAGENAME};
        Cursor cursor = database.query(true, DbHelper.TABLE_TILE_INFO, projection, null, null, null, null,
                "TILE_NO ASC", null);
        if ((cursor.getCount()) == 0) {
            cursor.close();
            return null;
        }
        List<AppRecord> appTiles = new ArrayList<AppRecord>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AppRecord appInfo = new AppRecord();
            // Indexes 0, 1 and 2 follow the projection order. The package text is copied as
            // stored, including any '|'-separated alternatives.
            appInfo.setTileNo(cursor.getInt(0));
            appInfo.setAppName(cursor.getString(1));
            appInfo.setPackageName(cursor.getString(2));
            appTiles.add(appInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return appTiles;

    }

    /**
     * Asking the helper for a writable database is what opens the file. On first use this runs
     * onCreate, and with an older stored version it runs onUpgrade, which wipes both tables.
     */
    public void open() throws SQLException {
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Overwrites the name and package of every row whose TILE_NO equals tileNo. If no such row
     * exists nothing changes, because update never inserts. For example, updateTile(4, name, pkg)
     * rewrites row 4 and leaves the other eleven alone.
     */
    public void updateTile(int tileNo, String appname, String packageName) {
        ContentValues values = new ContentValues();
        values.put(DbHelper.COL_TILE_APPNAME, appname);
        values.put(DbHelper.COL_TILE_PACKAGENAME, packageName);
        database.update(DbHelper.TABLE_TILE_INFO, values, DbHelper.COL_TILE_NO + "=" + tileNo, null);

    }

    /**
     * Adds a row without checking for an existing one, so hiding the same package twice stores two
     * rows. getHiddenApps still reports it once, and deleteHiddenApp removes both.
     */
    public void insertHiddenApp(String appPackageName) {
        ContentValues values = new ContentValues();
        values.put(DbHelper.COL_HIDDEN_APPS_PACKG, appPackageName);
        database.insert(DbHelper.TABLE_HIDDEN_APPS, null, values);
        Log.e("value inserted", "insert");
    }

    /**
     * Looks the package up first and deletes only if at least one row matched. The loop leaves
     * foundPackage holding the last match, or null when the cursor is empty.
     */
    public void deleteHiddenApp(String appPackageName) {
        String foundPackage = null;
        String[] projection = new String[]{DbHelper.COL_HIDDEN_APPS_PACKG};
        Cursor cursor = database.query(true, DbHelper.TABLE_HIDDEN_APPS, projection, DbHelper.COL_HIDDEN_APPS_PACKG + "=?",
                new String[]{String.valueOf(appPackageName)}, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            foundPackage = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        if (foundPackage != null) {
            // Binds the package as a parameter and removes every row with that name, so duplicates
            // disappear together.
            database.execSQL("delete" + " from " + DbHelper.TABLE_HIDDEN_APPS
                    + " where " + DbHelper.COL_HIDDEN_APPS_PACKG + " =?", new Object[]{String.valueOf(appPackageName)});
            Log.e("value deleted", "deleted");
        }
    }


    private static class DbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "com_lw_hitechscroll_launcher.db";

        private static final String TABLE_HIDDEN_APPS = "TAB_HIDDEN_APPS";
        private static final String TABLE_TILE_INFO = "TAB_TILE_INFO";


        /**
         * Auto-increment key that SQLite fills in; no method of the DAO reads or writes it.
         */
        private static final String COL_HIDDEN_APPS_SEQ = "COL_HIDDEN_APPS_SEQ";
        private static final String COL_HIDDEN_APPS_PACKG = "COL_HIDDEN_APPS_PACKG";
        private static final String COL_TILE_NO = "TILE_NO";
        private static final String COL_TILE_APPNAME = "APP_NAME";
        private static final String COL_TILE_PACKAGENAME = "PACKAGE_NAME";

        /**
         * Raising this number makes the next open() run onUpgrade, which drops and recreates both
         * tables. Hidden apps and tile edits are lost and the twelve defaults return.
         */
        private static final int DATABASE_VERSION = 5;
        private static final String DATABASE_CREATE_HIDDEN_APPS =
                "CREATE TABLE [" + TABLE_HIDDEN_APPS + "] " +
                        "([" + COL_HIDDEN_APPS_SEQ + "] INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "[" + COL_HIDDEN_APPS_PACKG + "] VARCHAR2(200));";

        /**
         * Tile rows have no key or uniqueness constraint. Tile numbers stay unique only because
         * the seed inserts each number once and updateTile never adds rows.
         */
        private static final String DATABASE_CREATE_TILE_INFO =
                "CREATE TABLE [" + TABLE_TILE_INFO + "] " +
                        "([" + COL_TILE_NO + "] Integer," +
                        "[" + COL_TILE_APPNAME + "] VARCHAR2(200), " +
                        "[" + COL_TILE_PACKAGENAME + "] VARCHAR2(200));";

        DbHelper(Context context) {

            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Seeds tiles 1 to 12 on the database handed to onCreate. Tiles 1, 3 and 12 store a
         * '|'-separated list of alternatives; the others store a single package. Each value is
         * spliced between single quotes, so none may contain a quote.
         */
        private void insertDefaultTiles(SQLiteDatabase mdatabase) {

            // Activity##package alternatives, separated by '|'
            final String contactsDetails = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts"
                    + "|com.android.contacts.activities.PeopleActivity##com.android.contacts"
                    + "|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts"
                    + "|com.android.contacts.activities.PeopleActivity##com.android.dialer"
                    + "|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts"
                            + "|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM";

            final String phoneDetails = "com.android.dialer.DialtactsActivity##com.samsung.android.phone"
                    + "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts"
                    + "|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts"
                    + "|com.android.dialer.DialtactsActivity##com.android.dialer"
                    + "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer"
                    + "|com.android.dialer.TwelveKeyDialer##com.android.dialer"
                            + "|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM"
                            + "|com.android.dialer.DialtactsActivity##com.android.contacts";

            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(1,'Phone','" + phoneDetails + "');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(2,'Gmail','com.google.android.gm');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(3,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging"
                            + "|com.android.mms.ui.MmsTabActivity##com.android.mms"
                            + "|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging"
                            + "|com.android.mms.ui.ConversationList##com.android.mms"
                            + "|com.android.mms.ui.ConversationList##com.android.dialer"
                            + "|com.android.mms.ui.BootActivity##com.android.mms"
                            + "|com.android.contacts.activities.MessageActivity##com.lewa.PIM"
                            + "|com.android.mms.ui.ConversationComposer##com.android.mms" + "');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(4,'Chrome','com.android.chrome');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(5,'Google Play Store','com.android.vending');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(6,'YouTube','com.google.android.youtube');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(7,'WhatsApp','com.whatsapp');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(8,'Facebook','com.facebook.katana');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(9,'Twitter','com.twitter.android');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(10,'Instagram','com.instagram.android');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(11,'Maps','com.google.android.apps.maps');");
            mdatabase.execSQL("insert into " + TABLE_TILE_INFO
                    + "(" + COL_TILE_NO + "," + COL_TILE_APPNAME + "," + COL_TILE_PACKAGENAME + ") values"
                    + "(12,'Contacts','" + contactsDetails + "');");

        }

        /**
         * The tile table must exist before insertDefaultTiles writes into it. Exceptions are
         * caught and printed, so they are not rethrown to getWritableDatabase.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                Log.i("create sql tables: ", "create");
                db.execSQL(DATABASE_CREATE_TILE_INFO);
                db.execSQL(DATABASE_CREATE_HIDDEN_APPS);
                this.insertDefaultTiles(db);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        /**
         * Ignores both version numbers and rebuilds from scratch. It drops both tables, then
         * reuses onCreate to recreate them and reseed the tiles. IF EXISTS lets the drop succeed
         * even when a table was never created.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TILE_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_HIDDEN_APPS);
            onCreate(db);
        }
    }
}
