package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The dramas the user follows, as kept by the server.
 */
public class TrackDataList implements SerializableEx {
    /**
     * Starts empty, so a new object can be iterated without a null check.
     */
    public List<TrackData> list = new ArrayList<TrackData>();

    public static class TrackData implements SerializableEx {
        public String resId;
        public String name;
        public String turl;
    }
}
