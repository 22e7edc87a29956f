/*
 * Opens the app's SQLite database at schema version 1. It creates the tables when the database is
 * first made and hands version changes to TableSchema's step-by-step upgrade loop.
 */
package com.kk.drama.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper(Context context) {
        super(context, "TvMaoDb", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableSchema.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TableSchema.upgradeTables(db, oldVersion, newVersion);
    }
}
