/*
 * Shows the comment list for a resource, or for a child resource when a child type is given, and
 * lets the user post comments and replies. loadArguments reads the extras written by start,
 * attaches the adapter and either schedules the error state or calls loadFirstPage. Every network
 * result comes back through onTaskResult, which tells requests apart by task key, merges pages
 * into commentStore and pushes its list to the adapter. The cursor field is shared state: empty
 * means the next new-comments page replaces the list, and non-empty means it is appended. When a
 * comment or reply was posted, leaving dispatches event 106 with the number posted.
 */
package com.kk.drama.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.drama.KKDApp;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentDataSet;
import com.kk.drama.api.CommentApi;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.Logger;
import com.kk.drama.util.NetworkUtils;
import com.kk.drama.util.OnBackListener;
import com.kk.drama.view.adapter.CommentActionListener;
import com.kk.drama.view.adapter.CommentListAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshListView;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.CommentList;
import com.kookong.drama.R;

public class CommentListActivity extends BaseHttpTaskActivity implements OnBackListener,CommentActionListener{

    /**
     * Reply target: the index into commentStore.comments, set by onReplyClicked or
     * onReplyItemClicked and read when the reply result arrives; -1 means no target.
     */
    int replyIndex = -1;
    int replyChildIndex = -1;

    /**
     * typeId and resId identify the top-level resource and are used for hot comments and for
     * top-level new-comment pages.
     */
    short typeId;

    String resId;

    /**
     * A value of -1, as written by the shorter start overloads, selects top-level mode in
     * loadArguments.
     */
    short childTypeId;

    String childResId;

    /**
     * Set only by loadFirstPage (0 for top level, 2 for a child resource) and passed to every
     * commentStore page and comment call.
     */
    private int requestType;

    /**
     * 指定滚动的位置.
     **/
    private int scrollPosition;

    CommentApi commentApi = new CommentApi();

    CommentDataSet commentStore = new CommentDataSet();

    /**
     * 下一页的游标
     **/
    String cursor;

    MultiStateView multiStateView;

    private MultiStateView centerStateView;

    private TextView errorText;


    private TextView emptyTitleView;

    private TextView emptyInfoView;

    PullToRefreshListView commentListView;

    private CommentListAdapter commentAdapter;

    EditText editText;

    Button sendButton;

    private View rootView;

    private View footerView;

    View lineView;

    private int pendingTag = Integer.MIN_VALUE;

    /**
     * A new-comments page shorter than this ends paging, so it must match the size sent to
     * loadNewComments.
     */
    private int pageSize = 20;

    private boolean isTopLevel = false;

    /**
     * 评论是否加载过
     **/
    private boolean loaded;

    /**
     * Cursor returned with the latest page; restored into cursor when a first-page request fails,
     * so the next request continues from it.
     */
    private String lastTime;

    /**
     * The shorter overloads pass child type -1 with child id "-1" for top-level mode and scroll
     * position 0, which means no scrolling.
     */
    public static void start(short typeId,String resId,Context c){
        start(typeId,resId,(short) -1,"-1",0,c);
    }

    public static void start(short typeId,String resId,int scrollPosition,Context c){
        start(typeId,resId,(short) -1,"-1",scrollPosition,c);
    }

    public static void start(short typeId,String resId,short childTypeId,String childResId,Context c){
        start(typeId,resId,childTypeId,childResId,0,c);
    }

    /**
     * The Bundle keys must match those read in loadArguments; "position" is read with a default of
     * 0.
     */
    public static void start(short typeId,String resId,short childTypeId,String childResId,int scrollPosition,Context c){
        Intent intent = new Intent(c, CommentListActivity.class);
        Bundle b = new Bundle();
        b.putShort("typeId", typeId);
        b.putString("resId", resId);
        b.putShort("childTypeId", childTypeId);
        b.putString("childResId", childResId);
        b.putInt("position", scrollPosition);
        intent.putExtras(b);
        c.startActivity(intent);
    }

    /**
     * Set by any post or reply result, successful or not; it gates the event sent when leaving.
     */
    private boolean hasChanges = false;

    /**
     * Incremented on every post-comment result, including failed ones that are stored through
     * addCommentWithSync.
     */
    private int commentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        initTitleBar(3, null, 0, this);
    }

    @Override
    protected void initViews() {

        multiStateView = (MultiStateView) findViewById(R.id.comment_multiStateView);
        errorText = (TextView) multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_setting);

        centerStateView = (MultiStateView) multiStateView.findViewById(R.id.center_multiStateView);
        emptyTitleView = (TextView)centerStateView.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.empty_title);
        emptyInfoView = (TextView)centerStateView.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.empty_info);
        emptyInfoView.setVisibility(View.VISIBLE);
        emptyTitleView.setText("还没有评论");
        emptyInfoView.setText("赶快来发一句，接受万众点赞");

        commentListView = (PullToRefreshListView) centerStateView.findViewById(R.id.comment_list_view);

        ListView listView = commentListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        commentListView.setMode(Mode.BOTH);


        editText = (EditText) multiStateView.findViewById(R.id.comment_list_edit);
        sendButton = (Button) multiStateView.findViewById(R.id.comment_list_send);
        lineView = multiStateView.findViewById(R.id.comment_list_line);

        rootView = multiStateView.findViewById(R.id.comment_list_root);
        footerView = multiStateView.findViewById(R.id.comment_list_footer);
        SpannableString errorHintStr = new SpannableString("请检查网络设置");
        // The split point is the length of the shorter prefix string, so the leading part is grey
        // and the remaining characters are red.
        errorHintStr.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_grey)), 0, "请检查网络".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorHintStr.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources().getColor(R.color.common_color_red)),"请检查网络".length(), errorHintStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorText.setText(errorHintStr);
    }

    /**
     * 初始化参数
     */
    @Override
    protected void loadArguments() {
        Intent i = getIntent();
        // Without extras, no adapter is created and nothing is loaded.
        if (i != null && i.getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            typeId = extras.getShort("typeId");
            resId = extras.getString("resId");
            childTypeId = extras.getShort("childTypeId");
            childResId = extras.getString("childResId");
            scrollPosition = extras.getInt("position",0);

            if(childTypeId == -1){
                isTopLevel = true;
            }else{
                isTopLevel = false;
            }

            commentAdapter = new CommentListAdapter(this,this);
            commentListView.setAdapter(commentAdapter);

            // The adapter gets the same parent and child identifiers as the requests, with null as
            // its first argument.
            commentAdapter.setSource(null, typeId, resId, childTypeId, childResId);

            // When offline, no request is sent and the error state appears after the handler's 200
            // ms delay.
            if (!NetworkUtils.isConnected()) {
                showStateDelayed(MultiStateView.ViewState.ERROR);
            } else {
                loadFirstPage();
            }
        }
    }

    /**
     * Resetting cursor to null marks the next NEW_COMMENTS response as a first page, which
     * replaces rather than appends. Top level requests 10 hot comments first; onTaskResult then
     * chains the first new-comment page.
     */
    final void loadFirstPage(){
        cursor = null;
        if(isTopLevel) {
            requestType = 0;
            commentApi.loadHotComments(typeId, resId, null, 10, "false", this);
        }else{
            requestType = 2;
            commentApi.loadNewComments(childTypeId, childResId, cursor, pageSize, "false", this);
        }
    }
    /**
     * Relies on cursor holding the lastTime of the previous page; a null cursor here would be
     * treated as a first page in onTaskResult.
     */
    final void loadNextPage(){
        if(isTopLevel) {
            commentApi.loadNewComments(typeId, resId, cursor, pageSize, "false", this);
        }else{
            commentApi.loadNewComments(childTypeId, childResId, cursor, pageSize, "false", this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindListeners() {
        commentListView.setOnRefreshListener(new CommentRefreshListener(this));
        editText.setOnTouchListener(new CommentTouchListener(this));
        editText.addTextChangedListener(new CommentInputWatcher(this));
        sendButton.setOnClickListener(new CommentSubmitListener(this));
        commentListView.getRefreshableView().setOnTouchListener(new ReplyClearTouchListener(this));

        multiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.error_reply).setOnClickListener(new RetryClickListener(this));
        errorText.setOnClickListener(new CommentSettingsClickListener(this));
    }

    @Override
    public void onTaskResult(ApiResponse resp) {
        String t = resp.getTaskKey();

        // The hot-comments result replaces the store with that page using page type 1. Whether or
        // not it succeeded, it then chains the first new-comments page, with cursor still null
        // from loadFirstPage.
        if (CommentApi.KEY_HOT_COMMENTS.equals(t)) {
            if(resp.isSuccess() && resp.getData() != null){
                commentStore.clear();
                commentStore.setPage((CommentList) resp.getData(), 1);
            }else{
                Logger.debug("get hotComment faild：" + resp.getRespMsg());
            }
            commentApi.loadNewComments(typeId, resId, cursor, pageSize, "false", this);

        }

        if (CommentApi.KEY_NEW_COMMENTS.equals(t)) {
            if(resp.isSuccess() && resp.getData() != null){
                CommentList body = (CommentList) resp.getData();
                // The outer view leaves the error or loading state on the first successful page.
                if(multiStateView.getViewState() != MultiStateView.ViewState.CONTENT){
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }

                // The empty state is shown only when nothing has loaded yet, the store (which may
                // hold hot comments) is empty and the page is empty too.
                if(loaded == false && commentStore.comments.size() == 0 && body.commentList.size() == 0){
                    centerStateView.setViewState(MultiStateView.ViewState.EMPTY);
                }else if(centerStateView.getViewState() != MultiStateView.ViewState.CONTENT){
                    centerStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
                loaded = true;
                //没有加载更多.
                if(body.commentList.size() < pageSize) {
                    // For example, 12 items against a page size of 20 means there are no more
                    // pages: refreshing stops and only pull-from-start remains.
                    commentListView.onRefreshComplete();
                    commentListView.setMode(Mode.PULL_FROM_START);
                }

                lastTime = body.lastTime;
                // A non-empty cursor means this page followed an earlier one, so it is appended.
                // On the first load the cursor is null, so the else branch runs and stores
                // lastTime, which sends the next page down this branch.
                if(!TextUtils.isEmpty(cursor)){
                    cursor = lastTime;
                    //加载下一页
                    commentStore.addPage(body,requestType);
                    commentAdapter.resetComments(commentStore.comments);
                }else{
                    // First page: the top level keeps the hot comments already in the store, while
                    // a child list starts empty.
                    cursor = lastTime;
                    //首次加载
                    if(isTopLevel == false){
                        commentStore.clear();
                    }
                    commentStore.loadComments(typeId,resId,String.valueOf(childTypeId),childResId,requestType);
                    commentStore.setPage(body,requestType);
                    commentAdapter.setComments(commentStore.comments);
                    //指定了评论的位置.
                    if(scrollPosition != 0){
                        // scrollPosition serves only as a flag; the target row is firstPageCount +
                        // 1. For example, with firstPageCount 10 it is row 11, placed 500 px from
                        // the top. It is reset so that later pages do not jump.
                        if(commentStore.firstPageCount == 0){
                            commentListView.getRefreshableView().setSelection(commentStore.firstPageCount +1);
                        }else{
                            commentListView.getRefreshableView().setSelectionFromTop(commentStore.firstPageCount + 1, 500);
                        }
                        scrollPosition = 0;
                    }
                }
            }else{
                // A failure with an empty cursor means a first page failed. The cursor is
                // restored, and if nothing has loaded yet, any comments already stored (such as
                // hot comments) are shown; otherwise the error state is shown.
                if(TextUtils.isEmpty(cursor)){
                    cursor = lastTime;
                    //请求第一页就失败了.
                    if(loaded == false){
                        if(commentStore.comments.size() > 0) {
                            showStateDelayed(MultiStateView.ViewState.CONTENT);
                        }else{
                            showStateDelayed(MultiStateView.ViewState.ERROR);
                        }
                    }
                }
                Logger.debug("get newComment faild：" + resp.getRespMsg());
            }

            // Scheduled 500 ms later after both successful and failed pages.
            commentListView.postDelayed(new RefreshCompleteTask(this),500);

        }

        // A posted comment is added to the store whether or not the request succeeded. On failure
        // it goes through addCommentWithSync with the resource identifiers and a true flag.
        if (CommentApi.TAG_POST_COMMENT.equals(t)) {
            hasChanges = true;
            CommentList.CommentData data = (CommentList.CommentData) resp.getData();
            if(resp.isSuccess()){
                commentStore.addComment(data, requestType);
            }else{
                commentStore.addCommentWithSync(data,requestType,true,String.valueOf(typeId),resId,String.valueOf(childTypeId),childResId);
            }
            commentCount ++;
            commentAdapter.updateComments(commentStore.comments);

            if(centerStateView.getViewState() != MultiStateView.ViewState.CONTENT){
                centerStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

            // The list moves to the same row used for scrollPosition, firstPageCount + 1, so the
            // newly posted comment is presumably in view.
            if(commentStore.firstPageCount == 0){
                commentListView.getRefreshableView().setSelection(commentStore.firstPageCount + 1);
            }else{
                commentListView.getRefreshableView().setSelectionFromTop(commentStore.firstPageCount + 1, 500);
            }
        }

        // The reply is inserted at the replyIndex captured when the reply was clicked, and
        // replyChildIndex is not used for insertion. Both indexes are cleared after success or
        // failure, so a later result without a new click uses -1.
        if(CommentApi.TAG_REPLY_COMMENT.equals(t)){
            hasChanges = true;
            if(resp.isSuccess()){
                CommentList.CommentReplyData data = (CommentList.CommentReplyData) resp.getData();
                commentStore.addReplyAt(data,replyIndex);
                commentAdapter.notifyDataSetChanged();
            }else{
                String msg = resp.getRespMsg();
                if(!TextUtils.isEmpty(msg)){
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }
            }
            replyIndex = -1;
            replyChildIndex = -1;
        }
    }

    /**
     * 回复点击.  会弹出输入键盘. 输入回复. 回复提交.
     **/
    @Override
    public void onReplyClicked(int position) {
        // position indexes commentStore.comments, and its commenter's name becomes the input hint.
        commentListView.disableResizeTemporary(true);
        InputMethodManager  im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        //强制弹出下键盘.
        im.toggleSoftInputFromWindow(editText.getWindowToken(),0,0);
        editText.setHint("回复"+commentStore.comments.get(position).data.uname);
        editText.requestFocus();
        replyIndex = position;
        replyChildIndex = -1;

    }

    @Override
    public void onReplyItemClicked(int position,int childPosition){
        // The hint uses the name from the child reply at childPosition in that comment's reply
        // list, while the reply still goes to the parent comment at position.
        commentListView.disableResizeTemporary(true);
        InputMethodManager  im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        //强制弹出下键盘.
        im.toggleSoftInputFromWindow(editText.getWindowToken(),0,0);
        editText.setHint("回复"+commentStore.comments.get(position).data.replayDataList.list.get(childPosition).uname);
        editText.requestFocus();
        replyIndex = position;
        replyChildIndex = childPosition;
    }



    /**
     * Receives the messages built by showStateDelayed, with the target ViewState in msg.obj.
     */
    Handler handler = new CommentViewStateHandler(this);


    /**
     * The 200 ms delay defers the state change through the handler instead of applying it right
     * away.
     */
    private void showStateDelayed(MultiStateView.ViewState state){
        Message msg = new Message();
        msg.obj = state;
        handler.sendMessageDelayed(msg,200);
    }



    @Override
    public void onBack() {
        DeviceUtils.hideKeyboard(this, editText);

        if(hasChanges){
            Event event = new Event(106,commentCount);
            EventBus.getInstance().dispatch(event);
        }
    }

    @Override
    protected boolean onBackKeyPressed() {

        // Sends the same event as onBack; returning false leaves the key to the default back
        // handling.
        if(hasChanges){
            Event event = new Event(106,commentCount);
            EventBus.getInstance().dispatch(event);
        }

        return false;
    }

}
