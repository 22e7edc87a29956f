/*
 * Drives a looping top banner pager over a list of recommendations. Each page shows a cover (with
 * a default picture), '[name] title' and a follower count built from fn. Pages are inflated fresh
 * in instantiateItem, added to the pager and removed again in destroyItem. The page view itself is
 * the key object that isViewFromObject matches.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.util.ImageLoader;
import com.kookong.app.data.yueju.RecommendList.RecommendData;
import com.kookong.drama.R;

import java.util.List;

public class TopBannerAdapter extends PagerAdapter{
    Context context;
    public List<RecommendData> items;
    private RecommendData currentItem;
    
    public TopBannerAdapter(Context cxt,List<RecommendData> items){
        this.context = cxt;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE pages so the pager can keep scrolling; real items are picked
        // with position modulo the list size. An empty list has no pages.
        return items != null && !items.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Wraps the virtual position onto the list, e.g. position 7 with 3 items shows item 1.
        currentItem = items.get(position % items.size());
        
        View v = View.inflate(context, R.layout.fragment_good_top, null);
        ImageView image = (ImageView)v.findViewById(R.id.show_top);
        TextView name = (TextView)v.findViewById(R.id.show_name);
        TextView number = (TextView)v.findViewById(R.id.people_chat);
        
        ImageLoader.getInstance().load(image, currentItem.turl, R.drawable.default_picture);
        name.setText("[" + currentItem.name + "] " + currentItem.title);
        number.setText(currentItem.fn + "人在追");
        
        view.addView(v,0);
        
        // The unwrapped virtual position is passed on, and the listener reduces it modulo the list
        // size itself.
        v.setOnClickListener(new TopBannerClickListener(this, position));

        return v;
    }

}
