/*
 * Fragment for the recommendation page: a banner pager built from the first recommendation group,
 * one card for each later group, and a search entry. Views are looked up through the activity once
 * it exists; then listeners are set and two requests run: the recommendation list, answered
 * through RecommendDataCallback, and the hot search list, stored for the search screen. State
 * changes go through a handler with a 200 ms delay. The banner's auto scroll stops on pause and
 * restarts on resume.
 */
package com.kk.drama.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.util.Logger;
import com.kk.drama.view.adapter.RecommendPannelView;
import com.kk.drama.view.adapter.TopBannerAdapter;
import com.kk.drama.view.loader.RecommendLoader;
import com.kk.drama.view.widget.AutoScrollViewPager;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.ScrollViewEx;
import com.kookong.app.data.yueju.RecommendList;
import com.kookong.app.data.yueju.SearchHotList;
import com.kookong.drama.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class RecommendFragment extends Fragment {

    MultiStateView multiStateView;
    private UnderlinePageIndicator bannerIndicator;
    private AutoScrollViewPager bannerPager;
    private RecommendPannelView pannelView;
    private ScrollViewEx scrollView;

    private TextView errorSettingText;
    private LinearLayout searchDataLayout;
    private LinearLayout cardContainer;

    private RecommendLoader dataLoader = new RecommendLoader();
    private DramaTaskLoader requestHelper = new DramaTaskLoader();
    /**
     * Set by the data callback before showRecommend runs; entry 0 feeds the banner, the rest feed
     * the cards.
     */
    RecommendList recommendList;
    /**
     * Stays null until the hot search request succeeds; the search click passes it on as it is.
     */
    SearchHotList searchHotList;

    Handler handler = new RecommendHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates here; lookups wait for onActivityCreated because bindViews searches the
        // activity's view tree.
        return inflater.inflate(R.layout.fragment_good, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.bindViews();
        this.bindListeners();
        this.loadData();
    }

    /**
     * 定位视图
     */
    private void bindViews() {
        // Found through the activity, so the inflated layout must already be attached to it.
        this.multiStateView = (MultiStateView) this.getActivity().findViewById(R.id.good_multiStateView);
        this.errorSettingText = (TextView) this.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_setting);
        this.scrollView = (ScrollViewEx) this.multiStateView.findViewById(R.id.scroll_view);
        this.searchDataLayout = (LinearLayout) this.multiStateView.findViewById(R.id.search_data);
        this.bannerPager = (AutoScrollViewPager) this.multiStateView.findViewById(R.id.view_pager);
        this.bannerPager.setAutoScrollDurationFactor(10);
        this.bannerIndicator = (UnderlinePageIndicator) this.multiStateView.findViewById(R.id.view_indicator);
        this.cardContainer = (LinearLayout) this.multiStateView.findViewById(R.id.view_container);
        // 避免子视图获得焦点时自动滚动
        this.scrollView.setComputeScrollDeltaToGetChildRectOnScreen(false);

        // Of the 7 characters, the first 5 (the prefix string's length) are grey and the last 2
        // red; exclusive spans do not grow over text inserted at their edges.
        SpannableString ss = new SpannableString("请检查网络设置");
        ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(
                R.color.common_color_grey)), 0,
                "请检查网络".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(
                R.color.common_color_red)),
                "请检查网络".length(), ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.errorSettingText.setText(ss);
    }

    /**
     * 注册监听事件
     */
    private void bindListeners() {

        this.searchDataLayout.setOnClickListener(new RecommendSearchClickListener(this));
        this.multiStateView.getView(MultiStateView.ViewState.ERROR)
                .findViewById(R.id.error_reply).setOnClickListener(new RecommendRetryClickListener(this));
        this.errorSettingText.setOnClickListener(new RecommendSettingsClickListener(this));
    }

    /**
     * 加载好剧推荐和搜索热点数据
     */
    final void loadData() {
        // Both requests run at once and either may finish first; a failed hot search leaves
        // searchHotList unchanged.
        this.requestHelper.loadRecommend(new RecommendDataCallback(this));
        dataLoader.loadSearchHot("", 1, new RecommendSearchHotCallback(this));
    }

    /**
     * 显示推荐面板
     */
    @SuppressLint("ResourceAsColor")
    final void showRecommend() {
        // Needs at least one group in recommendList.list, or get(0) throws.
        TopBannerAdapter bannerAdapter = new TopBannerAdapter(
                this.getActivity(), this.recommendList.list.get(0).pannellist);
        this.bannerPager.setAdapter(bannerAdapter);
        // The pager starts at item 1000, while the indicator below gets the real panel count.
        this.bannerPager.setCurrentItem(1000);
        this.bannerPager.startAutoScroll();
        this.bannerIndicator.setViewPager(this.bannerPager);
        this.bannerIndicator.setFades(false);
        this.bannerIndicator.setCount(this.recommendList.list.get(0).pannellist.size());

        // Cards get groups 1 onward; with 4 groups, for example, the sublist holds 3.
        this.pannelView = new RecommendPannelView(this.getActivity(), this.recommendList.list.subList(1, this.recommendList.list.size()));
        // 填充各个推荐卡片的内容
        this.renderCards();
    }

    private void renderCards() {
        // Old cards are cleared first so a retry does not duplicate them; with 4 groups the loop
        // adds cards 0 to 2, matching the sublist.
        cardContainer.removeAllViews();
        for (int i = 0; i < this.recommendList.list.size() - 1; i++) {
            cardContainer.addView(this.pannelView.createView(i));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("=======暂停");
        // Auto scroll stops while paused; onResume restarts it.
        this.bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("开始");
        this.bannerPager.startAutoScroll();
    }

    /**
     * 延迟显示状态界面
     *
     * @param state 状态
     */
    final void showStateDelayed(MultiStateView.ViewState state) {
        // The state rides in obj; RecommendHandler applies it after 200 ms and clears the queue.
        Message msg = new Message();
        msg.obj = state;
        this.handler.sendMessageDelayed(msg, 200L);
    }
}
