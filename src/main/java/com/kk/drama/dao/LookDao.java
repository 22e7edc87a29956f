/*
 * Keeps the list of watched dramas in the look table, one row per res_id, with episode counts, a
 * URL and a formatted time. saveDramaDetail chooses between updateLook and insertLook depending on
 * whether queryLook finds the res_id. queryLookPage reads rows back newest first, either in pages
 * of pageSize or all at once. The instance flag updateTime, set by saveDramaDetail, controls
 * whether updateLook also rewrites the time column.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.kk.drama.db.DatabaseManager;
import com.kk.drama.model.DramaItem;
import com.kk.drama.util.DateUtils;
import com.kk.drama.util.Logger;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.app.data.yueju.TrackDataList;

import java.util.ArrayList;
import java.util.List;

public class LookDao extends BaseDao {

	private static LookDao instance;

	/**
	 * Rows per page in queryLookPage.
	 */
	private int pageSize = 10;
	
	/**
	 * Only saveDramaDetail sets this, and nothing resets it, so after the first update through
	 * saveDramaDetail every later updateLook call on the singleton also writes the time.
	 */
	private boolean updateTime = false;

	private LookDao() {
	}

	public static LookDao getInstance() {
		if (instance == null) {
			instance = new LookDao();
		}
		return instance;
	}

	public void saveDramaDetail(DramaDetailData drama) {
		// An existing row only gets new episode counts and time; its name and URL stay as first
		// saved.
		DramaItem item = queryLook(String.valueOf(drama.resId));
		if (item != null) {
			item.countEpi = drama.aen;
			item.maxEpi = drama.men;
            item.time = DateUtils.formatNow();
			updateTime = true;
			// 更新一下
			updateLook(item);
		} else {
			Logger.debug("执行插入");
			item = new DramaItem();
			item.name = drama.name;
			item.resId = String.valueOf(drama.resId);
			item.url = drama.tlurl;
			item.countEpi = drama.aen;
			item.maxEpi = drama.men;
            item.time = DateUtils.formatNow();
			insertLook(item);
		}
	}

	/**
	 * Reads only the first matching row and does not fill item.time; returns null when nothing
	 * matches.
	 */
	public DramaItem queryLook(String resId) {
		String sql = "select * from look where res_id= ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { resId });
		DramaItem item = null;
		if (cursor != null && cursor.moveToNext()) {
			item = new DramaItem();
			item.resId = resId;
			item.name = cursor.getString(cursor
					.getColumnIndex("res_name"));
			item.countEpi = cursor.getInt(cursor
					.getColumnIndex("count_epi_number"));
			item.maxEpi = cursor.getInt(cursor
					.getColumnIndex("max_epi_number"));
			item.url = cursor.getString(cursor.getColumnIndex("url"));
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return item;
	}

	public List<DramaItem> queryLookPage(int page) {
		List<DramaItem> items = new ArrayList<DramaItem>();
		String sql = "";

		// Page numbers start at 1: page 3 gives Limit 10 Offset 20, that is rows 21 to 30 by time.
		// Page 0 returns every row.
		if (page != 0) {
			sql = "select * from look order by time desc Limit " + pageSize + " Offset " + (page-1) * pageSize;
		} else {
			sql = "select * from look order by time desc";			
		}
		Logger.debug("查询的sql语句:" + sql);

		Cursor cursor = db.rawQuery(sql, null);

		while (cursor != null && cursor.moveToNext()) {
			DramaItem item = new DramaItem();
			item.resId = cursor.getString(cursor
					.getColumnIndex("res_id"));
			item.name = cursor.getString(cursor
					.getColumnIndex("res_name"));
			item.countEpi = cursor.getInt(cursor
					.getColumnIndex("count_epi_number"));
			item.maxEpi = cursor.getInt(cursor
					.getColumnIndex("max_epi_number"));
			item.url = cursor.getString(cursor.getColumnIndex("url"));
			item.time = cursor.getString(cursor.getColumnIndex("time"));
			items.add(item);
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		Logger.debug("query===" + items.size());
		return items;
	}

	/**
	 * Inserts without checking for an existing res_id; saveDramaDetail does that check before
	 * calling here.
	 */
	public void insertLook(DramaItem item) {
		final ContentValues cv = new ContentValues();
		cv.put("res_id", item.resId);
		cv.put("res_name", item.name);
		cv.put("count_epi_number", item.countEpi);
		cv.put("max_epi_number", item.maxEpi);
		cv.put("url", item.url);
        cv.put("time", item.time);
		db.insert("look", null, cv);
		
	}

	/**
	 * 保存带时间的drama到数据库
	 * 
	 * @param dramaList
	 */
	public void saveTrackList(TrackDataList dramaList) {
		// All inserts are committed together when setTransactionSuccessful and endTransaction run
		// after the loop.
		db.beginTransaction();
		Logger.debug("update user seen drama .. ");
		for (TrackDataList.TrackData data : dramaList.list) {
			// Episode counts are not set here, so these rows keep whatever defaults the table
			// gives those columns, and no existing res_id is checked first.
			ContentValues cv = new ContentValues();
			cv.put("res_id", data.resId);
			cv.put("res_name", data.name);
			cv.put("url", data.turl);
			cv.put("time", DateUtils.formatNow());
			db.insert("look", null, cv);
		}
		getDb().setTransactionSuccessful();
		getDb().endTransaction();
	}

	/**
	 * Matches on res_id only; name and URL are not touched.
	 */
	public void updateLook(DramaItem item) {
		ContentValues cv = new ContentValues();
		cv.put("count_epi_number", item.countEpi);
		cv.put("max_epi_number", item.maxEpi);
        if (updateTime) {
            Logger.debug("更新时间");
            cv.put("time", item.time);
        } else {
            Logger.debug("不更新时间");
        }
		String whereClause = "res_id=?";
		String[] whereArgs = { item.resId };
		db.update("look", cv, whereClause, whereArgs);

	}

	/**
	 * 清除看过的剧
	 */
	public void clearLook() {
		// A null where clause removes every row in the table.
		db.delete("look", null, null);
	}
}
