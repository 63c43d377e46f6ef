/*
 * Keeps favourite files in one SQLite table of text columns name, path and size, reached through a
 * single instance per process. Every query method uses the handle that open() stores, so each use
 * must sit between open() and close(). Path is what checkfav and deleteFav match on, but the table
 * has no unique constraint: inserting one path twice gives two rows, and deleteFav then removes
 * both.
 */
package com.ElteTra.tsvfileviewer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ElteTra.tsvfileviewer.model.FavInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stores favourite files (name, path, size) in a database the app creates itself. One shared
 * instance; callers open() before use and close() after.
 */
public class DatabaseAccess {
    private static final String DATABASE_NAME = "favourites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE = "favourite";

    private static DatabaseAccess instance;
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    /**
     * Only the application context is kept, so the shared instance does not hold on to the
     * activity or fragment that first asked for it.
     */
    private DatabaseAccess(Context context) {
        this.openHelper = new OpenHelper(context.getApplicationContext());
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the context passed
     * on later calls is ignored.
     */
    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * True when at least one row has exactly this path; SQLite compares the text case-sensitively
     * by default.
     */
    public boolean checkfav(String path) {
        Cursor cursor = database.query(TABLE_FAVOURITE, new String[]{"path"}, "path = ?",
                new String[]{path}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void deleteFav(String path) {
        database.delete(TABLE_FAVOURITE, "path = ?", new String[]{path});
    }

    /**
     * Reads the keys "name", "path" and "size"; a missing key puts null into that column instead
     * of failing.
     */
    public void insertRecord(HashMap<String, String> map) {
        ContentValues values = new ContentValues();
        values.put("name", map.get("name"));
        values.put("path", map.get("path"));
        values.put("size", map.get("size"));
        database.insert(TABLE_FAVOURITE, null, values);
    }

    /**
     * All stored favourites, in the order they were added.
     */
    public List<FavInfoModel> getFavourites() {
        List<FavInfoModel> list = new ArrayList<>();
        Cursor cursor = database.query(TABLE_FAVOURITE, new String[]{"name", "path"}, null, null,
                null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(new FavInfoModel(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (name TEXT, path TEXT, size TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
