package com.kk.drama.view.loader;

/**
 * The answer of a loader: the data on success, the result codes on failure.
 */
public interface LoadCallback {
    /**
     * datas holds the response data; RecommendLoader passes one object.
     */
    void onSuccess(Object... datas);

    /**
     * msgNum holds the response code.
     */
    void onFailure(int... msgNum);
}
