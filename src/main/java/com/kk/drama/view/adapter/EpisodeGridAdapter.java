/*
 * Shows episode titles in a grid. Unread episodes get a new or announce badge, and each title is
 * coloured as the current, a read or an unread episode. The three maps are keyed by title, and
 * only the presence of a key is checked. setEpisodes swaps the titles and the current episode,
 * while the maps stay as given to the constructor.
 */
package com.kk.drama.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.drama.R;

import java.util.Map;

public class EpisodeGridAdapter extends BaseAdapter {

    private String[] titles;

    private Map<String,Integer> readEpisodes;

    private Map<String,Integer> newEpisodes;

    private  Map<String,Integer> announceEpisodes;

    private int currentEpisode;


    /**
     * The maps must be non-null, because getView calls containsKey on them directly.
     */
    public EpisodeGridAdapter(String[] titles, int currentEpisode,
                              Map<String,Integer> readEpisodes, Map<String,Integer> newEpisodes, Map<String,Integer> announceEpisodes,
                              DramaDetailData data) {
        super();
        this.titles = titles;
        this.currentEpisode = currentEpisode;
        this.readEpisodes = readEpisodes;
        this.newEpisodes  = newEpisodes;
        this.announceEpisodes  = announceEpisodes;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            v = LayoutInflater.from(KKDApp.getContext()).inflate(
                    R.layout.adapter_detail_grid_epi_item, null);

        }

        TextView tv = (TextView) v.findViewById(R.id.adapter_grid_epi_bt);
        ImageView newImg = (ImageView) v.findViewById(R.id.adapter_grid_epi_new);

        String   titl    = titles[position];

        tv.setText(titl);
        // A title of "..." never gets a badge, and the new badge wins over the announce badge. For
        // example, title "5" in both newEpisodes and announceEpisodes but not in readEpisodes
        // shows the new badge; once "5" is in readEpisodes, neither badge shows.
        if (!"...".equals(titl) && newEpisodes.containsKey(titl)
                && !readEpisodes.containsKey(titl)) {
            newImg.setImageResource(R.drawable.show_plot_new);
            newImg.setVisibility(View.VISIBLE);
        } else if (!"...".equals(titl) && announceEpisodes.containsKey(titl)
                && !readEpisodes.containsKey(titl)) {
            newImg.setImageResource(R.drawable.show_plot_announce_sign);
            newImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cell's layout the same with or without a badge. It also clears a
            // badge left over from a recycled cell.
            newImg.setVisibility(View.INVISIBLE);
        }

        // The current episode is compared as text, so currentEpisode 7 matches only title "7".
        // Current wins over read, and read wins over the normal colour.
        if (String.valueOf(currentEpisode).equals(titl)) {
            tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_last));
        } else if (readEpisodes.containsKey(titl)) {
            tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_read));
        } else {
            tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_normal));
        }

        return v;
    }

    /**
     * Replaces only the titles and the current episode. Badges still come from the maps given to
     * the constructor.
     */
    public void setEpisodes(int currentEpi, String[] ts) {
        currentEpisode = currentEpi;
        titles = ts;
        notifyDataSetInvalidated();
    }

}
