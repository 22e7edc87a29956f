/*
 * Shows a list of news entries through NewsListAdapter and hands item clicks to
 * TriviaItemClickListener. loadData is empty, so no request is made here.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.kk.drama.view.adapter.NewsListAdapter;
import com.kookong.drama.R;

public class TriviaActivity extends BaseActivity {

	private ListView listView;
	private NewsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_play);
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.play_list);
		adapter = new NewsListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void bindListeners() {
		// Relies on listView being set in initViews.
		listView.setOnItemClickListener(new TriviaItemClickListener(this));
	}
}
