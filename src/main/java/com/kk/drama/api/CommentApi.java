package com.kk.drama.api;

/**
 * Comments of an object (typeId, resId): the hot and the newest, their replies, posting and
 * replying. A posted comment or reply comes back as the local data to show, also when the post
 * failed.
 */
public class CommentApi extends BaseLoader {
    /**
     * The constants key the responses, so one callback can tell the lists, posts and replies
     * apart.
     */
    public static final String KEY_HOT_COMMENTS = "KEY_HOT_COMMENTS";
    public static final String KEY_NEW_COMMENTS = "KEY_NEW_COMMENTS";
    public static final String TAG_POST_COMMENT = "TAG_POST_COMMENT";
    public static final String TAG_REPLY_COMMENT = "TAG_REPLY_COMMENT";
    public static final String REPLY_LIST_ACTION = "REPLY_LIST_ACTION";

    /** needTotal "true" asks for the total count too; cursor is the lastTime of the page before. */
    public void loadHotComments(short type, String resId, String cursor, int count, String needTotal, DataCallback cb) {
        // The hot list passes "true" as hot; loadNewComments passes "false".
        new CommentListLoadTask(this, cb, KEY_HOT_COMMENTS, type, resId, cursor, count, "true", needTotal).execute();
    }

    public void loadNewComments(short type, String resId, String cursor, int count, String needTotal, DataCallback cb) {
        new CommentListLoadTask(this, cb, KEY_NEW_COMMENTS, type, resId, cursor, count, "false", needTotal).execute();
    }

    /**
     * Replies go under REPLY_LIST_ACTION, whatever comment they belong to.
     */
    public void loadReplies(int commentId, String cursor, int pageSize, DataCallback cb) {
        new ReplyListLoadTask(this, cb, REPLY_LIST_ACTION, commentId, cursor, pageSize).execute();
    }

    /** childType -1 and childResId "-1" when the comment belongs to the object itself. */
    public void sendComment(short type, String resId, String content, short childType, String childResId, DataCallback cb) {
        // The response carries the local comment, also when the post failed; the caller decides by
        // its code.
        new CommentPostTask(this, cb, TAG_POST_COMMENT, type, resId, content, childType, childResId).execute();
    }

    /** replyId -1 and an empty uname answer the comment itself, otherwise the reply replyId by uname. */
    public void reply(short type, String resId, String content, int commentId, int replyId, String uname, DataCallback cb) {
        new ReplyPostTask(this, cb, TAG_REPLY_COMMENT, type, resId, content, commentId, replyId, uname).execute();
    }
}
