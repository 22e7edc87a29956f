package com.kk.drama.config;

/**
 * Keys of the values kept in PreferenceStore; the lower-case ones are prefixes joined with a drama's resId.
 */
public class PrefKeys {
    public static final String FIRST_LAUNCH = "first_launch";
    public static final String SHOW_USER_GUIDE = "show_user_guide";

    public static final String readEpisodesKey = "read_episodes_";
    public static final String lastReadKey = "last_read_";
    /**
     * The stored keys are the string values, not the field names; changing a value loses what was
     * kept under it.
     */
    public static final String episodeCountKey = "scroll_x_";
    public static final String latestEpisodeKey = "scroll_y_";
    public static final String characterVoteKey = "character_vote_";
}
