/*
 * Supplies the main screen's tabs: positions 0, 1 and 2 create MineFragment, RecommendFragment and
 * PlayFragment. The tab count and the titles both come from MainActivity.tabTitles.
 */
package com.kk.drama.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.kk.drama.view.fragment.MineFragment;
import com.kk.drama.view.fragment.PlayFragment;
import com.kk.drama.view.fragment.RecommendFragment;

/**
 * 首页TAB的Adapter
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity	activity;

	public MainPagerAdapter(MainActivity mainActivity, FragmentManager fm) {
		super(fm);
		activity = mainActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions above 2 return null, so tabTitles must not hold more than three entries.
		Fragment result = null;
		switch (position) {
			case 0:
				result = new MineFragment();
				break;
			case 1:
				result = new RecommendFragment();
				break;
			case 2:
				result = new PlayFragment();
				break;
		}
		return result;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside tabTitles; with three titles, position 4 maps to title
		// 1.
		return MainActivity.tabTitles[position % MainActivity.tabTitles.length];
	}

	@Override
	public int getCount() {

		return MainActivity.tabTitles.length;
	}
}
