package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode updates, one entry for each requested id in the order asked.
 */
public class DramaEpiUpdInfoList implements SerializableEx {
    /**
     * Starts as an empty list, so a new object can be iterated without a null check.
     */
    public List<DramaEpiUpdInfoData> list = new ArrayList<DramaEpiUpdInfoData>();

    public static class DramaEpiUpdInfoData implements SerializableEx {
        public String resId;
        public int isfin;
        public String title;
        /**
         * Starts empty, not null; nothing here fixes how many names it may hold.
         */
        public List<String> acts = new ArrayList<String>();
        public int men;
        public int aen;
    }
}
