/*
 * Exposes the database that the DatabaseManager singleton hands out, fetched once when each
 * subclass instance is built.
 */
package com.kk.drama.dao;

import android.database.sqlite.SQLiteDatabase;

import com.kk.drama.db.DatabaseManager;

public class BaseDao {

	protected SQLiteDatabase db;

	public BaseDao() {
		db = DatabaseManager.getInstance().getDatabase();
	}

	protected SQLiteDatabase getDb() {
		return db;
	}
}
