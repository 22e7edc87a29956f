/*
 * Keeps comment text that failed to send in the failedcomment table, keyed by a main and a child
 * type/resource pair, and rebuilds those rows as CommentItem entries for display.
 * insertFailedComment stores a row. queryFailedComments returns items flagged as syncing, and each
 * item's remoteId holds the row's failed_id, the key that deleteFailedComment removes by.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.kk.drama.db.DatabaseManager;
import com.kk.drama.model.CommentItem;
import com.kk.drama.model.UserInfo;
import com.kk.drama.api.UserManager;
import com.kookong.app.data.yueju.CommentList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FailedCommentDao  extends BaseDao {
	
	/**
	 * Created lazily by the first getInstance call and reused afterwards.
	 */
	private static FailedCommentDao instance;
	private FailedCommentDao() {
		super();
	}
	
	public static FailedCommentDao getInstance() {
		if (instance == null) {
			instance = new FailedCommentDao();
		}
		return instance;
	}
	
	public List<CommentItem> queryFailedComments(String typeId, String resId, 
			String childTypeId, String childResId, int position) {
		List<CommentItem> items = new ArrayList<CommentItem>();
		// The user is read once for all rows; when it is null, every rebuilt comment keeps the
		// default author fields.
		UserInfo user = UserManager.getInstance().getUser();
		String sql = "select * from failedcomment where main_typeid=? and main_resid=? and child_typeid=? and child_resid=?";
		Cursor cursor = db.rawQuery(sql, new String[]{ typeId, resId, childTypeId, childResId });
		while (cursor != null && cursor.moveToNext()) {
			CommentList.CommentData comment = new CommentList.CommentData();
			if (user != null) {
				comment.userId = user.id;
				comment.uname = user.name;
				comment.uthumb = user.photo;
			}
			// Date and counts are not stored in the row, so each rebuilt comment is stamped with
			// the query time and zero agree/reply counts.
			comment.cdate = new Date();
			comment.agr_cnt = 0;
			comment.rep_cnt = 0;
			comment.content = cursor.getString(cursor.getColumnIndex("content"));
			CommentItem item = new CommentItem();
			item.data = comment;
			item.syncing = true;
			item.remoteId = cursor.getInt(cursor.getColumnIndex("failed_id"));
			// Every returned item gets the same caller-supplied position.
			item.position = position;
			items.add(item);
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return items;
	}
	
	public int deleteFailedComment(long failedId) {
		// Returns the number of rows removed, which is 0 when no row has that id.
		return db.delete("failedcomment", "failed_id=?", new String[]{String.valueOf(failedId)});
	}
	
	public long insertFailedComment(String typeId, String resId, 
			String childTypeId, String childResId, String content) {
		ContentValues cv = new ContentValues();
		cv.put("main_typeid", typeId);
		cv.put("main_resid", resId);
		cv.put("child_typeid", childTypeId);
		cv.put("child_resid", childResId);
		cv.put("content", content);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return db.insert("failedcomment", null, cv);
	}

}
