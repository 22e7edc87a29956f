/*
 * An About screen that opens through ActivityNavigator with no extras and sets its layout and
 * title in onCreate. BaseActivity then finds the info view and attaches the long-press and click
 * listeners to the info text, the logo and the QQ entry.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.kk.drama.util.ActivityNavigator;
import com.kookong.drama.R;

/**
 * About the app: what it is, how to reach its makers, and (on a long press) its build.
 */
public class AboutActivity extends BaseActivity {
    TextView infoView;

    public static void start(Context context) {
        ActivityNavigator.getInstance().startActivity(context, AboutActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar(1, "关于", 0);
    }

    @Override
    protected void initViews() {
        // Kept in a field so initListeners, which BaseActivity runs after initViews, can attach to
        // it.
        this.infoView = (TextView) findViewById(R.id.about_info);
    }

    @Override
    protected void initListeners() {
        // Each listener is given this activity to act on.
        this.infoView.setOnLongClickListener(new AboutBuildLongClickListener(this));
        findViewById(R.id.about_logo).setOnLongClickListener(new AboutLongClickListener(this));
        findViewById(R.id.about_qq).setOnClickListener(new AboutQqClickListener(this));
    }
}
