/*
 * Bean of a list of news items parsed from the server, one ObjectNewsData for each.
 */
package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ObjectNewsList implements SerializableEx {
    public List<ObjectNewsData> list = new ArrayList<ObjectNewsData>();

    /**
     * One news item; typeId and resId name the object (drama) it belongs to.
     */
    public static class ObjectNewsData implements SerializableEx {
        public int id;
        public short typeId;
        public String resId;
        public String tt;
        public String ve;
        public int cn;
        public Date ct;
        /**
         * pics starts as an empty ArrayList, so an item without pictures gives an empty list
         * instead of null.
         */
        public ArrayList<String> pics = new ArrayList<String>();
        public int imgNum;
        public String desc;
    }
}
