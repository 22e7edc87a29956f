/*
 * Runnable posted by the episode grid click handler; it tells the detail screen's episode adapter
 * to redraw from its current data.
 */
package com.kk.drama.view.activity;

 class AdapterRefreshTask implements Runnable {
        final DetailEpisodeItemClickListener parent;

        AdapterRefreshTask(DetailEpisodeItemClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            parent.activity.episodeAdapter.notifyDataSetChanged();
        }
    }
