package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions while typing; ry is the year shown after the name.
 */
public class SearchInputList implements SerializableEx {
    /**
     * Starts empty, so a new object can be iterated without a null check.
     */
    public List<SearchInputData> list = new ArrayList<SearchInputData>();

    public static class SearchInputData implements SerializableEx {
        public String resId;
        public String name;
        public int ry;
    }
}
