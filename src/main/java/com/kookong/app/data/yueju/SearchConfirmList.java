/*
 * Bean of search results parsed from the server, one SearchConfirmData for each drama.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results; en is the episode count.
 */
public class SearchConfirmList implements SerializableEx {
    public List<SearchConfirmData> list = new ArrayList<SearchConfirmData>();

    public static class SearchConfirmData implements SerializableEx {
        public String resId;
        public String turl;
        public String name;
        public String title;
        /**
         * acts starts empty, so a result without cast gives an empty list instead of null.
         */
        public List<String> acts = new ArrayList<String>();
        public int isfin;
        public int en;
        public int ry;
    }
}
