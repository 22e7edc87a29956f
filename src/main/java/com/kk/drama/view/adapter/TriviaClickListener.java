/*
 * Opens the detail screen for the tapped trivia item, records it as viewed in TitbitsLookDao and
 * turns its title grey at once. That grey matches what applyReadColor gives viewed items on the
 * next bind. The title is found by trivia_item_content, an ID that all three row layouts use.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.kk.drama.dao.TitbitsLookDao;
import com.kk.drama.view.activity.TitbitsDetailActivity;
import com.kookong.drama.R;

class TriviaClickListener implements View.OnClickListener {
    final TriviaAdapter adapter;
    private final int position;

    TriviaClickListener(TriviaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TitbitsDetailActivity.start(adapter.context, adapter.items.get(position));
        TitbitsLookDao.getInstance().saveTitbitsLook(adapter.items.get(position));
        TextView view = (TextView) v.findViewById(R.id.trivia_item_content);
        view.setTextColor(adapter.context.getResources().getColor(
                R.color.common_color_grey)
        );
    }
}
