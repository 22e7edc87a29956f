/*
 * Shows search results as drama cards built from the list inside a SearchConfirmList, with a
 * cover, episode label, name and subtitle on each card. Tapping a card opens its detail page
 * through SearchConfirmClickListener. setResult replaces the whole result and refreshes the grid,
 * and a null result shows nothing.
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
import com.kookong.app.data.yueju.SearchConfirmList;
import com.kookong.app.data.yueju.SearchConfirmList.SearchConfirmData;
import com.kookong.drama.R;

public class SearchConfirmAdapter extends BaseAdapter{
    Context context;
    SearchConfirmList result;
    private SearchConfirmData currentItem;
    
    public SearchConfirmAdapter(Context c){
        this.context = c;
    }
    
    public void setResult(SearchConfirmList result){
        this.result = result;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Only a null result counts as empty. A non-null result is read through its list directly.
        return result != null ? result.list.size() : 0;
    }

    public Object getItem(final int pos) {
        return pos;
    }

    public long getItemId(final int pos) {
        return pos;
    }

    public View getView(final int pos, View view, final ViewGroup parent) {
        // getView is only asked for positions below getCount, so result is non-null here.
        currentItem = result.list.get(pos);
        
        SearchConfirmViewHolder holder;
        if(view == null){
            holder = new SearchConfirmViewHolder(this);
            view = View.inflate(context, R.layout.fragment_grid_item, null);
            holder.image = (ImageView)view.findViewById(R.id.show_image);
            holder.number = (TextView)view.findViewById(R.id.show_number);
            holder.name = (TextView)view.findViewById(R.id.grid_name);
            holder.content = (TextView)view.findViewById(R.id.grid_content);
            holder.epiView = view.findViewById(R.id.show_epi);
            view.setTag(holder);
        }else{
            holder = (SearchConfirmViewHolder)view.getTag();
        }
        
        ImageLoader.getInstance().load(holder.image, currentItem.turl);
        // When isfin is 1 the label is e.g. '20集(全)' for en 20. When isfin is 0 it is '0集' for en
        // 0 and '更新到第N集' otherwise.
        if(currentItem.isfin == 1){
            holder.number.setText(currentItem.en + "集(全)");
        }else if(currentItem.isfin == 0){
            if(currentItem.en == 0){
                holder.number.setText("0集");
            }else{
                holder.number.setText("更新到第" + currentItem.en + "集");
            }
        }
        
        holder.name.setText(currentItem.name);
        // The fallback subtitle is the bare formatted actor list, with no '主演：' prefix.
        if(!TextUtils.isEmpty(currentItem.title)){
            holder.content.setText(currentItem.title);
        }else{
            holder.content.setText(StringUtils.format(currentItem.acts));
        }
        
        // The listener reads the adapter's current result when tapped.
        view.setOnClickListener(new SearchConfirmClickListener(this, pos));

        return view;
    }

}
