/*
 * Bean of a drama's episodes as parsed from the server, one DramaEpisodeData for each.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode stories; type 0 is an aired episode, 2 a preview.
 */
public class DramaEpisodeList implements SerializableEx {
    public List<DramaEpisodeData> list = new ArrayList<DramaEpisodeData>();

    public static class DramaEpisodeData implements SerializableEx {
        public int epiId;
        public int num;
        /**
         * Compared against 0 for an aired episode and 2 for a preview.
         */
        public int type;
        public String title;
        public String content;
        public int cn;
    }
}
