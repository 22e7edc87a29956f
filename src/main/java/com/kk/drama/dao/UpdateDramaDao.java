/*
 * Tracks which resource ids are flagged as updated in the update_drama table. markUpdated adds a
 * res_id only when queryUpdateCount reports no rows for it. deleteUpdate and clearUpdates remove
 * one flag or all of them.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.kk.drama.db.DatabaseManager;

public class UpdateDramaDao extends BaseDao {
	
	private static UpdateDramaDao instance;
	
	public static UpdateDramaDao getInstance() {
		if ( instance == null ) {
			instance = new UpdateDramaDao();
		}
		return instance;
	}

	/**
	 * The count check keeps this method from adding a second row for the same res_id.
	 */
	public void markUpdated(String resId){
		int count = queryUpdateCount(resId);
		if ( count == 0 ) {
			ContentValues cv = new ContentValues();
			cv.put("res_id", resId);
			db.insert("update_drama", null, cv);
		}
	}

	public int queryUpdateCount(String resId){
		String sql = "select * from update_drama where res_id =?";
		Cursor cursor = db.rawQuery(sql, new String[] {resId});
		int count = 0;
		while (cursor != null && cursor.moveToNext()) {
			// getCount is the total number of matching rows, so the result is that total, for
			// example 2 when two rows match. With no rows the loop never runs and 0 is returned.
			count = cursor.getCount();
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return count;
	}

	public long deleteUpdate(String resId){
		// The int count of removed rows is widened to long.
		return db.delete("update_drama", "res_id=? ", new String[] {resId});
	}

	
	/**
	 * 清除更新的剧
	 */
	public void clearUpdates() {
		// Null arguments delete every row.
		db.delete("update_drama", null, null);
	}
}
