/*
 * Receives the episode that the reader's current page now belongs to.
 */
package com.kk.drama.api;

import com.kookong.app.data.yueju.DramaEpisodeList;

public interface EpisodeListener {
    void onEpisodeChanged(DramaEpisodeList.DramaEpisodeData episodeData);
}
