/*
 * Shows a grid of episode numbers for one drama. start packs the detail's aen as the episode
 * count, together with the start episode, the resId and the detail itself. initViews unpacks
 * these, builds the labels, marks the episodes found in the read records and scrolls the grid to
 * the start episode. Taps on an item go to EpisodeItemClickListener.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.kk.drama.view.adapter.EpisodeGridAdapter;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.drama.R;

import java.util.HashMap;
import java.util.Map;

public class EpiChooseActivity extends BaseActivity {

    private GridView episodeGrid;
    DramaDetailData dramaDetail;
    int episodeCount;
    private int startEpi;
    private String resId;

    public static void start(DramaDetailData data, int startEpi, Context context) {
        Intent intent = new Intent(context, EpiChooseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EPI_COUNT", data.aen);
        bundle.putInt("START_EPI", startEpi);
        bundle.putString("RES_ID", data.resId);
        bundle.putSerializable("DATA", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epi_choose);
        initTitleBar(3, "选择剧集", 0);
    }

    @Override
    protected void initViews() {
        this.episodeGrid = (GridView) findViewById(R.id.epi_choose_grid);

        Bundle bundle = getIntent().getExtras();
        this.episodeCount = bundle.getInt("EPI_COUNT");
        this.startEpi = bundle.getInt("START_EPI");
        this.resId = bundle.getString("RES_ID");
        this.dramaDetail = (DramaDetailData) bundle.getSerializable("DATA");

        // Labels are one-based: a count of 3 gives "1", "2", "3", and a count of 0 gives an empty
        // grid.
        String[] labels = new String[this.episodeCount];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        // Each read episode string becomes a key mapped to 1, so duplicates collapse to one entry
        // and lookups go by the string exactly as stored.
        Map<String, Integer> read = new HashMap<String, Integer>();
        for (String epi : EpisodeReadRecords.getReadEpisodes(this.resId)) {
            read.put(epi, 1);
        }
        // Two empty maps are passed besides the read map, along with the last-read episode.
        this.episodeGrid.setAdapter(new EpisodeGridAdapter(labels, EpisodeReadRecords.getLastReadEpisode(this.resId),
                read, new HashMap<String, Integer>(), new HashMap<String, Integer>(), this.dramaDetail));
        // Grid positions are zero-based, so start episode 5 selects position 4.
        this.episodeGrid.setSelection(this.startEpi - 1);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        this.episodeGrid.setOnItemClickListener(new EpisodeItemClickListener(this));
    }

}
