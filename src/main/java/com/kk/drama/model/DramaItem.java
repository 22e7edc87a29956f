/*
 * Plain data bean for a drama entry. It combines listing fields such as name, tags and level with
 * watch-progress fields: resId, episode counts, last viewing time and completion flag.
 */
package com.kk.drama.model;

import java.util.List;

public class DramaItem extends BaseBean {
    public String name;
    public String label;
    public String value;
    public List<String> tags;
    public String summary;
    public short level = 0;
    public int total;
    public int count;
    public String description;

    public String resId;
    public String url;                 // 剧照地址
    public int countEpi;               // 全部集数
    public int maxEpi;                 // 已播出的最新一集
    public String time;                // 最近一次看的时间
    public int isfin;                  // 1: 已完结
    public String title;
    public List<String> acts;
}
