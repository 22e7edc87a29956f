/*
 * Runs on BaseTask's worker thread and sends the user's session token itself, with the vote.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.UserInfo;

import org.json.JSONArray;

/**
 * Votes for one option as the user; the answer's code and message are the server's.
 */
class VotePostTask extends BaseTask {
    private final int voteId;
    private final String itemId;

    VotePostTask(BaseLoader parent, DataCallback cb, int voteId, String itemId) {
        super(parent, cb);
        this.voteId = voteId;
        this.itemId = itemId;
    }

    @Override
    protected ApiResponse runTask() {
        UserInfo user = UserManager.getInstance().getUser();
        // With no user, an empty token is sent.
        JSONArray answer = DramaApi.postVote(voteId, itemId, user == null ? "" : user.cookie);
        if (answer == null) {
            // A null answer becomes code 0 with a message made here, not one from the server.
            return new ApiResponse(0, "网络错误", null);
        }
        // optInt gives 0 and optString gives "" when that element is missing.
        return new ApiResponse(answer.optInt(0), answer.optString(1), null);
    }
}
