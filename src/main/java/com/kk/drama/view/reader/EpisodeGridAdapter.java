/*
 * Adapter for the dialog's more-episodes grid, with one cell for each episode from 1 to
 * detail.aen. Each cell shows its episode number, colored by the read state stored in
 * EpisodeReadRecords. Its backgrounds come from the current ThemeManager palette. A click on a
 * cell goes through EpisodeItemClickListener to the dialog's onEpisodeChosen.
 */
package com.kk.drama.view.reader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kookong.drama.R;

import java.util.HashSet;
import java.util.Set;

class EpisodeGridAdapter extends BaseAdapter {
	final ReaderToolbarDialog dialog;
	EpisodeGridAdapter(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public int getCount() {
		return dialog.detail.aen;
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
		if(convertView==null) {
			convertView=dialog.getLayoutInflater().inflate(R.layout.adapter_detail_grid_epi_item, null);
		}
		
		TextView tv=(TextView)convertView.findViewById(R.id.adapter_grid_epi_bt);
		tv.setBackgroundColor(ThemeManager.getInstance().getCurrent().getBackgroundColor());
		
		convertView.findViewById(R.id.adapter_grid_epi_bkg).setBackgroundColor(ThemeManager.getInstance().getCurrent().getFrameColor());
		
		// Turns the 0-based position into the episode number, so position 0 shows "1". The same
		// number is compared with the stored records and captured by the click listener.
		position=position+1;
		tv.setText(position+"");
		int lastRead=EpisodeReadRecords.getLastReadEpisode(dialog.detail.resId);
		String[] reads=EpisodeReadRecords.getReadEpisodes(dialog.detail.resId);
		
		// Read episodes are stored as decimal strings, so the lookup below uses position+"" and
		// not the int.
		Set s=new HashSet();
		for(int i=0;i<reads.length;i++){
			s.add(reads[i]);
		}
		
		// Last-read takes precedence over read. Example: with lastRead 3 and reads {"1","3"}, cell
		// 3 gets epi_text_last, cell 1 gets epi_text_read and cell 2 gets the theme text color.
		// The default lastRead of 0 matches no cell.
		if(position==lastRead){
			tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_last));
		}
		else if(s.contains(position+"")){
			tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_read));
		} else {
			tv.setTextColor(KKDApp.getContext().getResources().getColor(R.color.epi_text_normal));
			tv.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
		}
		
		// A fresh listener is attached on every bind because a recycled convertView may now stand
		// for a different episode.
		tv.setOnClickListener(new EpisodeItemClickListener(this, position));
		
		return convertView;
	}
}
