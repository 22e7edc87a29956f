/*
 * Handles a tap on a news row: it opens TitbitsDetailActivity for the stored position's item,
 * records it as seen through TitbitsLookDao and greys this row's title at once.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.kk.drama.dao.TitbitsLookDao;
import com.kk.drama.view.activity.TitbitsDetailActivity;
import com.kookong.drama.R;

class NewsItemClickListener implements View.OnClickListener{
    
    final NewsListAdapter adapter;
    private final int position;
    private final View itemView;

    NewsItemClickListener(NewsListAdapter adapter, int position, View view){
        this.adapter = adapter;
        this.position = position;
        this.itemView = view;
    }

    public void onClick(View v) {
        TitbitsDetailActivity.start(adapter.context, adapter.items.get(position));
        
        // Once saved, later binds in NewsListAdapter also colour this title grey. The direct
        // colour change below only covers the row now on screen.
        TitbitsLookDao.getInstance().saveTitbitsLook(adapter.items.get(position));
        
        ((TextView)itemView.findViewById(R.id.play_item_title)).setTextColor(adapter.context.getResources().getColor(R.color.common_color_grey));

    }

}
