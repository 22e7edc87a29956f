/*
 * Receives the result of an episode load in the reader and always hides the loading indicator. A
 * failed response with code -2 shows the network error view. Any other response hides that view,
 * shows the user guide, refreshes the page view and puts the episode's cn into the menu's right
 * text.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kookong.app.data.yueju.DramaEpisodeList.DramaEpisodeData;

class DramaReaderRefreshListener implements DataCallback {

	final DramaReaderActivity activity;

	DramaReaderRefreshListener(DramaReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		activity.hideLoading();
		if (response.isFailed() && response.getRespCode() == -2) {
			activity.networkErrorView.setVisibility(View.VISIBLE);
		} else {
			activity.networkErrorView.setVisibility(View.INVISIBLE);
			activity.showUserGuide();
			// pageView can be null at this point, and then the refresh is skipped.
			if(activity.pageView != null)
			activity.pageView.refresh();
			// Failures with codes other than -2 also land in this branch; payloads that are not
			// DramaEpisodeData leave the menu text unchanged.
			if (response.getData() instanceof DramaEpisodeData) {
				DramaEpisodeData data = (DramaEpisodeData) response.getData();
				activity.dramaMenu.setRightText(data.cn);
			}
		}
	}
}
