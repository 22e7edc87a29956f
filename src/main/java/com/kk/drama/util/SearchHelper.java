package com.kk.drama.util;

import com.kk.drama.model.DramaItem;
import com.kookong.app.data.yueju.SearchConfirmList;
import com.kookong.app.data.yueju.SearchHotList;
import com.kookong.app.data.yueju.SearchInputList;

import java.util.List;

public class SearchHelper {
    /** The dramas' resIds joined with commas. */
    public static String joinIds(List<DramaItem> items) {
        StringBuilder sb = new StringBuilder();
        for (DramaItem item : items) {
            // A comma goes before every item but the first.
            sb.append(sb.length() > 0 ? "," : "").append(item.resId);
        }
        return sb.toString();
    }

    /** The dramas as "11|resId" joined with commas; null when there are none. */
    public static String joinIdsWithPrefix(List<DramaItem> items) {
        // Null and empty both give null here, while joinIds gives "" for an empty list.
        if (items == null || items.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (DramaItem item : items) {
            sb.append(sb.length() > 0 ? "," : "").append("11|").append(item.resId);
        }
        return sb.toString();
    }

    /** The answer of a search: op 1 hot words, 2 suggestions while typing, 3 results. */
    public static Class<?> resolveSearchClass(int op) {
        // Any other op gives null, which callers must check.
        switch (op) {
            case 1:
                return SearchHotList.class;
            case 2:
                return SearchInputList.class;
            case 3:
                return SearchConfirmList.class;
            default:
                return null;
        }
    }
}
