package com.kk.drama.api;

/**
 * News, a drama's place in the user's follow list, and likes; the KEY_ names also key the parts
 * of DramaDetailRequest's answer.
 */
public class DramaNewsLoader extends BaseLoader {
    /**
     * KEY_DETAIL, KEY_STILLS and KEY_TRIVIA key parts of DramaDetailLoadTask's map, not tasks.
     */
    public static final String KEY_DETAIL = "KEY_DETAIL";
    public static final String KEY_STILLS = "KEY_STILLS";
    public static final String KEY_TRIVIA = "KEY_TRIVIA";
    public static final String KEY_DETAIL_SAVED = "KEY_DETAIL_SAVED";
    public static final String TASK_NAME_LIKE_HATE = "TASK_LIKE_HATE";
    /**
     * Not final: a changed value tags only the news loads started after it.
     */
    public static String newsTask = "TASK_NEWS";

    /** A page of news; ids are "typeId|resId" entries joined with commas, or null for all news. */
    public void loadNews(String ids, int start, int pageSize, DataCallback cb) {
        new NewsLoadTask(this, cb, newsTask, ids, start, pageSize).execute();
    }

    /** Adds the drama to the user's follow list on the server. */
    public void loadDetail(short type, String resId, DataCallback cb) {
        // The answer is keyed KEY_DETAIL_SAVED.
        new TrackTask(this, cb, KEY_DETAIL_SAVED, type, resId).execute();
    }

    /**
     * Likes ("true") or dislikes ("false") an object; the answer's data is "position,agree".
     */
    public void submitVote(int position, String agree, short type, String resId, DataCallback cb) {
        // Every vote shares one tag, so a newer vote replaces a running one in the loader's list.
        new AgreeTask(this, cb, TASK_NAME_LIKE_HATE, position, agree, type, resId).execute();
    }
}
