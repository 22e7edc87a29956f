/*
 * Stores one integer state per type and resource id in like_hate_table. queryLikeHateState reports
 * -1 when no row matches. updateLikeHateState changes nothing in that case, so a first state has
 * to go through insertLikeHate.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.kk.drama.db.DatabaseManager;

public class LikeHateDao extends BaseDao {
	
	private static LikeHateDao instance;
	
	public static LikeHateDao getInstance() {
		if ( instance == null ) {
			instance = new LikeHateDao();
		}
		return instance;
	}

	public long insertLikeHate(short type, String resId, int state){
		ContentValues cv = new ContentValues();
		// The short type is stored as text, matching the String.valueOf(type) arguments used by
		// the query and the update.
		cv.put("type_id", String.valueOf(type));
		cv.put("res_id", resId);
		cv.put("state", state);
		return db.insert("like_hate_table", null, cv);
	}

	/**
	 * Returns -1 when no row matches; with several matching rows, the loop keeps the state of the
	 * last one read.
	 */
	public int queryLikeHateState(short type, String resId){
		String sql = "select state from like_hate_table where type_id=? and res_id=?";
		Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(type), resId});
		int state = -1;
		while (cursor != null && cursor.moveToNext()) {
			state = cursor.getInt(cursor.getColumnIndex("state"));
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return state;
	}
	
	public void updateLikeHateState(short type, String resId, int state) {
		ContentValues cv = new ContentValues();
		cv.put("state", state);
		String where = "type_id=? and res_id=?";
		// Updates every row with this type and resource id and ignores how many were changed.
		db.update("like_hate_table", cv, where,
				new String[] { String.valueOf(type), resId });
	}
}
