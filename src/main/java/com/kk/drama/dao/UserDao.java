/*
 * Persists the single signed-in user in the user table and reads it back. saveUser wipes the table
 * before inserting, so the table holds at most the latest saved user. loadUser builds a UserInfo
 * from the first row, and both methods print exceptions instead of throwing them.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kk.drama.model.UserInfo;
import com.kk.drama.db.DatabaseManager;
import com.kk.drama.util.Logger;

public class UserDao extends BaseDao {

	private static UserDao instance;

	/**
	 * This field hides BaseDao.db; the implicit super() call fills that one too, and both come
	 * from the same DatabaseManager getDatabase call.
	 */
	private SQLiteDatabase db;

	private UserDao() {
		db = DatabaseManager.getInstance().getDatabase();
	}

	public static final  UserDao getInstance() {
		if (instance == null) {
			instance = new UserDao();
		}
		return instance;
	}

	public void saveUser(UserInfo user) {
		try {
			// The delete runs before any field is read, so if user is null the exception comes
			// after the table is already emptied.
			db.execSQL("delete from user");
			ContentValues cv = new ContentValues();
			cv.put("user_id", user.id);
			// 用户名
			cv.put("user_name", user.name);
			// 头像
			cv.put("photourl", user.photo);
			// cookie
			cv.put("cookie", user.cookie);
			// 性别
			cv.put("sex", String.valueOf(user.sex));
			cv.put("ext", user.ext);
			// 插入数据-
			db.insert("user", null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UserInfo loadUser() {
		UserInfo user = null;
		Cursor cursor = null;

		try {
			cursor = db.rawQuery("select * from user", null);
			// Only the first row is used; an empty table leaves user null.
			if (cursor != null && cursor.moveToNext()) {
				user = new UserInfo();
				// 读取字段
				user.id = cursor.getInt(cursor
						.getColumnIndex("user_id"));
				user.name = cursor.getString(cursor
						.getColumnIndex("user_name"));
				user.cookie = cursor.getString(cursor
						.getColumnIndex("cookie"));
				// 使用的头像
				user.photo = cursor.getString(cursor
						.getColumnIndex("photourl"));
				// 性别
				user.sex = cursor.getString(cursor
						.getColumnIndex("sex")).charAt(0);
				user.registrationId = cursor.getString(cursor
						.getColumnIndex("registration_id"));
				user.ext=cursor.getString(cursor.getColumnIndex("ext"));
				Logger.info("获得的user的数据："+user.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				DatabaseManager.getInstance().closeCursor(cursor);
			}
		}

		return user;
	}
}
