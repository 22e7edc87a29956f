/*
 * Orders confirmed search results by ry, highest first: 5 against 3 returns -1, so 5 sorts ahead.
 * Ties return 0, and Collections.sort is stable, so equal ranks keep their received order.
 */
package com.kk.drama.view.activity;

import com.kookong.app.data.yueju.SearchConfirmList.SearchConfirmData;

import java.util.Comparator;

class SearchConfirmComparator implements Comparator {

	final SearchConfirmCallback callback;

	SearchConfirmComparator(SearchConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByRank((SearchConfirmData) lhs, (SearchConfirmData) rhs);
	}

	public int compareByRank(SearchConfirmData lhs, SearchConfirmData rhs) {
		return lhs.ry == rhs.ry ? 0 : (lhs.ry < rhs.ry ? 1 : -1);
	}
}
