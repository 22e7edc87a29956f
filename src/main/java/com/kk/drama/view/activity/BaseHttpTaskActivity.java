package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;

/**
 * A screen that is itself the callback of its requests; their results go to onTaskResult.
 */
public abstract class BaseHttpTaskActivity extends BaseActivity implements DataCallback {
    @Override
    public void onResult(ApiResponse response) {
        // Every result is passed on unchanged.
        onTaskResult(response);
    }

    public abstract void onTaskResult(ApiResponse response);
}
