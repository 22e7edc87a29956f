/*
 * Callback for the recommendation request of RecommendFragment: a failed or empty reply queues the
 * ERROR state; otherwise it queues CONTENT, stores the list on the fragment and renders it.
 */
package com.kk.drama.view.fragment;

import com.kk.drama.api.DataCallback;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.RecommendList;

class RecommendDataCallback implements DataCallback {

    final RecommendFragment fragment;

    RecommendDataCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        String action = response.getTaskKey();
        // Replies with any other task key are ignored.
        if (DramaTaskLoader.goodDataTask.equals(action)) {
            if (!response.isSuccess() || response.getData() == null) {
                this.fragment.showStateDelayed(MultiStateView.ViewState.ERROR);
            } else {
                // The state switch waits 200 ms while rendering runs now, so the content is built
                // before it is shown.
                this.fragment.showStateDelayed(MultiStateView.ViewState.CONTENT);
                this.fragment.recommendList = (RecommendList) response.getData();
                this.fragment.showRecommend();
            }
        }
    }

}
