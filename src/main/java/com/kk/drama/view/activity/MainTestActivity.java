/*
 * Test screen that binds four buttons in activity_maintest to click listeners, each given this
 * activity. initView keeps three of them in fields, and initListener looks the fourth up by id.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;
import android.widget.Button;

import com.kookong.drama.R;

/**
 * 用来无聊测试的Activity
 */
public class MainTestActivity extends BaseActivity {

	private Button httpTestButton;
	private Button mainTestButton;
	private Button dramaTestButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_maintest);
	}

	@Override
	protected void initView() {
		httpTestButton = (Button) findViewById(R.id.test_http);
		mainTestButton = (Button) findViewById(R.id.test_main);
		dramaTestButton = (Button) findViewById(R.id.test_drama);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		httpTestButton.setOnClickListener(new TestOpenHomeClickListener(this));
		mainTestButton.setOnClickListener(new TestOpenHomeAltClickListener(this));
		dramaTestButton.setOnClickListener(new TestDramaDetailClickListener(this));
		// The login button is not kept in a field; it is found only to attach its listener.
		findViewById(R.id.test_login).setOnClickListener(new TestOpenLoginClickListener(this));
	}

}
