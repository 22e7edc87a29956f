/*
 * Supplies the atlas pager with one page per string in the item list. Each page is inflated from
 * the atlas layout when the pager asks for it, added to the pager, and filled through the
 * activity's image loader. It is removed when the pager drops it.
 */
package com.kk.drama.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kookong.drama.R;

import java.util.List;

/**
 * 页面适配器
 */
class AtlasPagerAdapter extends PagerAdapter {
    final AtlasImagesActivity activity;
    private List<String> items = null;
    private LayoutInflater inflater;

    /**
     * The list is stored as given and read as a list of strings. getCount and instantiateItem both
     * index into it.
     */
    public AtlasPagerAdapter(AtlasImagesActivity activity, List items) {
        this.activity = activity;
        this.items = items;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key because instantiateItem returns the inflated layout itself as the
        // key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(View view, int position) {
        View imageLayout = inflater.inflate(R.layout.atlas_image, null);
        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.atlas_image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.atlas_loading);

        ((ViewPager) view).addView(imageLayout, 0);
        // Position indexes the item list directly, so it lies between 0 and getCount() - 1.
        activity.imageLoader.load(imageView, items.get(position));
        return imageLayout;
    }
}
