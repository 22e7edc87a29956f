package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A page of comments; lastTime is the cursor for the next page.
 */
public class CommentList implements SerializableEx {
    public int total;
    /**
     * Starts empty, so a page without comments needs no null check.
     */
    public List<CommentData> commentList = new ArrayList<CommentData>();
    public String lastTime;

    public static class CommentData implements SerializableEx {
        public int id;
        public int userId;
        public String uname;
        public String uthumb;
        public Date cdate;
        public String content;
        public int agr_cnt;
        public int rep_cnt;
        /**
         * Starts empty, so a comment without replies needs no null check.
         */
        public CommentReplyDataList replayDataList = new CommentReplyDataList();
    }

    public static class CommentReplyData implements SerializableEx {
        public int id;
        public String uname;
        public String content;
        /** Name of the reply answered, empty when the reply answers the comment itself. */
        public String rep_thread_uname;
    }

    public static class CommentReplyDataList implements SerializableEx {
        public List<CommentReplyData> list = new ArrayList<CommentReplyData>();
        /**
         * Cursor for the next page of this comment's replies, as lastTime is for comments.
         */
        public String lastTime;
    }
}
