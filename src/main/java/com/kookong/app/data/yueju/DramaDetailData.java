/*
 * Bean of one drama's detail page as parsed from the server, with each cast entry in a nested
 * CharInfo.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.List;

/**
 * A drama's page: aen counts every episode including previews, men the latest aired one.
 */
public class DramaDetailData implements SerializableEx {
    public String resId;
    public short typeId;
    public String name;
    public String turl;
    public String tlurl;
    public int aen;
    public int men;
    public List<Integer> len = new ArrayList<Integer>();
    public List<String> acts = new ArrayList<String>();
    public int fn;
    public int cn;
    public List<String> cate = new ArrayList<String>();
    /**
     * desc starts empty rather than null, so a page without a description still has a string to
     * show.
     */
    public String desc = "";
    public List<CharInfo> chars = new ArrayList<CharInfo>();

    /**
     * One character entry; it keeps its own turl and desc, separate from the drama's.
     */
    public static class CharInfo implements SerializableEx {
        public int cid;
        public String cn;
        public String an;
        public int ln;
        public int dln;
        public String turl;
        public String tburl;
        public String desc;
    }
}
