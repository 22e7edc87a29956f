/*
 * Builds one process-wide manager on the first getInstance call, using the application context,
 * and opens the connection once in the constructor. A writable connection is tried first. If
 * SQLite refuses it, the helper's readable connection is kept, which may reject writes.
 */
package com.kk.drama.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.kk.drama.KKDApp;

public class DatabaseManager {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    private static DatabaseManager instance = null;

    private DatabaseManager(Context context) {
        if (database == null || !database.isOpen()) {
            try {
                if (helper == null) {
                    helper = new DatabaseHelper(context);
                }
                database = helper.getWritableDatabase();
            } catch (SQLiteException exception) {
                database = helper.getReadableDatabase();
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls still create only one manager.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(KKDApp.getContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Closes both the connection and the helper; getDatabase keeps returning that closed
     * connection afterwards.
     */
    public void closeDatabases() {
        database.close();
        helper.close();
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        closeDatabases();
        super.finalize();
    }
}
