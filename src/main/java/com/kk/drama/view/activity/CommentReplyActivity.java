/*
 * Shows the activity_comment_reply layout; the view, argument and listener hooks are left empty.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;

import com.kookong.drama.R;

public class CommentReplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadArguments() {

    }

    @Override
    protected void bindListeners() {

    }
}
