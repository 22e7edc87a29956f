/*
 * Shows one page type's recommendations as a paged grid under a caller-given title. start()
 * carries the type and title as intent extras, and onCreate reads them back. initView wires the
 * state view, the two-colour error text, the grid adapter and pull-from-end mode. initData clears
 * the item list and asks for the first page (index 0, size 10) through loadRecommend. State
 * changes are posted to a handler 200 ms later rather than applied at once.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.view.adapter.RecommendGridAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshGridView;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.RecommendList;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面精品推荐更多
 */
public class MainGoodMoreListActivity extends BaseActivity {

	/**
	 * Read from the intent that start() sends, so a recreated screen keeps its own list.
	 */
	int pageType;

	/**
	 * Also read from the intent; onCreate shows it as the page name and in the title bar.
	 */
	private String title = null;

	RecommendList recommendList; // recommend的数据
	List<RecommendList.RecommendData> recommendItems; // 推荐的数据的合并
	RecommendGridAdapter adapter;

	private DramaTaskLoader dataLoader;

	private TextView errorText;

	PullToRefreshGridView gridView;
	MultiStateView stateView;

	/**
	 * Built at field initialisation and bound to this activity, so showStateDelayed can post to it
	 * from the first call.
	 */
	Handler handler = new GoodListHandler(this);

	/**
	 * Sent unchanged with every request; the first request uses index 0.
	 */
	int pageSize = 10;
	int pageIndex = 0;

	/**
	 * The extra keys here must match the ones onCreate reads; a missing pageType reads back as 0.
	 */
	public static void start(Context context, int pageType, String title) {
		// 启动MainGoodMoreListActivity的时候会执行
		Intent intent = new Intent(context, MainGoodMoreListActivity.class);
		intent.putExtra("pageType", pageType);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageType = getIntent().getIntExtra("pageType", 0);
		title = getIntent().getStringExtra("title");
		super.setContentView(R.layout.activity_mainmore_list);
		setPageName(title);
		initTitleBar(1, title, 0);
	}

	@Override
	protected void initView() {
		stateView = (MultiStateView) findViewById(R.id.main_more_multiStateView);
		errorText = (TextView) stateView.getView(ViewState.ERROR).findViewById(R.id.error_setting);
		gridView = (PullToRefreshGridView) stateView.findViewById(R.id.good_grid_view);

		// 设置错误的view
		SpannableString ss = new SpannableString("请检查网络设置");
		// "请检查网络" is 5 characters, so characters 0 to 5 are grey and, on the next line, the
		// remaining 2 characters up to 7 are red.
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_grey)), 0, "请检查网络".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_red)), "请检查网络".length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorText.setText(ss);

		adapter = new RecommendGridAdapter(this, 2);

		gridView.setAdapter(adapter);

		// initData assigns another loader before it loads, so loadRecommend uses the one assigned
		// last.
		dataLoader = new DramaTaskLoader();
		// Only pulling past the end of the grid fires the refresh listener, so a pull asks for
		// more items rather than reloading the top.
		gridView.setMode(Mode.PULL_FROM_END);
	}

	@Override
	protected void initData() {
		dataLoader = new DramaTaskLoader();
		// Each initData call starts from an empty list.
		recommendItems = new ArrayList<RecommendList.RecommendData>();
		loadRecommend(pageType, pageIndex, pageSize);
	}

	@Override
	protected void initListener() {
		gridView.setOnRefreshListener(new GoodListRefreshListener(this));
		stateView.getView(ViewState.ERROR).findViewById(R.id.error_reply).setOnClickListener(new GoodListRetryClickListener(this));
		errorText.setOnClickListener(new SettingsClickListener(this));
	}

	void loadRecommend(int pageType, int pageIndex, int pageSize) {
		// The callback keeps the index and size of this request, so a reply is tied to the page it
		// asked for even if the fields change later.
		dataLoader.loadRecommendPage(pageType, pageIndex, pageSize, new GoodMoreListCallback(this, pageIndex, pageSize));
	}

	/**
	 * 延迟显示界面
	 */
	void showStateDelayed(ViewState state) {
		Message msg = new Message();
		msg.obj = state;
		// The state travels in msg.obj and reaches the handler after 200 ms.
		handler.sendMessageDelayed(msg, 200);
	}

}
