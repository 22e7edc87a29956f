/*
 * Lists the trivia news of one drama and pages through it when the user pulls up at the end of the
 * list. onCreateView inflates the layout, finds the views, wires the helper listeners and starts
 * the first request. Every request goes through loadPage, whose PlayDataCallback appends the
 * results and advances pageIndex. View-state changes are posted to PlayViewStateHandler with a
 * delay instead of being applied at once. The listeners and the callback read and write the
 * package-visible fields newsList, adapter, pageIndex and multiStateView as shared state.
 */
package com.kk.drama.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.view.adapter.TriviaAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshListView;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.List;

public class PlayFragment extends Fragment {
    private DramaNewsLoader loader;
    MultiStateView multiStateView;
    PullToRefreshListView playList;
    TriviaAdapter adapter;

    private TextView errorSettingView;


    /**
     * Items asked for per request; PlayDataCallback compares each result's size with this to
     * detect the last page.
     */
    int pageSize = 10;
    /**
     * Offset of the next item to request; PlayDataCallback sets it to page plus size after each
     * success.
     */
    int pageIndex = 0;
    List<ObjectNewsData> newsList;
    Handler viewStateHandler = new PlayViewStateHandler(this);

    /**
     * Drama id passed to every loadPage call; this class reads it but never assigns it.
     */
    String dramaId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_play, container, false);
        // initViews has to come first, because initListeners uses playList and errorSettingView,
        // and the callback that loadData starts uses multiStateView and adapter.
        initViews(rootView);
        initListeners();
        loadData();
        return rootView;
    }

    private void initViews(View rootView){
        multiStateView =  (MultiStateView) rootView.findViewById(R.id.multiStateView);

        View errorView = multiStateView.getView(MultiStateView.ViewState.ERROR);
        errorSettingView = (TextView)errorView.findViewById(R.id.error_setting);

        playList = (PullToRefreshListView)multiStateView.findViewById(R.id.play_list);
        playList.getRefreshableView().setHeaderDividersEnabled(false);

        adapter = new TriviaAdapter(getActivity());
        playList.setAdapter(adapter);
        // Only pulling from the end is enabled, so the list loads more items but is never
        // refreshed from the top; PlayRefreshListener's pull-down method is empty.
        playList.setMode(Mode.PULL_FROM_END);

        String errorStr = "请检查网络设置";

        SpannableString spannableString = new SpannableString(errorStr);
        // The 5-character prefix, indices 0 to 5, is coloured grey and the remaining 2 characters
        // are coloured red, so the settings part stands out.
        spannableString.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_grey)), 0, "请检查网络".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_red)), "请检查网络".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        errorSettingView.setText(spannableString);
    }

    private void loadData(){
        // A new list and loader are made on each onCreateView, so a recreated view starts from an
        // empty list; pageIndex is not reset here.
        newsList = new ArrayList<>();
        loader = new DramaNewsLoader();
        loadPage(dramaId, pageIndex, pageSize);
    }

    private void initListeners(){
        playList.setOnItemClickListener(new PlayItemClickListener(this));

        playList.setOnRefreshListener(new PlayRefreshListener(this));

        multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_reply).setOnClickListener(new PlayRetryClickListener(this));

        errorSettingView.setOnClickListener(new PlayErrorSettingClickListener(this));
    }

    /**
     * Each request gets its own callback that remembers the page and size it asked for, so the
     * next offset comes from the request and not from the current pageIndex.
     */
    final void loadPage(String dramaId, int page, int pageSize) {
        loader.loadNews(dramaId, page, pageSize , new PlayDataCallback(this, page, pageSize));
    }

    /**
     * States are delivered after 200 ms. PlayViewStateHandler applies a state and then clears the
     * rest of its queue, so among several states posted within the delay only the first to arrive
     * is applied.
     */
    void showViewState(MultiStateView.ViewState state){
        Message msg = viewStateHandler.obtainMessage();
        msg.obj = state;
        viewStateHandler.sendMessageDelayed(msg, 200L);
    }

}
