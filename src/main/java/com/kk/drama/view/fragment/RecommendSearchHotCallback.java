/*
 * Load callback that stores the first result as the fragment's hot search list; failures are
 * ignored, so the previous value stays in place.
 */
package com.kk.drama.view.fragment;

import com.kk.drama.view.loader.LoadCallback;
import com.kookong.app.data.yueju.SearchHotList;

class RecommendSearchHotCallback implements LoadCallback {

    final RecommendFragment fragment;

    RecommendSearchHotCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... datas) {
        this.fragment.searchHotList = (SearchHotList) datas[0];
    }

    @Override
    public void onFailure(int... msgNum) {
    }
}
