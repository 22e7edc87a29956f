/*
 * Builds its labels with PageNumbers from the drama's episode count (aen) and the last episode
 * read according to EpisodeReadRecords. Each cell is coloured by the current ThemeManager theme.
 * refresh reloads the records and rebuilds the labels, so callers run it after the reading
 * position changes. Taps go to the ReaderDialogListener, carrying either the chosen episode number
 * or the number the full list should start from.
 */
package com.kk.drama.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.util.PageNumbers;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kk.drama.view.reader.ThemeManager;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.drama.R;

import java.util.Arrays;
import java.util.List;

/**
 * The reader's short episode grid: the numbers around the last episode read, as on the drama's
 * page, in the reader's colours. A number opens that episode, "..." the full list.
 */
public class DetailEpisodeAdapter extends BaseAdapter {
    private final DramaDetailData detail;
    private final ReaderDialogListener listener;
    private String[] labels;
    private int lastRead;
    /**
     * Read episodes are kept as strings, so they compare directly with the labels.
     */
    private List<String> read;

    public DetailEpisodeAdapter(DramaDetailData detail, ReaderDialogListener listener) {
        this.detail = detail;
        this.listener = listener;
        refresh();
    }

    /** Takes the read records again and redraws. */
    public void refresh() {
        lastRead = EpisodeReadRecords.getLastReadEpisode(detail.resId);
        read = Arrays.asList(EpisodeReadRecords.getReadEpisodes(detail.resId));
        labels = PageNumbers.buildPageLabels(detail.aen, lastRead);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detail_grid_epi_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.adapter_grid_epi_bt);
        tv.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
        convertView.findViewById(R.id.adapter_grid_epi_bkg).setBackgroundColor(ThemeManager.getInstance().getCurrent().getFrameColor());
        final String label = labels[position];
        tv.setText(label);
        // The last-read colour wins over the read colour when an episode is both.
        if (label.equals(String.valueOf(lastRead))) {
            tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_last));
        } else if (read.contains(label)) {
            tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_read));
        } else {
            tv.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
        }
        // A new listener is set on every bind, replacing the one from the recycled row, so the
        // captured label and position always match what is shown.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("...".equals(label)) {
                    // The cell before "..." holds the last number of the run, so the full list
                    // starts just after it. With 40 episodes and episode 7 read last, the labels
                    // run 5 to 14, then "...", then 40, and a tap on "..." passes 15. "..." is
                    // never first, because PageNumbers puts ten numbers before it.
                    listener.showMoreEpisodes(Integer.parseInt(labels[position - 1]) + 1);
                } else {
                    listener.onEpisodeChosen(Integer.parseInt(label));
                }
            }
        });
        return convertView;
    }
}
