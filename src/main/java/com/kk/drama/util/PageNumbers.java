package com.kk.drama.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels of the episode grid on a drama's page: at most twelve cells, ten episodes from around
 * the last one read, "..." for those left out, then the last episode.
 */
public class PageNumbers {
    static final int CELLS = 12;

    public static String[] buildPageLabels(int episodeCount, int currentEpisode) {
        List<String> labels = new ArrayList<String>();
        if (episodeCount <= CELLS) {
            for (int i = 1; i <= episodeCount; i++) {
                labels.add(String.valueOf(i));
            }
        } else {
            // Starts two before the current episode, but no later than count - 10, so the run ends
            // by count - 1. E.g. 30 episodes, current 15: first 13, labels 13–22, "...", 30.
            int first = Math.max(1, Math.min(currentEpisode - 2, episodeCount - (CELLS - 2)));
            int last = first + CELLS - 3;
            for (int i = first; i <= last; i++) {
                labels.add(String.valueOf(i));
            }
            // With current 28, first is 20 and last 29, so no "..." is added and the grid has 11
            // cells.
            if (last < episodeCount - 1) {
                labels.add("...");
            }
            labels.add(String.valueOf(episodeCount));
        }
        return labels.toArray(new String[labels.size()]);
    }
}
