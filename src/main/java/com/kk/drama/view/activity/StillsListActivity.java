/*
 * Full-screen pager over a drama's stills, with a "current / total" title. start() packs the start
 * position and the serializable StillsData into the intent. onCreate turns off the title bar and
 * sets fullscreen before the base setup and layout. It then builds one StillsItem per still, lets
 * a saved position override the intent's, and binds the views. onSaveInstanceState stores the
 * pager's current page so a recreated screen opens at it.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.view.lib.photoview.HackyViewPager;
import com.kookong.app.data.yueju.StillsData;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看剧的剧照
 */
public class StillsListActivity extends BaseActivity {

	int currentPosition;
	int totalCount;
	private StillsData stillsData;
	private DramaNewsLoader statsLoader = new DramaNewsLoader();
	private List<StillsItem> pageItems = new ArrayList<StillsItem>();

	HackyViewPager pager;
	private View backButton;
	private TextView titleText;
	RelativeLayout titleLayout;

	float touchStartX;
	float dragOffset;

	private ImageButton likeButton;
	private ImageButton hateButton;
	private TextView likeText;
	private TextView hateText;

	public static void start(Context context, int position, StillsData stillsData) {
		Intent intent = new Intent(context, StillsListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
		bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", stillsData);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏应用程标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stills_ist);
		buildPageItems();
		if (savedInstanceState != null) {
			// Read after buildPageItems, so the page shown before recreation wins over the intent's.
			currentPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		bindViews();
	}

	/**
	 * 构建数据源
	 */
	private void buildPageItems() {
		Bundle bundle = getIntent().getExtras();
		// Without extras nothing is built: the position stays 0 and stillsData stays null.
		if (bundle != null) {
			currentPosition = bundle.getInt("BUNDLE_DETAIL_STILL_POSITION", 0);
			stillsData = (StillsData) bundle.getSerializable("BUNDLE_DETAIL_SITLLDATA");
			totalCount = stillsData.list.size();
			for (int i = 0; i < stillsData.list.size(); i++) {
				StillsData.Stills stills = stillsData.list.get(i);
				StillsItem item = new StillsItem(this, stills);
				pageItems.add(item);
			}
			totalCount = pageItems.size();

		}

	}

	private void bindViews() {
		// 初始化喜欢和厌恶
		likeText = (TextView) findViewById(R.id.still_ls_like);
		hateText = (TextView) findViewById(R.id.still_ls_hate);
		backButton = findViewById(R.id.still_ls_back);
		titleText = (TextView) findViewById(R.id.still_ls_title);
		likeButton = (ImageButton) findViewById(R.id.still_ls_like_img);
		hateButton = (ImageButton) findViewById(R.id.still_ls_hate_img);

		// Converts the zero-based position to the one-based number in the title, so position 0
		// reads as "1 / total".
		updateTitle(currentPosition + 1);

		titleLayout = (RelativeLayout) findViewById(R.id.still_ls_title_layout);
		titleLayout.setTag(0);
		backButton.setOnClickListener(new StillsCloseClickListener(this));

		pager = (HackyViewPager) findViewById(R.id.still_ls_pager);
		// The adapter gets the raw list from stillsData, not pageItems.
		pager.setAdapter(new StillsPagerAdapter(this, stillsData.list));
		// Set after the adapter so that the position refers to an existing page.
		pager.setCurrentItem(currentPosition);
		pager.setOnPageChangeListener(new StillsPageChangeListener(this));
		pager.setOnInterceptTouchEvent(new StillsTouchListener(this));
	}

	void updateTitle(int position) {
		String current = String.valueOf(position);
		// For example, page 3 of 12 gives "3 / 12". The "3" is 20 dp and " / 12" is 15 dp, because
		// the true flag measures the sizes in dp.
		SpannableString ss = new SpannableString(current + " / " + totalCount);
		ss.setSpan(new AbsoluteSizeSpan(20, true), 0, current.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(15, true), current.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleText.setText(ss);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This saves the page for recreation, beside the state the base class saves.
		super.onSaveInstanceState(outState);
		// Takes the pager's live page, not the field, so a swipe that was never copied into
		// currentPosition is still saved.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

}
