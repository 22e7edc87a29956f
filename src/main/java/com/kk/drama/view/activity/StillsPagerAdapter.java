/*
 * Supplies the stills pager with one page per still. Each page is inflated from a layout, its
 * photo is loaded from the full image URL or set to a default picture, and a tap listener toggles
 * the title bar. The page view itself is the key object returned to the pager.
 */
package com.kk.drama.view.activity;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.StringUtils;
import com.kk.drama.view.lib.photoview.PhotoView;
import com.kookong.app.data.yueju.StillsData.Stills;
import com.kookong.drama.R;

import java.util.List;

/**
 * Pager adapter showing each still as a zoomable photo.
 */
class StillsPagerAdapter extends PagerAdapter {

	final StillsListActivity activity;
	private List<Stills> stills;

	public StillsPagerAdapter(StillsListActivity activity, List stills) {
		this.activity = activity;
		this.stills = stills;
	}

	@Override
	public int getCount() {
		return stills.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the inflated view as its key, and destroyItem
		// casts that same key back to a View to remove it.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The page is inflated without attaching it, because it is added to the container
		// explicitly below and removed again in destroyItem.
		final View view = activity.getLayoutInflater().inflate(R.layout.adapter_still_iamge_item, container, false);

		PhotoView photoView = (PhotoView) view.findViewById(R.id.adapter_still_item_image);

		photoView.setOnViewTapListener(new StillsViewTapListener(activity));
		if (!TextUtils.isEmpty(stills.get(position).burl)) {
			ImageLoader.getInstance().load(photoView, StringUtils.fullImageUrl(stills.get(position).burl));
		} else {
			photoView.setImageResource(R.drawable.default_picture);
		}

		container.addView(view, 0);
		return view;
	}

}
