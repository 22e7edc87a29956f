package com.kk.drama.api;

/**
 * The feedback polls (the votes of the app itself, typeId 125 "cg==") and voting in them.
 */
public class FeedbackLoader extends BaseLoader {
    static final short FEEDBACK_TYPE = 125;
    static final String FEEDBACK_ID = "cg==";

    public void load(int offset, int count, DataCallback cb) {
        // Untagged, so findTask never sees these loads.
        new VoteListLoadTask(this, cb, FEEDBACK_TYPE, FEEDBACK_ID, offset, count).execute();
    }

    public void submitVote(int voteId, String itemId, DataCallback cb) {
        // Untagged as well; the vote carries the user's session token.
        new VotePostTask(this, cb, voteId, itemId).execute();
    }
}
