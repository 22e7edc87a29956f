/*
 * Handles a tap on a drama card by hiding its red dot, opening DramaDetailActivity for the item's
 * resId and deleting that resId's update record, so later binds keep the dot hidden. The item is
 * read from the adapter's current list.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kookong.drama.R;

class DramaGridClickListener implements View.OnClickListener{
    final DramaGridAdapter adapter;
    private final int position;

    DramaGridClickListener(DramaGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        
        View view = v.findViewById(R.id.red);
        view.setVisibility(View.INVISIBLE);
        
        DramaDetailActivity.start(adapter.context, adapter.items.get(position).resId);
        UpdateDramaDao.getInstance().deleteUpdate(adapter.items.get(position).resId);
    }

}
