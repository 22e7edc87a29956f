/*
 * Home screen with a three-tab pager, the user's avatar and name, and a feedback link. onCreate
 * sets debug logging from AppConstants.DEBUG_MODE before the base setup, then subscribes to event
 * type 103, which reloads the user info. On the very first launch the pager opens on the second
 * tab and a flag is stored so later launches open on the first. loadUserInfo shows a signed-in
 * user's name and photo, or else starts a device-id login with no callback. Back also exits the
 * whole app.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.config.AppConstants;
import com.kk.drama.config.PrefKeys;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.UserInfo;
import com.kk.drama.util.ActivityNavigator;
import com.kk.drama.util.DebugHelper;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.Logger;
import com.kk.drama.util.PreferenceStore;
import com.kk.drama.view.widget.CircleImageView;
import com.kookong.drama.R;
import com.viewpagerindicator.TabPageIndicator;

public class MainActivity extends BaseActivity {

    static final String[] tabTitles = {"在看", "好看", "娱记"};

    private CircleImageView avatarView;
    TextView usernameView;
    private TextView feedbackView;

    private ViewPager pager;
    private TabPageIndicator tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so logging is set before the base setup begins.
        setDebugMode(AppConstants.DEBUG_MODE);
        DebugHelper.init();
        DebugHelper.init(this);
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_main);

        setupContent();
        EventBus.getInstance().register(this, 103);
    }

    @Override
    protected void initViews() {
        this.avatarView = (CircleImageView) findViewById(R.id.main_photo_image);
        this.usernameView = (TextView) findViewById(R.id.main_username);

        this.feedbackView = (TextView) findViewById(R.id.feedback);

        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        this.pager.setAdapter(adapter);
        // Keeps two pages alive on each side of the current one, so with three tabs no page is
        // destroyed while swiping.
        this.pager.setOffscreenPageLimit(2);
        this.tabIndicator.setViewPager(this.pager);
        // FIRST_LAUNCH defaults to 0: the first run writes 1 and opens index 1, and every later
        // run opens index 0.
        int first = PreferenceStore.getInstance().getInt(PrefKeys.FIRST_LAUNCH, 0);
        if (first == 0) {
            PreferenceStore.getInstance().putInt(PrefKeys.FIRST_LAUNCH, 1);
            this.pager.setCurrentItem(1);
        } else {
            this.pager.setCurrentItem(0);
        }
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    protected void loadUserInfo() {
        UserInfo user = UserManager.getInstance().getUser();
        // A user counts as signed in only with a non-empty cookie.
        if (user != null && !TextUtils.isEmpty(user.cookie)) {
            Logger.debug("user exist");
            this.usernameView.setText(user.name);
            ImageLoader.getInstance().load(this.avatarView, user.photo, R.drawable.home_pc, R.drawable.home_pc);
        } else {
            Logger.debug("loginAuto");
            // No callback is passed, so this method does not refresh the views after the login.
            UserManager.getInstance().login(DeviceUtils.getDeviceId(), null);
        }
    }

    @Override
    protected void initListeners() {
        this.avatarView.setOnClickListener(new MainLoginClickListener(this));
        this.avatarView.setOnLongClickListener(new MainLongClickListener(this));
        this.feedbackView.setOnClickListener(new MainFeedBackClickListener(this));
    }

    @Override
    public void onEvent(Event event) {
        if (103 == event.type) {
            loadUserInfo();
        }
    }

    private void setDebugMode(boolean debug) {
        Logger.setEnabled(debug);
        DebugHelper.setEnabled(debug);
        // Logs through android.util.Log directly, so this line prints even when Logger is
        // disabled.
        Log.d("setDebugMode = ", debug + "");
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then ActivityNavigator exits the app.
        super.onBackPressed();
        ActivityNavigator.getInstance().exitApp();
    }
}
