/*
 * Responds when the reader switches episodes. It saves the new episode number as the read record
 * for the current drama, shows the episode's cn text in the menu and refreshes the menu's
 * adapters.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.EpisodeListener;
import com.kk.drama.util.Logger;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kookong.app.data.yueju.DramaEpisodeList.DramaEpisodeData;

class DramaReaderEpisodeListener implements EpisodeListener {
	final DramaReaderActivity activity;
	
	DramaReaderEpisodeListener(DramaReaderActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onEpisodeChanged(DramaEpisodeData episode) {
        Logger.debug("onEpiChanged " + episode.num);
        // The record is keyed by the drama's resId, so each drama keeps its own last-read episode.
        EpisodeReadRecords.saveReadRecord(activity.dramaDetail.resId, episode.num);
        activity.dramaMenu.setRightText(episode.cn);
        activity.dramaMenu.refreshAdapters();
    }
}
