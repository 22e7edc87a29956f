package com.kk.drama.view.adapter;

/**
 * The reader's episode panel: a chosen episode, or "..." for the full list of episodes.
 */
public interface ReaderDialogListener {
    /**
     * num is the first episode number the full list is asked to show.
     */
    void showMoreEpisodes(int num);

    /**
     * Receives the episode number parsed from the label, not an index in the grid.
     */
    void onEpisodeChosen(int position);
}
