package com.kk.drama.view.loader;

import com.kk.drama.api.DataCallback;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.model.ApiResponse;

/**
 * Loads the search words of the recommend tab; the latest request's callback gets the answer.
 */
public class RecommendLoader implements DataCallback {
    private final DramaTaskLoader taskLoader = new DramaTaskLoader();
    private LoadCallback callback;

    /** op 1 gives the hot words for an empty term. */
    public void loadSearchHot(String term, int op, LoadCallback cb) {
        callback = cb;
        taskLoader.search(term, op, this);
    }

    @Override
    public void onResult(ApiResponse response) {
        // Success without data counts as a failure and passes the response code on.
        if (response.isSuccess() && response.getData() != null) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFailure(response.getRespCode());
        }
    }
}
