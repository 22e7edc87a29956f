/*
 * Fills a grid of drama cards from DramaItem entries, each card showing a cover, an episode label,
 * a name and a subtitle. Unfinished dramas that UpdateDramaDao has updates for also get a red dot.
 * setItems sets both the list and a mode that decides how many cards appear; before it is called,
 * mode is 0 and the grid is empty. Each card gets a DramaGridClickListener, which reads this
 * adapter's context and items for its position.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.model.DramaItem;
import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kookong.drama.R;

import java.util.List;

public class DramaGridAdapter extends BaseAdapter{
    Context context;
    List<DramaItem> items;
    private DramaItem currentItem;
    /**
     * A mode of 1 caps the grid at four cards, 2 shows the whole list, and any other value shows
     * nothing.
     */
    private int mode;
    
    public DramaGridAdapter(Context c){
        this.context = c;
    }
    
    public void setItems(final List<DramaItem> items, int mode){
        this.items = items;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getCount() {
        // In mode 1, six items show 4 cards and three items show 3. A null or empty list shows 0
        // in every mode.
        if(mode == 1){
            if(items != null && items.size() > 4){
                return 4;
            }else if(items != null && items.size() > 0){
                return items.size();
            }else{
                return 0;
            }
        }else if(mode == 2){
            if(items != null && items.size() > 0){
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
        DramaGridViewHolder holder;
        // A card is inflated once, and its child views are cached in a DramaGridViewHolder set as
        // the view's tag, so recycled cards skip findViewById.
        if(view == null){
            holder = new DramaGridViewHolder(this);
            view = View.inflate(context, R.layout.fragment_grid_item, null);
            holder.image = (ImageView)view.findViewById(R.id.show_image);
            holder.redDot = (ImageView) view.findViewById(R.id.red);
            holder.number = (TextView)view.findViewById(R.id.show_number);
            holder.name = (TextView)view.findViewById(R.id.grid_name);
            holder.content = (TextView)view.findViewById(R.id.grid_content);
            view.setTag(holder);
        }else{
            holder = (DramaGridViewHolder)view.getTag();
        }
        
        currentItem = items.get(pos);
        
        ImageLoader.getInstance().load(holder.image, currentItem.url);
        // When isfin is 1 the card shows e.g. '30集（全）' for maxEpi 30 and no red dot. Otherwise it
        // shows the latest episode, and the dot appears only while UpdateDramaDao reports a
        // non-zero update count for resId.
        if(currentItem.isfin == 1){
            holder.number.setText(currentItem.maxEpi + "集（全）");
            holder.redDot.setVisibility(View.INVISIBLE);
        }else{
            holder.number.setText("更新至" + currentItem.maxEpi + "集");
            if(UpdateDramaDao.getInstance().queryUpdateCount(currentItem.resId) == 0){
                holder.redDot.setVisibility(View.INVISIBLE);
            }else{
                holder.redDot.setVisibility(View.VISIBLE);
            }
        }
        holder.name.setText(currentItem.name);
        
        // The subtitle prefers title, then the formatted acts after '主演：'. Otherwise it is cleared
        // so a recycled card keeps no old text.
        if(!TextUtils.isEmpty(currentItem.title)){
            holder.content.setText(currentItem.title);
        }else if(currentItem.acts != null){
            holder.content.setText("主演：" + StringUtils.format(currentItem.acts));
        }else{
            holder.content.setText("");
        }
        
        // A new listener is set on each bind, replacing the one from the view's previous position.
        view.setOnClickListener(new DramaGridClickListener(this, pos));

        return view;
    }

}
