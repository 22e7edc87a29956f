/*
 * Fills a grid of recommended dramas from RecommendData, one card per item with a cover, an
 * episode label, a name and a subtitle. Tapping a card opens its detail page through
 * RecommendGridClickListener. The mode is fixed at construction and limits the card count, while
 * setItems swaps the list and refreshes the grid. It reuses the drama grid item layout but never
 * binds the red dot.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kookong.app.data.yueju.RecommendList.RecommendData;
import com.kookong.drama.R;

import java.util.List;

public class RecommendGridAdapter extends BaseAdapter{
    Context context;
    List<RecommendData> items;
    private RecommendData currentItem;
    /**
     * A mode of 1 shows at most four cards, 2 shows the whole list, and other values show none.
     */
    private int mode;
    
    public RecommendGridAdapter(Context c,int mode){
        this.context = c;
        this.mode = mode;
    }
    
    public void setItems(final List<RecommendData> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // In mode 1, seven items give 4 cards and two items give 2. A null list gives 0 in either
        // mode.
        if(mode == 1){
            if(items != null && items.size() > 4){
                return 4;
            }else if(items != null && items.size() > 0){
                return items.size();
            }else{
                return 0;
            }
        }else if(mode == 2){
            if(items != null){
                return items.size();
            }else{
                return 0;
            }
        }else{
            return 0;
        }
    }

    public Object getItem(final int pos) {
        return pos;
    }

    public long getItemId(final int pos) {
        return pos;
    }

    public View getView(final int pos, View view, final ViewGroup parent) {
        currentItem = items.get(pos);
        RecommendGridViewHolder holder;
        if(view == null){
            holder = new RecommendGridViewHolder(this);
            view = View.inflate(context, R.layout.fragment_grid_item, null);
            holder.image = (ImageView)view.findViewById(R.id.show_image);
            holder.number = (TextView)view.findViewById(R.id.show_number);
            holder.name = (TextView)view.findViewById(R.id.grid_name);
            holder.content = (TextView)view.findViewById(R.id.grid_content);
            view.setTag(holder);
        }else{
            holder = (RecommendGridViewHolder)view.getTag();
        }
        
        ImageLoader.getInstance().load(holder.image, currentItem.turl);
        // When isfin is 1 the label is men followed by '集(全)', e.g. '12集(全)'. When isfin is 0 it
        // is '0集' for men 0 and '更新到第N集' otherwise, with N = men.
        if(currentItem.isfin == 1){
            holder.number.setText(currentItem.men + "集(全)");
        }else if(currentItem.isfin == 0){
            if(currentItem.men == 0){
                holder.number.setText("0集");               
            }else{
                holder.number.setText("更新到第" + currentItem.men + "集");
            }
        }
        
        holder.name.setText(currentItem.name);
        // With no title, the subtitle lists the formatted actors after '主演：'.
        if(!TextUtils.isEmpty(currentItem.title)){
            holder.content.setText(currentItem.title);
        }else{
            holder.content.setText("主演：" + StringUtils.format(currentItem.acts));
        }
        
        // The listener keeps only the position and looks the item up again when tapped.
        view.setOnClickListener(new RecommendGridClickListener(this, pos));

        return view;
    }

}
