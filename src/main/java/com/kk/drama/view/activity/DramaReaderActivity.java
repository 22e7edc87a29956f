/*
 * Full-screen reader that shows one drama episode at a time. start passes the serialized drama
 * detail and an episode string. initData builds the toolbar dialog and an EpisodeNavigator from
 * the detail's resId and aen, then hands the parsed episode to loadEpisode. loadEpisode records
 * the episode as read, shows loading and asks the navigator to load it. The page view fills a
 * frame container that also holds a hidden network-error label and, on first use, a guide overlay.
 * A battery receiver is live only while resumed, and event type 106 adds a count to the current
 * episode's cn value and redraws the menu and page.
 */
package com.kk.drama.view.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.drama.api.EpisodeListener;
import com.kk.drama.api.EpisodeNavigator;
import com.kk.drama.config.PrefKeys;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.util.PreferenceStore;
import com.kk.drama.util.StringUtils;
import com.kk.drama.util.UiUtils;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kk.drama.view.reader.ReaderToolbarDialog;
import com.kk.drama.view.reader.ThemeManager;
import com.kk.drama.view.widget.DramaReaderPageView;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.app.data.yueju.DramaEpisodeList;
import com.kookong.drama.R;

public class DramaReaderActivity extends BaseActivity {

    /**
     * Built with the activity itself so its callbacks can reach the reader's fields; it is handed
     * to the EpisodeNavigator created in initData.
     */
    EpisodeListener episodeListener = new DramaReaderEpisodeListener(this);

    /**
     * Null until initData runs, so loadEpisode, openComments and onEvent all depend on initData
     * having run first.
     */
    EpisodeNavigator episodes;

    DramaDetailData dramaDetail;
    DramaReaderPageView pageView;
    DramaReaderPageView.INovelReaderPageViewCallback pageViewCallback = new DramaReaderPageCallback(this);
    ReaderToolbarDialog dramaMenu;
    private FrameLayout pageContainer;
    TextView networkErrorView;
    View userGuideView;

    /**
     * Receives battery broadcasts only between onResume and onPause.
     */
    private BroadcastReceiver batteryReceiver = new BatteryStateReceiver(this);

    /**
     * The extras use the keys "dramaDetailData" and "epi", and initData reads the same keys, so
     * the two methods must change together.
     */
    public static void start(DramaDetailData dramaDetail, String epiNo, Context context) {
        Intent intent = new Intent(context, DramaReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dramaDetailData", dramaDetail);
        bundle.putString("epi", epiNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribes to event type 106, which onEvent handles.
        EventBus.getInstance().register(this, 106);
        // Window features must be requested before any content is set, so these lines run even
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Resets the shared ThemeManager to day mode each time the reader is created.
        ThemeManager.getInstance().setNightMode(false);
        setContentView(R.layout.activity_drama_reader);
    }

    @Override
    protected void initData() {
        this.dramaDetail = (DramaDetailData) getIntent().getSerializableExtra("dramaDetailData");
        String epi = getIntent().getStringExtra("epi");
        // Turns the episode string from the extras into the int that loadEpisode takes;
        // StringUtils defines the parsing.
        int episode = StringUtils.toEpisodeNumber(epi);

        this.dramaMenu = new ReaderToolbarDialog(this, this.dramaDetail, new DramaReaderControlListener(this));
        this.dramaMenu.setTitleText(dramaDetail.name);
        this.episodes = new EpisodeNavigator(this.dramaDetail.resId, this.dramaDetail.aen, this.episodeListener);

        loadEpisode(episode);
    }

    void loadEpisode(int episode) {
        // The read record is saved before the load starts, so the episode counts as read even if
        // loading then fails.
        EpisodeReadRecords.saveReadRecord(this.dramaDetail.resId, episode);
        showLoading();
        this.episodes.loadEpisode(episode, new DramaReaderRefreshListener(this));
    }

    /**
     * Gives a dialog in the full-height transparent style whose own window drops the fullscreen
     * and no-limits flags and forces not-fullscreen, so it shows the status bar even though the
     * reader runs fullscreen.
     */
    final Dialog createTransparentDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightTransparentDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Opens the comment list for the current episode with its epiId as a string; getCurrentEpisode
     * must not be null when this is called.
     */
    final void openComments() {
        CommentListActivity.start(this.dramaDetail.typeId, this.dramaDetail.resId, (short) 92,
                this.episodes.getCurrentEpisode().epiId + "", 0, DramaReaderActivity.this);
    }

    @Override
    protected void onStop() {
        // Posts event type 102 each time the reader stops, before the base onStop runs.
        EventBus.getInstance().post(102);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerBatteryReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterBatteryReceiver();
    }

    private void registerBatteryReceiver() {
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void unregisterBatteryReceiver() {
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void initViews() {
        this.pageView = new DramaReaderPageView(this, this.pageViewCallback);
        this.pageContainer = (FrameLayout) findViewById(R.id.dramareader_pageview);
        // The page view fills the container, and views added later, such as the error label and
        // the guide, stack above it in FrameLayout order.
        this.pageContainer.addView(this.pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initNetworkErrorView();
    }

    private void initNetworkErrorView() {
        this.networkErrorView = new TextView(this);
        this.networkErrorView.setText("暂无网络连接");
        this.networkErrorView.setGravity(Gravity.CENTER);
        // Starts invisible, and because it is added after the page view it sits on top of that
        // view.
        this.networkErrorView.setVisibility(View.INVISIBLE);
        this.networkErrorView.setTextSize(20);
        this.pageContainer.addView(this.networkErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    final void showUserGuide() {
        // Does nothing if initViews has not yet created the container.
        if (this.pageContainer != null) {
            // The flag defaults to true, so the guide shows until onBackPressed stores false.
            boolean needShow = PreferenceStore.getInstance().getBoolean(PrefKeys.SHOW_USER_GUIDE, true);
            if (needShow) {
                this.userGuideView = UiUtils.inflate(R.layout.layout_drama_reader_userguide, this);
                // Each call adds a new guide view, and the field keeps only the latest one.
                this.pageContainer.addView(userGuideView);
                this.userGuideView.setOnClickListener(new ReaderHideTipClickListener(this));
            }
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible guide and stores that it need not show again; only when
        // no guide is visible does the activity close.
        if (this.userGuideView != null && this.userGuideView.getVisibility() == View.VISIBLE) {
            this.userGuideView.setVisibility(View.GONE);
            PreferenceStore.getInstance().putBoolean(PrefKeys.SHOW_USER_GUIDE, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(Event event) {
        // Acts only on type 106 once an episode is current; event.data must then be an Integer.
        if (event.type == 106 && episodes.getCurrentEpisode() != null) {
            Integer n = (Integer) event.data;
            DramaEpisodeList.DramaEpisodeData data = episodes.getCurrentEpisode();
            // Adds the delta in place: cn 5 with data 1 becomes 6, which the toolbar then shows.
            data.cn = n + data.cn;
            dramaMenu.setRightText(episodes.getCurrentEpisode().cn);
            pageView.refresh();
        }
    }


}
