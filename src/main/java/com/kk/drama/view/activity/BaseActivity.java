package com.kk.drama.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.event.Event;
import com.kk.drama.event.EventListener;
import com.kk.drama.util.OnBackListener;
import com.kk.drama.util.OnMessageListener;
import com.kookong.drama.R;

/**
 * Base of the app's screens. Each screen's setup runs once after its layout is set, from
 * setupContent or else once onCreate is done: its views first, then its data, then its listeners,
 * under whichever of the names below it overrides. The layout sits under a title bar that shows
 * once a title is set.
 */
public abstract class BaseActivity extends FragmentActivity implements EventListener, View.OnClickListener {
    /**
     * Keeps the setup steps from running more than once per screen.
     */
    private boolean setupDone;
    private ProgressDialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        // Every screen's layout sits in a vertical column below the title bar.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.view_title_bar, root, true);
        // Inflated against root so its layout attributes are read, but not attached; the next line
        // adds it.
        View content = inflater.inflate(layoutResID, root, false);
        // Height 0 with weight 1 makes the content fill whatever space the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after onCreate, onStart and any state restore, so screens that never
        // call setupContent are set up there.
        setupContent();
    }

    protected void setupContent() {
        // A screen that already called setupContent itself is not set up a second time.
        if (setupDone) {
            return;
        }
        setupDone = true;
        // The order is views, then data, then listeners; each stage runs both of its names, so a
        // screen may override either one.
        initViews();
        initView();
        initData();
        loadData();
        loadArguments();
        initListeners();
        initListener();
        bindListeners();
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void loadArguments() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    /** Shows the title bar with a back button and the title; count is for the titles that show one. */
    protected void initTitleBar(int style, String title, int count) {
        initTitleBar(style, title, count, (OnBackListener) null);
    }

    /** The back listener hears the title bar's back button before the screen closes. */
    protected void initTitleBar(int style, String title, int count, final OnBackListener backListener) {
        // The title bar is shown only here; without a call it is never made visible.
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_bar_text)).setText(title);
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
                // The screen finishes even when there is no listener.
                finish();
            }
        });
        TextView message = (TextView) findViewById(R.id.title_bar_message);
        // The label text is set here but made visible only by initTitleBarWithListener.
        message.setText("评论 " + count);
    }

    /** A title bar whose comments button, showing count, tells the listener. */
    protected void initTitleBarWithListener(int style, String title, int count, final OnMessageListener listener) {
        initTitleBar(style, title, count);
        View message = findViewById(R.id.title_bar_message);
        message.setVisibility(View.VISIBLE);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be given.
                listener.onMessageClick();
            }
        });
    }

    /** The name of the page, as the system shows it. */
    protected void setPageName(String name) {
        setTitle(name);
    }

    public void showLoading() {
        // One dialog is made per screen and reused.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Dismissing only a dialog that is showing makes repeat calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Handles the back key first; true when it did. */
    protected boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A subclass returns true from onBackKeyPressed to keep the screen open.
        if (!onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(Event event) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the screen is torn down, so it isn't left attached to a
        // destroyed window.
        hideLoading();
        super.onDestroy();
    }
}
