/*
 * Lists news items, each with a title, source, comment count and relative time. The picture layout
 * follows the item's picture count: a row of three, one photo on the left, or none. Titles of
 * items that TitbitsLookDao reports as seen are grey, others black. getCount treats a null items
 * list as empty. The context and items fields are package-visible so NewsItemClickListener can
 * open and record the tapped item.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.dao.TitbitsLookDao;
import com.kk.drama.util.DateUtils;
import com.kk.drama.util.ImageLoader;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;
import com.kookong.drama.R;

import java.util.List;

public class NewsListAdapter extends BaseAdapter{

    Context context;
    List<ObjectNewsData> items;
    private ObjectNewsData currentItem;

    public NewsListAdapter(Context c){
        this.context = c;
    }

    public int getCount() {
        return items!= null ? items.size() : 0;
    }

    public Object getItem(final int pos) {
        return pos;
    }

    public long getItemId(final int pos) {
        return pos;
    }

    public View getView(final int pos, View view, final ViewGroup parent) {
        // getView is only asked for positions below getCount, so items is non-null here.
        currentItem = items.get(pos);
        NewsViewHolder holder;
        // A row is inflated once, and its views are cached in a NewsViewHolder set as the tag, so
        // recycled rows reuse them.
        if(view == null){
            holder = new NewsViewHolder(this);
            view = View.inflate(context, R.layout.fragment_play_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.play_item_title);
            holder.where = (TextView) view.findViewById(R.id.play_list_item_where);
            holder.comments = (TextView) view.findViewById(R.id.play_list_item_comments);
            holder.time = (TextView) view.findViewById(R.id.play_list_item_time);

            holder.container = (LinearLayout) view.findViewById(R.id.play_item_container);
            holder.leftPhoto = (ImageView) view.findViewById(R.id.left_photo);
            holder.leftImage = (ImageView) view.findViewById(R.id.b_left);
            holder.middleImage = (ImageView) view.findViewById(R.id.b_middle);
            holder.rightImage = (ImageView) view.findViewById(R.id.b_right);
            view.setTag(holder);
        }else{
            holder = (NewsViewHolder)view.getTag();
        }
        holder.title.setText(currentItem.tt);
        holder.where.setText(currentItem.ve);
        holder.comments.setText("评论  " + currentItem.cn);
        // Concatenating with an empty string turns the result of DateUtils.formatRelative into a
        // String.
        holder.time.setText("" + DateUtils.formatRelative(currentItem.ct));

        // Both picture areas are hidden first so a recycled row keeps no layout from its previous
        // item. At most one area is then shown.
        holder.leftPhoto.setVisibility(View.GONE);
        holder.container.setVisibility(View.GONE);
        // Three or more pictures fill the three-image row from the first three, so five pictures
        // show only pics 0 to 2. One or two pictures show only the first on the left.
        if (currentItem.pics.size() >= 3) {
            // 三图新闻
            holder.container.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(holder.leftImage, currentItem.pics.get(0));
            ImageLoader.getInstance().load(holder.middleImage, currentItem.pics.get(1));
            ImageLoader.getInstance().load(holder.rightImage, currentItem.pics.get(2));
        } else if (currentItem.pics.size() > 0) {
            // 左图右文新闻
            holder.leftPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(holder.leftPhoto, currentItem.pics.get(0));
        }
        
        view.setBackgroundResource(R.color.bg_white);

        // The colour is set in both branches because a recycled row may still carry the grey of a
        // seen item.
        if (TitbitsLookDao.getInstance().isTitbitsLooked(items.get(pos))) {
            holder.title.setTextColor(context.getResources().getColor(R.color.common_color_grey));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.common_color_black));
        }
        
        // The row view is passed in so the listener can grey this row's title directly.
        view.setOnClickListener(new NewsItemClickListener(this, pos, view));

        return view;
    }
    
}
