/*
 * Supplies a ViewPager with one RoleSinglePageFragment for each CharInfo in the given list. Each
 * entry reaches its page through a Bundle under the key "charInfo". Because it is a
 * FragmentStatePagerAdapter, the framework can save and drop off-screen pages and later rebuild
 * them through getItem.
 */
package com.kk.drama.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.kk.drama.view.fragment.RoleSinglePageFragment;
import com.kookong.app.data.yueju.DramaDetailData.CharInfo;

import java.util.List;

public class CharInfoPagerAdapter extends FragmentStatePagerAdapter {
    
    private Context context;
    private List<CharInfo> charInfos;

    public CharInfoPagerAdapter(FragmentManager fm, Context context, List<CharInfo> charInfoList){
        super(fm);
        this.context = context;
        this.charInfos = charInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate builds the page through its no-argument constructor and sets this
        // bundle as its arguments, so the entry must be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("charInfo", charInfos.get(position));
        return Fragment.instantiate(context, RoleSinglePageFragment.class.getName(), bundle);
    }
    
    @Override
    public int getCount() {
        return charInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
