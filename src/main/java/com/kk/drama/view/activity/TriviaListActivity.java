/*
 * Pages through a set of trivia news items in a pull-to-refresh list. start() stores the ids in
 * the static newsIds before launching. loadData creates the loader and requests page pageIndex of
 * size pageSize, and each response goes to a callback built with that page's index and size.
 * Pulling up from the end of the list is the only refresh gesture, and error and loading states
 * are sent to a handler after 100 ms.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.view.adapter.TriviaAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshListView;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

public class TriviaListActivity extends BaseActivity {

    PullToRefreshListView listView;
    TriviaAdapter adapter;
    /**
     * Static, so start() can hand the news ids ("typeId|resId" joined with commas) to the new
     * instance. The value is shared by every instance and stays after the screen closes.
     */
    static String newsIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trivia_list);
        initTitleBar(1, "花絮列表", 0);
    }

    @Override
    protected void initViews() {
        multiStateView = (MultiStateView) findViewById(R.id.mine_multiStateView);
        errorSettingView = (TextView) multiStateView
                .getView(MultiStateView.ViewState.ERROR).findViewById(
                        R.id.error_setting);
        // The first five characters, "请检查网络".length(), are grey (0 to 5) and the last two up to
        // length 7 are red.
        SpannableString networkError = new SpannableString("请检查网络设置");
        networkError.setSpan(
                new ForegroundColorSpan(KKDApp.getContext().getResources()
                        .getColor(R.color.common_color_grey)), 0,
                "请检查网络".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        networkError.setSpan(
                new ForegroundColorSpan(KKDApp.getContext().getResources()
                        .getColor(R.color.common_color_red)), "请检查网络".length(),
                networkError.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorSettingView.setText(networkError);

        listView = (PullToRefreshListView) multiStateView.findViewById(R.id.trivia_list);
        adapter = new TriviaAdapter(this);
        listView.setAdapter(adapter);
        // The list that loaded items go into is created here, before loadData starts the first
        // request.
        triviaList = new ArrayList<>();
        // Only the pull-up gesture at the end of the list starts a refresh, which
        // TriviaRefreshListener handles.
        listView.setMode(Mode.PULL_FROM_END);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
    }

    @Override
    protected void loadData() {
        controller = new DramaNewsLoader();
        // With the starting values this asks for page 0 with 10 items, using the ids stored by
        // start().
        loadTrivia(newsIds, pageIndex, pageSize);
    }

    @Override
    protected void bindListeners() {
        listView.setOnRefreshListener(new TriviaRefreshListener(this));
        listView.setOnItemClickListener(new TriviaItemOpenListener(this));
        multiStateView.getView(ViewState.ERROR).findViewById(R.id.error_reply)
                .setOnClickListener(new TriviaRetryClickListener(this));
        errorSettingView.setOnClickListener(new TriviaSettingsClickListener(this));
    }

    private TextView errorSettingView;
    MultiStateView multiStateView;
    /**
     * Items requested per page.
     */
    int pageSize = 10;
    /**
     * Page to request next; the first load uses 0.
     */
    int pageIndex = 0;
    List<ObjectNewsData> triviaList;
    private DramaNewsLoader controller;

    public static void start(Context from, String newsIds) {
        Intent intent = new Intent(from, TriviaListActivity.class);
        // Stored before startActivity, so the new instance's loadData can read it.
        TriviaListActivity.newsIds = newsIds;
        from.startActivity(intent);
    }

    Handler handler = new TriviaViewStateHandler(this);

    void showStateDelayed(MultiStateView.ViewState state) {
        Message message = new Message();
        message.obj = state;
        // The state travels as message.obj and reaches TriviaViewStateHandler 100 ms later.
        handler.sendMessageDelayed(message, 100);
    }

    void loadTrivia(String newsIds, int pageIndex, int pageSize) {
        // The callback is built with the same page index and size as the request, so the response
        // is handled against the page it was asked for.
        controller.loadNews(newsIds, pageIndex,
                pageSize, new TriviaListLoadCallback(this, pageIndex, pageSize));
    }

}
