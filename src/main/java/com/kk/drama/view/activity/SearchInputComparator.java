/*
 * Orders suggestions by ry, highest first, e.g. ry 7 comes before ry 2 because compare returns -1
 * for 7 against 2. Equal ranks return 0 and keep their order under the stable sort.
 */
package com.kk.drama.view.activity;

import com.kookong.app.data.yueju.SearchInputList.SearchInputData;

import java.util.Comparator;

class SearchInputComparator implements Comparator {

	final SearchInputCallback callback;

	SearchInputComparator(SearchInputCallback callback) {
		this.callback = callback;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByRank((SearchInputData) lhs, (SearchInputData) rhs);
	}

	public int compareByRank(SearchInputData lhs, SearchInputData rhs) {
		return lhs.ry == rhs.ry ? 0 : (lhs.ry < rhs.ry ? 1 : -1);
	}
}
