package com.kk.drama.model;

import java.util.List;

public class DramaItem extends BaseBean {
    public String name;
    public String label;
    public String value;
    public List<String> tags;
    public String summary;
    /**
     * Defaults to 0 when not set.
     */
    public short level = 0;
    public int total;
    public int count;
    public String description;
}
