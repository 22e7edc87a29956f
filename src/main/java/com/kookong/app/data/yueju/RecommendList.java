/*
 * Bean of the recommend tab's data: panels, each holding a list of recommended dramas.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend panels; the first panel feeds the banner.
 */
public class RecommendList implements SerializableEx {
    public List<RecommendPannel> list = new ArrayList<RecommendPannel>();

    /**
     * A panel groups RecommendData entries under a type and a name.
     */
    public static class RecommendPannel implements SerializableEx {
        public int pannelType;
        public String pannelName;
        public int count;
        public List<RecommendData> pannellist = new ArrayList<RecommendData>();
    }

    /**
     * One recommended drama; acts starts empty, so a missing cast reads as an empty list.
     */
    public static class RecommendData implements SerializableEx {
        public String resId;
        public String turl;
        public String name;
        public String title;
        public List<String> acts = new ArrayList<String>();
        public int isfin;
        public int men;
        public int fn;
    }
}
