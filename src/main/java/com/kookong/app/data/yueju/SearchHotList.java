/*
 * Bean of the hot search words; each entry pairs a drama's resId with the name shown.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

public class SearchHotList implements SerializableEx {
    public List<SearchHotData> list = new ArrayList<SearchHotData>();

    public static class SearchHotData implements SerializableEx {
        public String resId;
        public String name;
    }
}
