/*
 * Handles a tap on a cell of the detail screen's episode grid: it reloads the detail when it is
 * not cached, saves the episode counts, clears any special and later episode lists with a delayed
 * grid refresh, then opens either the episode chooser or the reader.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.drama.view.reader.EpisodeReadRecords;

class DetailEpisodeItemClickListener implements AdapterView.OnItemClickListener {

    final DramaDetailActivity activity;

    DetailEpisodeItemClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!activity.cached) {
            activity.detailLoader.loadDetail((short) 11, activity.resId, activity);
        }

        EpisodeReadRecords.saveEpisodeCounts(activity.resId, activity.detailData.aen, activity.detailData.men);
        if (activity.specialEpisodes.size() != 0) {
            activity.specialEpisodes.clear();
            activity.laterEpisodes.clear();
            // The adapter refresh runs one second later through AdapterRefreshTask, not at once.
            activity.episodeGrid.postDelayed(new AdapterRefreshTask(this), 1000);
        }
        // A "..." label marks a gap, and the chooser starts right after the label before it; a
        // "..." after "20" opens the chooser at 21. This needs position above 0 and a numeric
        // label before it.
        if ("...".equals(activity.episodeLabels[position])) {
            int lastNum = Integer.parseInt(activity.episodeLabels[position - 1]);
            int start = lastNum + 1;
            EpiChooseActivity.start(activity.detailData, start, activity);
        } else {
            DramaReaderActivity.start(activity.detailData,
                    activity.episodeLabels[position], activity);
        }
    }

}
