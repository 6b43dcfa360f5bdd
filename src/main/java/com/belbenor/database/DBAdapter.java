package com.belbenor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites: one row per favourite image path in table favourite of favDB.sql.
 */
public class DBAdapter extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favDB.sql";
    private static final String TABLE = "favourite";
    private static final String KEY_IMAGE_PATH = "image_path";

    public DBAdapter(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_IMAGE_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        getWritableDatabase();
    }

    /**
     * Only the path is stored; the table has no column for message.
     */
    public void saveFavData(String message, String path) {
        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE_PATH, path);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Returns the stored path equal to path, or null when it is not a favourite.
     */
    public String getSingleFavData(String path) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{KEY_IMAGE_PATH},
                KEY_IMAGE_PATH + " = ?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public void deleteSingleFavData(String path) {
        getWritableDatabase().delete(TABLE, KEY_IMAGE_PATH + " = ?", new String[]{path});
    }

    /**
     * Every row in the order saved, oldest first (the callers reverse it to show newest first).
     */
    public Cursor getFavData() {
        return getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
    }

    public void deleteFavData() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public long GetRowCountofTable() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }
}
