/*
 * Static helpers that keep per-drama reading state in PreferenceStore. Each key is a PrefKeys
 * prefix joined with the resId, for example lastReadKey+resId. saveReadRecord merges one episode
 * into the stored read list and also marks it as last read. EpisodeGridAdapter reads both values
 * to color its cells. The read list holds decimal strings, while the last-read episode and the
 * counts are ints.
 */
package com.kk.drama.view.reader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.kk.drama.config.PrefKeys;
import com.kk.drama.util.PreferenceStore;

public class EpisodeReadRecords {
	public static void saveReadRecord(String resId,int epi) {
		String[] rds=getReadEpisodes(resId);
		
		HashSet set=new HashSet();
		for(int i=0;i<rds.length;i++) {
			set.add(rds[i]);
		}
		// The HashSet removes duplicates, so saving episode 3 twice keeps one "3". The written
		// array follows HashSet iteration order, not the order of saving.
		set.add(epi+"");
		List l=new ArrayList(set);
		
		PreferenceStore.getInstance().putStringArray(PrefKeys.readEpisodesKey+resId, (String[])l.toArray(new String[l.size()]));
		// The read list is written before lastRead, so both are updated in one call.
		PreferenceStore.getInstance().putInt(PrefKeys.lastReadKey+resId, epi);
	}
	public static int getLastReadEpisode(String resId) {
		return PreferenceStore.getInstance().getInt(PrefKeys.lastReadKey+resId, 0);
	}
	public static String[] getReadEpisodes(String resId) {
		return PreferenceStore.getInstance().getStringArray(PrefKeys.readEpisodesKey+resId);
	}
	
	/**
	 * The drama's episode count (aen) and latest aired episode (men) as last seen, kept under
	 * separate keys per resId; each reads back as 0 when unset.
	 */
	public static void saveEpisodeCounts(String resId,int aen,int men) {
		PreferenceStore.getInstance().putInt(PrefKeys.episodeCountKey+resId, aen);
		PreferenceStore.getInstance().putInt(PrefKeys.latestEpisodeKey+resId, men);
	}
	public static int getLatestEpisode(String resId) {
		return PreferenceStore.getInstance().getInt(PrefKeys.latestEpisodeKey+resId, 0);
	}
	public static int getEpisodeCount(String resId) {
		return PreferenceStore.getInstance().getInt(PrefKeys.episodeCountKey+resId, 0);
	}
}
