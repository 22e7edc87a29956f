/*
 * Fragment for the user's own page: it shows subscribed dramas from the local look store in a grid
 * and a short list of news items about them. On creation it reads the subscriptions, asks the
 * server for episode update info, merges any updates into the local items and store, then requests
 * news for the subscriptions; the news reply switches the state view to CONTENT. State changes go
 * through a handler with a 200 ms delay. Event 101 reloads the whole page, and event 104 only
 * redraws the grid.
 */
package com.kk.drama.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.api.DataCallback;
import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.event.EventListener;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.DramaItem;
import com.kk.drama.util.Logger;
import com.kk.drama.util.SearchHelper;
import com.kk.drama.view.adapter.DramaGridAdapter;
import com.kk.drama.view.adapter.TriviaAdapter;
import com.kk.drama.view.loader.NewsLoader;
import com.kk.drama.view.widget.GridViewEx;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.DramaEpiUpdInfoList;
import com.kookong.app.data.yueju.ObjectNewsList;
import com.kookong.drama.R;

import java.util.List;

public class MineFragment extends Fragment implements DataCallback, EventListener {
    MultiStateView multiStateView;

    private TextView errorSettingText;
    private TextView moreLookText;
    private TextView moreText;
    private View newsLabView;
    private View emptyView;
    private GridViewEx gridView;
    private DramaGridAdapter gridAdapter;
    private TriviaAdapter newsAdapter;

    private LinearLayout mainLayout;
    private LinearLayout newsListLayout;

    /**
     * First page of the look store; replaced on each event 101 reload and patched in place by
     * updateSubscriptions.
     */
    List<DramaItem> subscriptions;
    /**
     * Set to false while an event 101 reload runs and back to true afterwards.
     */
    private boolean ignoreUpdates = true;

    /**
     * Sends the news request; its reply reaches onResult with newsTask as the key.
     */
    private DramaNewsLoader dataFetcher = new DramaNewsLoader();
    /**
     * Sends the episode update request; its reply reaches onResult with updateNumberTask as the
     * key.
     */
    private DramaTaskLoader requestHelper = new DramaTaskLoader();
    NewsLoader dataLoader;
    /**
     * Receives the delayed state messages sent by showStateDelayed.
     */
    Handler handler = new MineViewStateHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Views are bound first because both the listeners and the loading step use the views
        // found in bindViews.
        this.bindViews(view);
        this.bindListeners();
        this.loadSubscriptions();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The listeners registered with the view in bindListeners go with it.
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化视图
     */
    private void bindViews(View rootView) {
        this.multiStateView = (MultiStateView) rootView.findViewById(R.id.mine_multiStateView);
        this.errorSettingText = (TextView) this.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_setting);
        this.mainLayout = (LinearLayout) this.multiStateView.findViewById(R.id.main_view);
        this.newsLabView = this.multiStateView.findViewById(R.id.titbits_news_lab);
        this.moreLookText = (TextView) this.multiStateView.findViewById(R.id.more_look);
        this.emptyView = this.multiStateView.findViewById(R.id.empty_view);
        this.moreText = (TextView) this.multiStateView.findViewById(R.id.titbits_more);
        this.gridView = (GridViewEx) this.multiStateView.findViewById(R.id.good_grid_view);
        this.newsListLayout = (LinearLayout) this.multiStateView.findViewById(R.id.titbits_list);

        // The news label and its more link stay hidden until news arrives.
        this.newsLabView.setVisibility(View.INVISIBLE);
        this.moreText.setVisibility(View.INVISIBLE);
        this.moreLookText.setVisibility(View.GONE);
        this.gridAdapter = new DramaGridAdapter(this.getActivity());
        this.gridView.setAdapter(this.gridAdapter);
        this.dataLoader = new NewsLoader();
        // Read straight from the store so the grid shows local data before any server reply.
        this.subscriptions = this.querySubscriptions();

        this.showMoreButton();
        this.gridAdapter.setItems(this.subscriptions, 1);
        this.newsAdapter = new TriviaAdapter(this.getActivity());
    }

    /**
     * 注册监听器
     */
    private void bindListeners() {
        // Listens for event 101 (full reload) and 104 (grid redraw); onDestroyView unregisters.
        EventBus.getInstance().register(this, 101);
        EventBus.getInstance().register(this, 104);

        this.moreLookText.setOnClickListener(new MineMoreClickListener(this));
        this.moreText.setOnClickListener(new MineTriviaClickListener(this));
        this.multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_reply).setOnClickListener(new MineReloadClickListener(this));
        this.errorSettingText.setOnClickListener(new MineSettingsClickListener(this));
    }

    /**
     * 加载我的界面的数据（剧集更新信息，以及美剧小报）
     */
    final void loadSubscriptions() {
        // A null joined-id string leads to the empty state instead of a request. The check reads
        // the store afresh, while the request uses the ids held in subscriptions.
        if (SearchHelper.joinIdsWithPrefix(this.querySubscriptions()) != null) {
            this.requestHelper.updateEpiNumber(SearchHelper.joinIds(this.subscriptions), this);
        } else {
            this.showStateDelayed(MultiStateView.ViewState.EMPTY);
            this.mainLayout.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 美剧小报的显示处理
     *
     * @param newslist 小报数据
     */
    private void showNews(ObjectNewsList newslist) {
        // The adapter gets every item, but at most three are inflated into the layout;
        // newslist.list must not be null.
        this.newsAdapter.setItems(newslist.list);
        int size = newslist.list.size();

        // Old item views go first, so repeated results do not pile up.
        this.newsListLayout.removeAllViews();
        if (size > 0) {
            this.newsLabView.setVisibility(View.VISIBLE);
        } else {
            this.newsLabView.setVisibility(View.INVISIBLE);
        }

        // With 5 items the first 3 show plus the more link; with 2 both show and the link hides;
        // with 0 the label hides and nothing is added.
        this.moreText.setVisibility(size > 3 ? View.VISIBLE : View.INVISIBLE);
        if (size > 0 && size > 3) {
            for (int i = 0; i < 3; i++) {
                this.addNewsItem(i);
            }
        } else if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.addNewsItem(i);
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        // 数据更新，重新加载界面
        if (event.type == 101) {
            this.ignoreUpdates = false;
            Logger.debug("重新刷mine的界面");
            // Re-reads the store, updates the more button, leaves the empty view and requests
            // fresh update info.
            this.subscriptions = this.querySubscriptions();
            this.showMoreButton();
            this.hideEmpty();
            this.loadSubscriptions();
            this.ignoreUpdates = true;
        }
        // 刷新剧集列表
        if (event.type == 104) {
            this.refreshGrid();
        }
    }

    /**
     * Swaps the empty view back for the main layout, and only when the empty view is showing.
     */
    final void hideEmpty() {
        if (this.emptyView.getVisibility() == View.VISIBLE) {
            this.emptyView.setVisibility(View.GONE);
            this.mainLayout.setVisibility(View.VISIBLE);
        }
    }

    final void showMoreButton() {
        // More than four subscriptions show the more link: 5 shows it, 4 hides it.
        if (this.subscriptions.size() > 4) {
            this.moreLookText.setVisibility(View.VISIBLE);
        } else {
            this.moreLookText.setVisibility(View.GONE);
        }
    }

    /**
     * 添加美剧小报项
     *
     * @param i 第i条
     */
    private void addNewsItem(int i) {
        // Inflates item i through the news adapter with no recycled view and no parent, then
        // appends it.
        LinearLayout itemView = (LinearLayout) this.newsAdapter.getView(i, null, null);
        this.newsListLayout.addView(itemView);
    }

    private List<DramaItem> querySubscriptions() {
        // Always page 0 of the look store.
        return LookDao.getInstance().queryLookPage(0);
    }

    @Override
    public void onResult(ApiResponse response) {
        // The task key tells which of the two requests has replied.
        String action = response.getTaskKey();
        if (DramaTaskLoader.updateNumberTask.equals(action)) {
            // Updates are merged only when the reply has data with at least one entry.
            if (response.isSuccess() && response.getData() != null) {
                DramaEpiUpdInfoList updateList = (DramaEpiUpdInfoList) response.getData();
                if (updateList.list.size() > 0) {
                    this.updateSubscriptions(updateList);
                    this.gridAdapter.setItems(this.subscriptions, 1);
                }
            }
            // The news request goes out even when the update request failed, so the page still
            // reaches CONTENT.
            this.dataFetcher.loadNews(SearchHelper.joinIdsWithPrefix(this.subscriptions),
                    0, 4, this);
        }
        if (DramaNewsLoader.newsTask.equals(action)) {
            // CONTENT is shown whether or not news loaded; on failure only the news label is
            // hidden.
            this.showStateDelayed(MultiStateView.ViewState.CONTENT);
            if (response.isSuccess() && response.getData() != null) {
                this.showNews((ObjectNewsList) response.getData());
            } else {
                this.newsLabView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Copies server update info into the local items, each from the entry with its id, as the
     * subscriptions may have been reloaded since the request was sent.
     */
    private void updateSubscriptions(DramaEpiUpdInfoList updateInfo) {
        // Nothing to patch when the list is null or empty.
        if (this.subscriptions == null || this.subscriptions.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.subscriptions.size(); i++) {
            DramaItem dramaItem = this.subscriptions.get(i);
            DramaEpiUpdInfoList.DramaEpiUpdInfoData updatedDrama = null;
            // Every entry is scanned; when several share a resId, the last one wins.
            for (DramaEpiUpdInfoList.DramaEpiUpdInfoData each : updateInfo.list) {
                if (dramaItem.resId.equals(each.resId)) {
                    updatedDrama = each;
                }
            }
            if (updatedDrama == null) {
                continue;
            }

            dramaItem.isfin = updatedDrama.isfin;
            dramaItem.title = updatedDrama.title;
            dramaItem.acts = updatedDrama.acts;

            // Counts change only when the server's men or aen is higher. For example, local maxEpi
            // 10 and countEpi 10 against men 12 and aen 12 marks the drama updated and stores 12
            // and 12.
            if (dramaItem.maxEpi < updatedDrama.men || dramaItem.countEpi < updatedDrama.aen) {
                // Local counts both at 0 skip the updated mark, but the counts are still copied: 0
                // and 0 becoming 8 and 8 are stored without a mark.
                if (dramaItem.countEpi != 0 || dramaItem.maxEpi != 0) {
                    UpdateDramaDao.getInstance().markUpdated(dramaItem.resId);
                }
                dramaItem.countEpi = updatedDrama.aen;
                dramaItem.maxEpi = updatedDrama.men;
                LookDao.getInstance().updateLook(dramaItem);
            }
        }
    }

    /**
     * 界面切换
     *
     * @param state 状态码
     */
    private void showStateDelayed(MultiStateView.ViewState state) {
        // The handler applies msg.obj 200 ms later, and any switch still queued then is dropped
        // when one is applied.
        Message msg = new Message();
        msg.obj = state;
        this.handler.sendMessageDelayed(msg, 200L);
    }

    /**
     * Redraws the grid from its current items without reloading them.
     */
    private void refreshGrid() {
        this.gridAdapter.notifyDataSetChanged();
    }
}
