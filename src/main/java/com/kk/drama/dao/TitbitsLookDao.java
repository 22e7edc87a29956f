/*
 * Records which news items, by numeric id, have been marked as looked at, in titbitslooktable.
 * saveTitbitsLook inserts an id only when queryTitbits finds no row for it, so each id is stored
 * once through this path. isTitbitsLooked reloads the whole table into the shared titbitsCache
 * list each time it is called and checks membership there.
 */
package com.kk.drama.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.kk.drama.db.DatabaseManager;
import com.kk.drama.model.TitbitsRecord;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 花点儿的表操作
 *
 */
public class TitbitsLookDao extends BaseDao {

	private static TitbitsLookDao instance;
	/**
	 * Static list allocated together with the instance in getInstance and cleared and refilled by
	 * every loadAllTitbits call.
	 */
	private static List<TitbitsRecord> titbitsCache;
	
	private TitbitsLookDao(){}
	
	public static TitbitsLookDao getInstance() {
		if (instance == null) {
            instance = new TitbitsLookDao();
			titbitsCache = new ArrayList<TitbitsRecord>();
		}
		return instance;
	}
	
	/**
	 * A null data saves nothing.
	 */
	public void saveTitbitsLook(ObjectNewsData data) {
		if (data == null) {
			return;
		}
		TitbitsRecord titbits = new TitbitsRecord();
		titbits.id = data.id;
		// 检测是否已经存入
		TitbitsRecord record = queryTitbits(titbits);
		// The insert happens only when the lookup by id returns no row.
		if (record == null) {
			insertTitbitsLook(titbits);
		}
	}
	
	/**
	 * 判断某个花点信息是否已经看过
	 * @param data
	 * @return
	 */
	public boolean isTitbitsLooked(ObjectNewsData data) {
		// For null data the search is for a null element, which the cache never holds because
		// loadAllTitbits adds only new records, so the result is false.
		TitbitsRecord titbits = null;
		if (data != null) {
			titbits = new TitbitsRecord();
			titbits.id = data.id;
		}
		// contains compares with TitbitsRecord.equals, so the match depends on how that class
		// compares records.
		return loadAllTitbits().contains(titbits);
	}
	
	/**
	 * 读取所有的数据
	 * @return
	 */
	private List<TitbitsRecord> loadAllTitbits() {
		// Clearing first means the list mirrors the table exactly after each call rather than
		// growing.
		titbitsCache.clear();
		String sql = "select * from titbitslooktable";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor != null && cursor.moveToNext()) {
			TitbitsRecord record = new TitbitsRecord();
			// The id is read as text and parsed; a value that is not an integer throws
			// NumberFormatException.
			record.id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("titbits_id")));
			titbitsCache.add(record);
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return titbitsCache;
	}

	private void insertTitbitsLook(TitbitsRecord data) {
		final ContentValues cv = new ContentValues();
		cv.put("titbits_id", data.id);
		db.insert("titbitslooktable", null, cv);
	}

	/**
	 * Returns a record holding only the id of the first matching row, or null when none matches.
	 */
	private TitbitsRecord queryTitbits(TitbitsRecord titbits) {
		String sql = "select * from titbitslooktable where titbits_id = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(titbits.id) });

		TitbitsRecord record = null;
		if (cursor != null && cursor.moveToNext()) {
			record = new TitbitsRecord();
			record.id = Integer.valueOf(cursor.getString(cursor.getColumnIndex("titbits_id")));
		}
		DatabaseManager.getInstance().closeCursor(cursor);
		return record;
	}

}
