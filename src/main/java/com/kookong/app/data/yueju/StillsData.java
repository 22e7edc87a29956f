package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

public class StillsData implements SerializableEx {
    /**
     * Starts empty; each entry carries two addresses for one picture.
     */
    public List<Stills> list = new ArrayList<Stills>();

    /** lurl is the thumbnail, burl the big picture. */
    public static class Stills implements SerializableEx {
        public String lurl;
        public String burl;
    }
}
