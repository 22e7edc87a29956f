/*
 * Lists recently watched dramas from the local database one page at a time, refreshed with current
 * episode info from the network. loadLocalData reads the page from LookDao and sends the joined
 * ids to updateEpiNumber together with those same rows. mergeUpdateInfo then copies the finished
 * flag, title and episode count into the rows by position and appends them to items. An empty
 * first page shows the empty state, and an empty later page turns paging off. Events of type 104
 * only redraw the adapter.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.dao.LookDao;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.DramaItem;
import com.kk.drama.util.Logger;
import com.kk.drama.util.SearchHelper;
import com.kk.drama.view.adapter.DramaGridAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshGridView;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.DramaEpiUpdInfoList;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面最近在看更多
 */
public class MainLookMoreListActivity extends BaseActivity {

	/** the data to show */
	List<DramaItem> items;

	/** draw data items */
	DramaGridAdapter adapter;

	/** refresh data */
	PullToRefreshGridView gridView;
	MultiStateView stateView;

	/** the local database */
	private LookDao localDb;

	private List<DramaEpiUpdInfoList.DramaEpiUpdInfoData> rawItems;

	private DramaTaskLoader dataLoader;

	private TextView errorText;

	/**
	 * One-based: the first query asks for page 1, and that value marks the empty-screen case in
	 * loadLocalData.
	 */
	int page = 1;

	Handler handler = new LookMoreStateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_mainmore_list);
		initTitleBar(1, "最近在看", 0);
	}

	@Override
	protected void initView() {
		// Subscribes to type 104 only, which onEvent turns into a redraw of the grid.
		EventBus.getInstance().register(this, 104);

		stateView = (MultiStateView) findViewById(R.id.main_more_multiStateView);

		errorText = (TextView) stateView.getView(ViewState.ERROR).findViewById(R.id.error_setting);

		SpannableString ss = new SpannableString("请检查网络设置");
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_grey)), 0, "请检查网络".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_red)), "请检查网络".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorText.setText(ss);

		gridView = (PullToRefreshGridView) stateView.findViewById(R.id.good_grid_view);
		adapter = new DramaGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setMode(Mode.PULL_FROM_END);
	}

	@Override
	protected void initData() {
		items = new ArrayList<DramaItem>();
		rawItems = new ArrayList<DramaEpiUpdInfoList.DramaEpiUpdInfoData>();
		dataLoader = new DramaTaskLoader();
		localDb = LookDao.getInstance();

		loadLocalData();
	}

	@Override
	protected void initListener() {
		gridView.setOnRefreshListener(new LookMorePullRefreshListener(this));
		stateView.getView(ViewState.ERROR).findViewById(R.id.error_reply).setOnClickListener(new LookMoreRetryClickListener(this));
		errorText.setOnClickListener(new OpenSettingsClickListener(this));
	}

	/**
	 * 加载本地数据更新
	 */
	final void loadLocalData() {
		List dbItems = localDb.queryLookPage(page);
		Logger.debug("获取的数据大小是:" + dbItems.size());
		// A non-empty page still needs episode info from the network before it is shown, so the
		// rows go to the callback together with their joined ids.
		if (dbItems != null && dbItems.size() > 0) {
			dataLoader.updateEpiNumber(SearchHelper.joinIds(dbItems), new LookMoreDataCallback(this, dbItems));

		} else {
			// With no rows on page 1 nothing has been watched, so the empty state is shown. With
			// no rows on a later page, the previous page was the last one, so the pull is turned
			// off.
			if (page == 1) {
				gridView.onRefreshComplete();
				showStateDelayed(ViewState.EMPTY);
			} else {
				gridView.onRefreshComplete();
				gridView.setMode(Mode.DISABLED);// 最后一页了
			}

		}

	}

	/**
	 * Pairs entries by position, so updateList.list must be in the same order as originItems and
	 * at least as long. For example, with 3 rows, entries 0 to 2 are copied and a shorter list
	 * throws IndexOutOfBoundsException. Null or empty rows leave items unchanged.
	 */
	void mergeUpdateInfo(DramaEpiUpdInfoList updateList, List<DramaItem> originItems) {
		if (originItems != null && originItems.size() > 0) {
			final int size = originItems.size();
			for (int i = 0; i < size; i++) {
				DramaItem item = originItems.get(i);
				DramaEpiUpdInfoList.DramaEpiUpdInfoData info = updateList.list.get(i);
				item.isfin = info.isfin;
				item.title = info.title;
				item.acts = info.acts;
			}
			// Appends after earlier pages, so items grows by one page per successful load.
			items.addAll(originItems);
		}

	}

	/**
	 * 延迟显示界面
	 */
	void showStateDelayed(ViewState state) {
		Message msg = new Message();
		msg.obj = state;
		// The state is carried in msg.obj and reaches LookMoreStateHandler after 200 ms.
		handler.sendMessageDelayed(msg, 200);
	}

	@Override
	public void onEvent(Event event) {
		switch (event.type) {
		case 104:
			refreshAdapter();
			break;
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreshAdapter() {
		// Redraws from the adapter's current data; items itself is not touched here.
		adapter.notifyDataSetChanged();
	}

}
