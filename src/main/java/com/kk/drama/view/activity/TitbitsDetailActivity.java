/*
 * Shows one news item above its comments. The item's title, source and relative time, first
 * picture and description fill a list header, and the comments fill the adapter below it. start()
 * passes the item as a serializable extra. loadData reads it back and requests the full item, and
 * comment posts and replies come back through onTaskResult. There they update commentSession, the
 * adapter and the title bar count. Event 106 triggers a comment load for pendingNews, and
 * showStateDelayed sends view-state changes through a handler after 200 ms.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.drama.KKDApp;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentDataSet;
import com.kk.drama.api.CommentApi;
import com.kk.drama.api.DramaTaskLoader;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.util.DateUtils;
import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.OnMessageListener;
import com.kk.drama.view.adapter.CommentListAdapter;
import com.kk.drama.view.widget.FitWidthImageView;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.CommentList.CommentData;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;
import com.kookong.drama.R;

public class TitbitsDetailActivity extends BaseHttpTaskActivity implements
		OnMessageListener {

	private View headerView;
	private FitWidthImageView imagesView;
	private TextView titleView;
	private TextView comeFromView;
	private TextView textView;
	private TextView messageView;

	View footerView;
	Button moreCommentsButton;
	CommentListAdapter adapter;

	EditText commentEdit;
	Button sendButton;
	View lineView;
	ListView listView;

	/**
	 * commentIndex and replyIndex use -1 for "not replying"; a reply result resets both to -1.
	 */
	CommentDataSet commentSession = new CommentDataSet();
	int replyIndex = -1;
	int commentIndex = -1;
	/**
	 * Passed as the title text to the title bar, and still null when onCreate uses it.
	 */
	String keyword = null;
	/**
	 * Only onEvent reads this; if it is null, event 106 does nothing.
	 */
	ObjectNewsData pendingNews;
	/**
	 * Set from the intent extra in loadData; loadNews, onTaskResult and onMessageClick all read
	 * it.
	 */
	ObjectNewsData news;
	MultiStateView multiStateView;
	private TextView errorSettingView;

	private DramaTaskLoader newsController;
	CommentApi commentController;

	public static void start(Context context, ObjectNewsData news) {
		Intent i = new Intent(context, TitbitsDetailActivity.class);
		// The key must match the one loadData reads.
		i.putExtra("ObjectNews", news);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_titbits);
		// This screen is registered as the title bar's listener, so onMessageClick receives its
		// clicks.
		initTitleBarWithListener(2, keyword, 0, this);
	}

	@Override
	protected void initViews() {
		// Registering for type 106 here is what lets onEvent receive it.
		EventBus.getInstance().register(this, 106);

		multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
		errorSettingView = (TextView) multiStateView
				.getView(MultiStateView.ViewState.ERROR).findViewById(
						R.id.error_setting);
		// The first five characters, "请检查网络".length(), are grey (span 0 to 5), and the remaining
		// two up to length 7 are red.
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

		commentEdit = (EditText) multiStateView
				.findViewById(R.id.tibits_list_edit);
		sendButton = (Button) multiStateView
				.findViewById(R.id.tibits_list_send);
		lineView = multiStateView.findViewById(R.id.tibits_list_line);
		listView = (ListView) multiStateView
				.findViewById(R.id.listview_tibits);

		// header
		headerView = View.inflate(this, R.layout.activity_titbits_header, null);
		this.titleView = (TextView) headerView.findViewById(R.id.show_title);
		comeFromView = (TextView) headerView
				.findViewById(R.id.show_comefrom);
		this.textView = (TextView) headerView.findViewById(R.id.show_text);
		imagesView = (FitWidthImageView) headerView
				.findViewById(R.id.show_images);
		messageView = (TextView) headerView.findViewById(R.id.show_message);

		// footer
		footerView = View.inflate(this, R.layout.activity_titbits_footer, null);
		moreCommentsButton = (Button) footerView.findViewById(R.id.comments_more);

		// The header is added before setAdapter, so it is list position 0 and the comments start
		// at position 1.
		listView.addHeaderView(headerView);
		adapter = new CommentListAdapter(this,
				new TitbitsReplyListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		newsController = new DramaTaskLoader();
		commentController = new CommentApi();
		news = (ObjectNewsData) getIntent().getSerializableExtra("ObjectNews");
		// The extra set by start() must be present; without it news is null and reading news.id
		// throws.
		loadNews(news.id);
	}

	@Override
	protected void bindListeners() {
		// ERROR 重新载入
		multiStateView.getView(ViewState.ERROR).findViewById(R.id.error_reply)
				.setOnClickListener(new TitbitsReloadClickListener(this));
		// ERROR 网络设置
		errorSettingView
				.setOnClickListener(new TitbitsSettingsClickListener(this));
		// 点击查看大图
		imagesView.setOnClickListener(new TitbitsAtlasClickListener(this));
		moreCommentsButton.setOnClickListener(new TitbitsCommentClickListener(this));
		commentEdit.setOnTouchListener(new TitbitsTouchLoginListener(this));
		commentEdit.addTextChangedListener(new TitbitsInputWatcher(this));
		sendButton.setOnClickListener(new TitbitsCommentSubmitListener(this));
		listView.setOnTouchListener(new TitbitsResetReplyTouchListener(this));
	}

	void loadNews(int newsId) {
		// The request uses the field news.id, so news must be set before this runs.
		newsController.loadObjectNews(news.id, new TitbitsDetailCallback(this));
	}

	void loadComments(ObjectNewsData data) {
		// The item id is sent as a string, together with 84, a null argument, 3 and "true" as
		// given.
		commentController.loadNewComments((short) 84, String.valueOf(data.id), null,
				3, "true", new TitbitsCommentCallback(this));
	}

	void bindNews(ObjectNewsData news) {
		this.titleView.setText(news.tt);
		this.comeFromView.setText(news.ve + "  " +
				DateUtils.formatRelative(news.ct));
		// textView is shown only when the item has more than one image; otherwise it keeps its
		// layout visibility.
		if (news.imgNum > 1) {
			this.textView.setVisibility(View.VISIBLE);
		}
		// pics must be non-null; only the first picture is loaded, and an empty list leaves the
		// image view as it is.
		if (news.pics.size() > 0) {
			ImageLoader.getInstance().load(imagesView, news.pics.get(0));
		}
		this.messageView.setText(news.desc);
	}

	@Override
	public void onTaskResult(ApiResponse response) {
		String apiName = response.getTaskKey();

		// A failed post is still added, through addCommentWithSync with the item's type, resId and
		// id, so it shows and is counted like a successful one.
		if (CommentApi.TAG_POST_COMMENT.equals(apiName)) {
			CommentData commentData = (CommentData) response.getData();
			if (response.isSuccess()) {
				commentSession.addComment(commentData, 2);
			} else {
				commentSession.addCommentWithSync(commentData, 2, true,
						String.valueOf(news.typeId), news.resId,
						String.valueOf(84),
						String.valueOf(news.id));
			}
			adapter.updateComments(commentSession.comments);
			// The count is raised by one whether the post succeeded or not, and the title bar is
			// redrawn with the new total.
			commentSession.total++;
			initTitleBar(2, keyword, commentSession.total);
			// Position 0 is the header, so 1 scrolls to the first comment row.
			listView.setSelection(1);
		}

		if (CommentApi.TAG_REPLY_COMMENT.equals(apiName)) {
			if (response.isSuccess()) {
				CommentReplyData newReplyData = (CommentReplyData) response
						.getData();
				// commentIndex must still point at the comment being replied to when the result
				// arrives, because it is cleared only after this.
				commentSession.addReplyAt(newReplyData, commentIndex);
				adapter.notifyDataSetChanged();
			} else {
				String errorMessage = response.getRespMsg();
				// A failure with an empty message shows no toast.
				if (!TextUtils.isEmpty(errorMessage)) {
					Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT)
							.show();
				}
			}
			// Both indices are cleared on success and on failure, so the next send is a new
			// comment.
			commentIndex = -1;
			replyIndex = -1;
		}

	}

	@Override
	public void onMessageClick() {
		// The comment list opens only for a loaded item with a non-empty resId.
		if (news != null && !TextUtils.isEmpty(news.resId)) {
			CommentListActivity.start(news.typeId, news.resId, (short) 84,
					String.valueOf(news.id), this);
		}
	}

	Handler handler = new TitbitsStateHandler(this);
	/**
	 * The state travels as message.obj and reaches TitbitsStateHandler 200 ms later.
	 */
	void showStateDelayed(MultiStateView.ViewState newsState) {
		Message message = new Message();
		message.obj = newsState;
		handler.sendMessageDelayed(message, 200);
	}

	@Override
	public void onEvent(Event event) {

		if (event.type == 106) {
			if (pendingNews != null) {
				loadComments(pendingNews);
			}
		}
	}
}
