/*
 * Builds the view for one recommendation panel: a title bar with the panel name above a grid of
 * its dramas. The grid uses a new RecommendGridAdapter in mode 1, so it shows at most four cards.
 * When the panel's count is above four, the title bar shows 'more' and opens the full list through
 * PannelMoreClickListener; otherwise the title bar is disabled.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kk.drama.view.widget.GridViewEx;
import com.kookong.app.data.yueju.RecommendList.RecommendPannel;
import com.kookong.drama.R;

import java.util.List;

public class RecommendPannelView {
    Context context;
    List<RecommendPannel> pannels;
    private RecommendGridAdapter gridAdapter;
    private RecommendPannel currentPannel;
    
    public RecommendPannelView(Context c, List<RecommendPannel> pannels){
        this.context = c;
        this.pannels = pannels;
    }

    public View createView(int position) {
        currentPannel = pannels.get(position);
        
        View v = View.inflate(context, R.layout.fragment_good_grid, null);
        GridViewEx gridView = (GridViewEx)v.findViewById(R.id.good_grid_view);
        TextView pannelName = (TextView)v.findViewById(R.id.good_name);
        TextView more = (TextView)v.findViewById(R.id.good_more);
        View titleView = v.findViewById(R.id.good_title_view);
        pannelName.setText(currentPannel.pannelName);
        more.setVisibility(View.INVISIBLE);
        // The check uses the panel's count field, not the size of pannellist. For example, a count
        // of 5 enables 'more' and a count of 4 does not.
        if(currentPannel.count > 4){
            more.setVisibility(View.VISIBLE);
            titleView.setEnabled(true);
            titleView.setOnClickListener(new PannelMoreClickListener(this, position));
        }else{
            more.setVisibility(View.INVISIBLE);
            titleView.setEnabled(false);
        }
        // Each call creates a fresh adapter and replaces the gridAdapter field, so the field
        // refers only to the panel built last.
        gridAdapter = new RecommendGridAdapter(context, 1);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setItems(currentPannel.pannellist);
        return v;
    }

}
