package com.kk.drama.api;

/**
 * Loads everything a drama's page shows in one go; see DramaDetailLoadTask.
 */
public class DramaDetailRequest extends BaseLoader {
    public static final String KEY_ALL_DATA = "KEY_ALL_DATA";

    /** newsKey: the drama's news key, "typeId|resId". */
    public void load(short resType, String resId, String newsKey, DataCallback cb) {
        // Tagged KEY_ALL_DATA, so findTask(KEY_ALL_DATA) sees a load still running.
        new DramaDetailLoadTask(this, cb, KEY_ALL_DATA, resType, resId, newsKey).execute();
    }
}
