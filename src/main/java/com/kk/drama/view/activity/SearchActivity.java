/*
 * Search screen with three views: hot terms as radio buttons, a list of matches while typing, and
 * a grid of confirmed results. The hot terms come through a static field that start() sets. When
 * that field is null, initData shows loading and asks for them with an empty term. searchDrama and
 * loadConfirmList send the text with kinds 2 and 3 to fill the list and the grid through their
 * callbacks. The cancel text closes the screen through onClick.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.util.Logger;
import com.kk.drama.view.adapter.SearchConfirmAdapter;
import com.kk.drama.view.adapter.SearchInputAdapter;
import com.kk.drama.view.widget.FlowRadioGroup;
import com.kookong.app.data.yueju.SearchConfirmList;
import com.kookong.app.data.yueju.SearchHotList;
import com.kookong.app.data.yueju.SearchInputList;
import com.kookong.drama.R;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
	LinearLayout firstLayout;
	EditText searchEdit;

	private FlowRadioGroup hotRadioGroup; // 输入显示热门搜索
	private GridView resultGrid;

	ListView resultList;

	private TextView cancelButton;

	private DramaTaskLoader dataLoader;

	SearchInputAdapter listAdapter; // 匹配的数据
	SearchConfirmAdapter gridAdapter; // 推荐字段

	SearchInputList inputList;
	SearchConfirmList confirmList;

	/**
	 * Static, so it outlives the activity and holds whatever the last start() call passed, null
	 * included, until the next call.
	 */
	static SearchHotList hotList; // 热门搜索的名字列表

	public static void start(Context context, SearchHotList hotList) {
		Intent intent = new Intent(context, SearchActivity.class);
		// Stored before startActivity so that initData can read it once the new activity exists.
		SearchActivity.hotList = hotList;
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_search);
		// Runs initView, initData and initListener now that the layout is set.
		setupContent();
	}

	@Override
	protected void initView() {
		firstLayout = (LinearLayout) findViewById(R.id.show_first);
		cancelButton = (TextView) findViewById(R.id.cancle_search);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		hotRadioGroup = (FlowRadioGroup) findViewById(R.id.show_default_res);
		resultGrid = (GridView) findViewById(R.id.show_grid);
		resultList = (ListView) findViewById(R.id.show_list);
		// The activity is the listener, so onClick below handles the cancel tap.
		cancelButton.setOnClickListener(this);
		listAdapter = new SearchInputAdapter(this);
		resultList.setAdapter(listAdapter);
		gridAdapter = new SearchConfirmAdapter(this);
		resultGrid.setAdapter(gridAdapter);

	}

	@Override
	protected void initData() {
		dataLoader = new DramaTaskLoader();

		// Null means the caller had no hot list, so it is fetched here with an empty term and kind
		// 1.
		if (hotList == null) {
			showLoading();
			Logger.debug("mList的数据是空");
			dataLoader.search("", 1, new SearchHotCallback(this));
		} else {
			showHotList(hotList);
		}

	}

	void showHotList(SearchHotList hotList) {
		for (int i = 0; i < hotList.list.size(); i++) {
			// Inflated with no parent, so the button gets the group's default layout params when
			// it is added.
			RadioButton rb = (RadioButton) getLayoutInflater().inflate(R.layout.item_hot_rb, null);
			rb.setText(hotList.list.get(i).name);
			// The listener gets the index, so a tap can find its entry in the same hot list.
			rb.setOnClickListener(new SearchHotClickListener(this, i));
			hotRadioGroup.addView(rb);
		}
	}

	@Override
	protected void initListener() {
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		// 按下软键盘的搜索键
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

		resultGrid.setOnItemClickListener(new SearchConfirmItemClickListener(this));
		resultList.setOnItemClickListener(new SearchInputItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel only closes this screen.
		case R.id.cancle_search:
			finish();
			break;

		default:
			break;
		}

	}

	void searchDrama(String text) {
		// Kind 2 fills the match list through SearchInputCallback.
		dataLoader.search(text, 2, new SearchInputCallback(this));

	}

	/**
	 * load搜索框中确认的数据
	 */
	final void loadConfirmList(String term) {
		// Kind 3 fills the result grid through SearchConfirmCallback.
		dataLoader.search(term, 3, new SearchConfirmCallback(this));
	}

}
