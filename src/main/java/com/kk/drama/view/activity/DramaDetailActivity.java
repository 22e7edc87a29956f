/*
 * Shows one drama's detail page for the id passed by start(), and lets the user reply to its
 * comments. loadData clears the drama's update marker, checks whether it is saved in LookDao, and
 * requests a bundle of detail, stills, trivia and comment responses. onTaskResult routes each
 * result by its task key, and handleAllData fills every section before switching the
 * MultiStateView to content through the handler. EventBus events 102 and 106 refresh the episode
 * read state and reload the newest comments. Scrolling reveals a reply footer whose target comment
 * is tracked in commentIndex and replyIndex.
 */
package com.kk.drama.view.activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.KKDApp;
import com.kk.drama.api.CommentApi;
import com.kk.drama.api.DramaDetailRequest;
import com.kk.drama.api.DramaNewsLoader;
import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentDataSet;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ImageLoader;
import com.kk.drama.util.Logger;
import com.kk.drama.util.NetworkUtils;
import com.kk.drama.util.PageNumbers;
import com.kk.drama.util.StringUtils;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.util.UiUtils;
import com.kk.drama.view.adapter.CommentActionListener;
import com.kk.drama.view.adapter.CommentListAdapter;
import com.kk.drama.view.adapter.EpisodeGridAdapter;
import com.kk.drama.view.adapter.StillsAdapter;
import com.kk.drama.view.adapter.TriviaAdapter;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kk.drama.view.widget.HorizontalListView;
import com.kk.drama.view.widget.HorizontalListView.Orientation;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kk.drama.view.widget.NotScrollGridView;
import com.kk.drama.view.widget.NotScrollListView;
import com.kk.drama.view.widget.ScrollViewEx;
import com.kookong.app.data.yueju.CommentList;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;
import com.kookong.app.data.yueju.DramaDetailData;
import com.kookong.app.data.yueju.DramaDetailData.CharInfo;
import com.kookong.app.data.yueju.ObjectNewsList;
import com.kookong.app.data.yueju.StillsData;
import com.kookong.drama.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommentActionListener so the CommentListAdapter created in bindComments can report
 * reply taps back to onReplyClicked and onReplyItemClicked.
 */
public class DramaDetailActivity extends BaseHttpTaskActivity implements CommentActionListener {
	private ScrollViewEx scrollContainer; // 演出详情容器
	MultiStateView multiStateView; // 数据加载状态栏

	// 演出详情 演出简介
	private TextView actorsView; // 主演
	private TextView afterPlayView; // 追演
	private TextView categoryView; // 类型
	private TextView commentCountView; // 评论数
	private View commentsLine;// 评论的线
	private TextView descTitleView; // 简介标题
	TextView introductionView; // 简介
	private View introductionLayout;
	View introductionIcon; // 简介前的图标
	private LinearLayout roleList; // 角色列表
	private View triviaMoreView; // 幕后花边查看更多
	private View commentFooter;
	EditText commentEdit;
	Button sendButton;
	private View commentLine;// 评论边的线

	private View commentsMoreView;// 评论查看更多
	private View noCommentsView;// 没有评论
	private TextView commentsCountView;

	private ImageView thumbView;
	NotScrollGridView episodeGrid; // 分集列表
	private HorizontalListView stillsList; // 剧照列表
	private NotScrollListView triviaList; // 幕后花絮列表
	private NotScrollListView commentsList; // 评论列表
	TextView commentsTitleView; // 评论的标题

	/**
	 * Read episodes, keyed by the episode number as text and mapped to the parsed number.
	 * bindEpisodes and event 102 only ever add entries here, so read marks accumulate.
	 */
	private Map<String, Integer> selectedEpisodes = new HashMap<String, Integer>();
	/**
	 * Filled from data.len only when the locally recorded latest episode is behind the server's
	 * latest episode.
	 */
	Map<String, Integer> specialEpisodes = new HashMap<String, Integer>();
	/**
	 * Episode numbers from data.men + 1 up to data.aen, e.g. men 10 and aen 12 give keys "11" and
	 * "12".
	 */
	Map<String, Integer> laterEpisodes = new HashMap<String, Integer>();
	String[] episodeLabels;

	public int currentEpisode;
	/**
	 * Resource type sent with every detail and comment request, and also used as the prefix of the
	 * news key in requestDetail.
	 */
	private final short resType = 11;
	private int episodeCount;

	private List<ObjectNewsList.ObjectNewsData> triviaItems = new ArrayList<ObjectNewsList.ObjectNewsData>();
	DramaNewsLoader detailLoader = new DramaNewsLoader();
	CommentApi commentRequest = new CommentApi();
	/**
	 * Backs the comment list: bindComments clears and refills it, and onReplySent inserts replies
	 * into it.
	 */
	CommentDataSet commentData = new CommentDataSet();

	String resId;
	EpisodeGridAdapter episodeAdapter;

	private CommentListAdapter commentAdapter;
	DramaDetailData detailData;
	private DramaDetailRequest detailRequest = new DramaDetailRequest();
	/**
	 * True when LookDao already holds a record for resId. It decides whether fresh detail data is
	 * written back in handleAllData or on KEY_DETAIL_SAVED.
	 */
	boolean cached;

	private TextView errorSettingView;

	/**
	 * Scroll offset of the comment area, compared in updateFooterVisibility to decide when the
	 * reply footer appears.
	 */
	int commentPosition; // 评论区在滚动容器中的位置

	/**
	 * Receives the ViewState messages sent by postViewState.
	 */
	Handler handler = new DetailStateHandler(this);

	public static void start(Context context, String resId) {
		Intent intent = new Intent(context, DramaDetailActivity.class);
		// loadData reads the id back under the same "resId" key.
		intent.putExtra("resId", resId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event types registered here are the ones onEvent handles; any other type falls
		// through to super.onEvent.
		EventBus.getInstance().register(this, 102);
		EventBus.getInstance().register(this, 106);
		setContentView(R.layout.activity_drama_detail);
		// No name is known yet; bindInfo calls initTitleBar again with the drama's name once
		// detail arrives.
		initTitleBar(1, null, 0);
	}

	@Override
	protected void initViews() {
		multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
		View errorView = multiStateView.getView(ViewState.ERROR);
		errorSettingView = (TextView) errorView.findViewById(R.id.error_setting);
		// 设置出错文字颜色
		SpannableString errorText = new SpannableString("请检查网络设置");
		errorText.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources()
				.getColor(R.color.common_color_grey)), 0, "请检查网络".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorText.setSpan(new ForegroundColorSpan(KKDApp.getContext().getResources()
				.getColor(R.color.common_color_red)), "请检查网络".length(), errorText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		errorSettingView.setText(errorText);

		scrollContainer = (ScrollViewEx) multiStateView.findViewById(R.id.dramadetail_scroll_container);
		scrollContainer.setComputeScrollDeltaToGetChildRectOnScreen(false);
		thumbView = (ImageView) multiStateView.findViewById(R.id.dramadetail_thumb);
		actorsView = (TextView) multiStateView.findViewById(R.id.dramadetail_charactor);

		afterPlayView = (TextView) multiStateView.findViewById(R.id.dramadetail_afterplay_num);
		categoryView = (TextView) multiStateView.findViewById(R.id.dramadetail_cate);
		commentCountView = (TextView) multiStateView.findViewById(R.id.dramadetail_comment_num);
		commentsLine = multiStateView.findViewById(R.id.dramadetail_comments_line);
		episodeGrid = (NotScrollGridView) multiStateView.findViewById(R.id.detail_epi_grid);
		roleList = (LinearLayout) multiStateView.findViewById(R.id.dramadetail_role_list);
		descTitleView = (TextView) multiStateView.findViewById(R.id.dramadetail_desc_title);
		introductionView = (TextView) multiStateView.findViewById(R.id.dramadetail_introduction);
		stillsList = (HorizontalListView) multiStateView.findViewById(R.id.dramadetail_stills_list);
		triviaList = (NotScrollListView) multiStateView.findViewById(R.id.dramadetail_trivia_list);
		commentsList = (NotScrollListView) multiStateView.findViewById(R.id.dramadetail_comments_list);
		noCommentsView = multiStateView.findViewById(R.id.dramadetail_no_comments);
		commentsCountView = (TextView) multiStateView.findViewById(R.id.dramadetail_comments_count);
		commentsMoreView = multiStateView.findViewById(R.id.dramadetail_comments_more_view);
		commentsTitleView = (TextView) multiStateView.findViewById(R.id.dramadetail_comments_title);
		introductionLayout = multiStateView.findViewById(R.id.dramadetail_introduction_view);
		introductionIcon = multiStateView.findViewById(R.id.dramadetail_introduction_icon);
		triviaMoreView = multiStateView.findViewById(R.id.dramadetail_trivia_more_view);
		// 评论的底部相关
		commentFooter = multiStateView.findViewById(R.id.comment_list_footer);
		// The reply footer starts hidden and is shown only by updateFooterVisibility once the
		// comment area scrolls into range.
		commentFooter.setVisibility(View.GONE);
		commentEdit = (EditText) multiStateView.findViewById(R.id.comment_list_edit);
		sendButton = (Button) multiStateView.findViewById(R.id.comment_list_send);
		commentLine = multiStateView.findViewById(R.id.comment_list_line);
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void loadData() {
		Intent intent = getIntent();
		if (intent != null) {
			resId = intent.getStringExtra("resId");
			// 更新
			if (UpdateDramaDao.getInstance().queryUpdateCount(resId) > 0) {
				UpdateDramaDao.getInstance().deleteUpdate(resId);
				EventBus.getInstance().post(104);
			}
			// 收藏
			if (LookDao.getInstance().queryLook(resId) != null) {
				cached = true;
			} else {
				cached = false;
			}
			// 请求详情
			requestDetail();
		}
	}

	/**
	 * 发送详情请求
	 */
	final void requestDetail() {
		if (NetworkUtils.isConnected()) {
			// The news key joins the resource type and id with a bar, e.g. type 11 and id "42"
			// give "11|42".
			detailRequest.load(resType, resId, resType + "|" + resId, DramaDetailActivity.this);
		} else {
			// Offline, no request is made and the error view with its retry and settings links is
			// shown.
			postViewState(ViewState.ERROR);
		}
	}

	/**
	 * 绑定分集视图
	 */
	private void bindEpisodes(DramaDetailData data) {
		// Last read episode, read list, stored episode count and stored latest episode, all kept
		// per resId by EpisodeReadRecords.
		currentEpisode = EpisodeReadRecords.getLastReadEpisode(resId);
		String[] read = EpisodeReadRecords.getReadEpisodes(resId);
		int aen = EpisodeReadRecords.getEpisodeCount(resId);
		int men = EpisodeReadRecords.getLatestEpisode(resId);
		for (String epi : read) {
			// Empty entries are skipped; every other entry must parse as an integer.
			if (!TextUtils.isEmpty(epi))
				selectedEpisodes.put(epi, Integer.parseInt(epi));
		}

		episodeCount = data.aen;

		// If the server's latest episode is ahead of the stored one, episodes in data.len are
		// marked special and those after data.men are marked later. Otherwise later episodes are
		// marked only when the stored episode count is below the server's. Example: stored men 8,
		// server men 10 and aen 12 marks data.len plus 11 and 12.
		if (men < data.men) {
			if (data.len != null && data.len.size() > 0) {
				for (Integer epi : data.len) {
					specialEpisodes.put(epi + "", epi);
				}
			}
			if (data.men < data.aen) {
				for (int i = data.men + 1; i <= data.aen; i++) {
					laterEpisodes.put(i + "", i);
				}
			}
		} else {
			if (aen < data.aen) {
				if (data.men < data.aen) {
					for (int i = data.men + 1; i <= data.aen; i++) {
						laterEpisodes.put(i + "", i);
					}
				}
			}
		}

		// With no episodes no adapter is created and episodeAdapter stays null, which onEvent
		// checks before updating it.
		if (episodeCount > 0) {
			episodeLabels = PageNumbers.buildPageLabels(episodeCount, currentEpisode);

			episodeAdapter = new EpisodeGridAdapter(episodeLabels, currentEpisode, selectedEpisodes,
					specialEpisodes, laterEpisodes, data);

			episodeGrid.setAdapter(episodeAdapter);
		} else {
			episodeGrid.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * 绑定信息
	 */
	private void bindInfo(DramaDetailData data) {
		initTitleBar(1, data.name, 0);

		if (!TextUtils.isEmpty(data.turl)) {

			ImageLoader.getInstance().load(thumbView, data.turl);
		}

		// Joins at most the first five actors with spaces, e.g. seven actors show only five, and
		// setLength drops the trailing space.
		if (data.acts.size() > 0) {
			int len = Math.min(5, data.acts.size());
			StringBuilder actorBuilder = new StringBuilder();
			for (int i = 0; i < len; i++) {
				actorBuilder.append(data.acts.get(i)).append(" ");
			}
			actorBuilder.setLength(actorBuilder.length() - 1);
			actorsView.setText("主演：" + actorBuilder.toString().trim());
		}

		afterPlayView.setText(data.fn + "人在追");
		commentCountView.setText(data.cn + "条评论");

		// Every category is joined, not just the first five, with the trailing space dropped the
		// same way.
		if (data.cate.size() > 0) {
			StringBuffer cates = new StringBuffer();
			for (int i = 0; i < data.cate.size(); i++) {
				cates.append(data.cate.get(i)).append(" ");
			}
			cates.setLength(cates.length() - 1);
			categoryView.setText("类型：" + cates.toString().trim());
		}

		// Text over 120 characters is cut to its first 120, trimmed, and given "..." (e.g. 300
		// characters show 120 plus the ellipsis). Tag 0 is set on the view, and the expand and
		// collapse listeners receive the full data to restore it.
		if (data.desc.length() > 120) {
			introductionView.setText(data.desc.substring(0, 120).trim() + "...");
			introductionView.setTag(0);

			descTitleView.setOnClickListener(new DescExpandClickListener(this, data));
			introductionLayout.setOnClickListener(new DescCollapseClickListener(this, data));
		} else {
			descTitleView.setOnClickListener(null); // 取消展开点击
			introductionView.setText(data.desc.trim());
		}
	}

	/**
	 * 绑定角色
	 */
	private void bindRoles(DramaDetailData data) {
		// One inflated row per character is appended to roleList in list order.
		if (data.chars.size() > 0) {
			for (int i = 0; i < data.chars.size(); i++) {
				roleList.addView(createRoleView(data, i));
			}
		}
	}

	/**
	 * 绑定剧照
	 */
	private void bindStills(StillsData data) {
		// An empty stills list leaves the horizontal list with no adapter and no click listener.
		if (data.list.size() > 0) {
			StillsAdapter adapter = new StillsAdapter(this, data.list);
			stillsList.setAdapter(adapter);
			stillsList.setOrientation(Orientation.HORIZONTAL);
			stillsList.setOnItemClickListener(new StillsItemClickListener(this, data));
		}
	}

	/**
	 * 绑定幕后花絮
	 */
	private void bindTrivia(ObjectNewsList data) {
		// Shows at most three trivia items and reveals the "more" view only when there are over
		// three, e.g. five items show the first three.
		if (data.list.size() > 3) {
			triviaMoreView.setVisibility(View.VISIBLE);
			TriviaAdapter adapter = new TriviaAdapter(data.list.subList(0, 3), this);
			triviaList.setAdapter(adapter);
		} else {
			TriviaAdapter adapter = new TriviaAdapter(data.list, this);
			triviaList.setAdapter(adapter);
		}
	}

	/**
	 * 绑定评论
	 */
	private void bindComments(CommentList data, int type) {
		// type 1 means hot comments and 0 means newest; either way the old page is cleared before
		// the new page is stored, and a fresh adapter is bound.
		if (data.commentList.size() > 0) {
			if (type == 1) {
				commentsTitleView.setText("热门评论");
				commentData.clear();
			} else {
				commentsTitleView.setText("最新评论");
				commentData.clear();
			}
			commentsList.setVisibility(View.VISIBLE);
			commentsLine.setVisibility(View.VISIBLE);
			noCommentsView.setVisibility(View.GONE);
			commentData.setPage(data, 2);
			commentAdapter = new CommentListAdapter(this, this);
			commentsList.setAdapter(commentAdapter);
			commentAdapter.setSource(commentData.comments, resType, resId, (short) -1, "-1");
			// The "more" link counts the comments not yet shown, e.g. total 25 with 10 loaded
			// gives 15. INVISIBLE keeps the row's space when nothing remains.
			if (data.commentList.size() < data.total) {
				commentsMoreView.setVisibility(View.VISIBLE);
				commentsCountView.setText("更多" + (data.total - data.commentList.size()) + "条评论>>");
			} else {
				// 查看更多空余值
				commentsMoreView.setVisibility(View.INVISIBLE);
			}
		} else {
			// An empty hot list triggers a newest-comment request, which returns through
			// onTaskResult as KEY_NEW_COMMENTS. An empty newest list shows the no-comments view
			// with a write prompt instead.
			if (type == 1) {
				commentRequest.loadNewComments(resType, resId, null, 3, "true", this);
			} else {
				commentsLine.setVisibility(View.INVISIBLE);
				noCommentsView.setVisibility(View.VISIBLE);
				commentsMoreView.setVisibility(View.VISIBLE);
				commentsCountView.setText("我来写一句");
			}
		}
	}

	@Override
	protected void initListeners() {
		View errorView = multiStateView.getView(ViewState.ERROR);
		errorView.findViewById(R.id.error_reply).setOnClickListener(new DramaDetailRetryListener(this));
		errorSettingView.setOnClickListener(new DramaDetailSettingsListener(this));
		sendButton.setOnClickListener(new CommentSendListener(this));
		scrollContainer.setOnScrollListener(new DramaDetailScrollListener(this));
		commentEdit.setOnTouchListener(new DramaDetailTouchListener(this));
		commentEdit.addTextChangedListener(new ReplyTextWatcher(this));
		triviaMoreView.setOnClickListener(new TriviaClickListener(this));
		// 查看更多
		commentsMoreView.setOnClickListener(new CommentClickListener(this));
		episodeGrid.setOnItemClickListener(new DetailEpisodeItemClickListener(this));
	}

	/**
	 * Reply target: index of the comment in commentData.comments, and index of the reply inside
	 * it, or -1 when replying to the comment itself.
	 */
	int commentIndex = -1;
	int replyIndex = -1;

	/**
	 * 提交评论成功
	 */
	void onReplySent(ApiResponse response) {
		// On failure nothing changes. On success the input is cleared, the keyboard hidden, and
		// the returned reply inserted under the comment at commentIndex before the list is
		// redrawn.
		if (response.isSuccess()) {
			commentEdit.setText("");
			ToastUtils.show("回复成功");
			DeviceUtils.hideKeyboard(this, commentEdit);
			CommentReplyData replyData = (CommentReplyData) response.getData();
			commentData.addReplyAt(replyData, commentIndex);
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 创建角色View
	 */
	private View createRoleView(final DramaDetailData data, final int index) {
		CharInfo charData = data.chars.get(index);
		// Inflated without a parent; roleList.addView in bindRoles supplies it.
		View convertView = getLayoutInflater().inflate(R.layout.adapter_role_item, null);
		ImageView picView = (ImageView) convertView.findViewById(R.id.character_pic);
		TextView nameView = (TextView) convertView.findViewById(R.id.character_name);
		TextView likeNumView = (TextView) convertView.findViewById(R.id.character_like_num);

		// Characters without an image URL get the default picture; others load the URL expanded by
		// StringUtils.fullImageUrl.
		if (TextUtils.isEmpty(charData.turl)) {
			picView.setImageResource(R.drawable.default_picture);
		} else {
			ImageLoader.getInstance().load(picView, StringUtils.fullImageUrl(charData.turl));
		}
		// Shows the character name, then the actor name followed by "饰", e.g. "A - B 饰".
		nameView.setText(charData.cn + " - " + charData.an + " 饰");
		likeNumView.setText(charData.ln + "");
		convertView.setOnClickListener(new CharacterClickListener(this, index, data));
		return convertView;
	}

	@Override
	public void onTaskResult(ApiResponse response) {
		String apiKey = response.getTaskKey();
		// The keys are tested one after another rather than as alternatives, so each response is
		// matched against every branch.
		if (apiKey == DramaDetailRequest.KEY_ALL_DATA) {
			@SuppressWarnings("unchecked")
			HashMap<String, ApiResponse> data = (HashMap<String, ApiResponse>) response.getData();
			// An empty result map is treated as total failure and shows the error view.
			if (data.size() == 0) {
				postViewState(ViewState.ERROR);
			} else {
				handleAllData(data);
			}
		}
		if (apiKey == CommentApi.KEY_HOT_COMMENTS) {
			if (response.isSuccess() && response.getData() != null) {
				CommentList data = (CommentList) response.getData();
				bindComments(data, 1);
			} else {
				Logger.debug("get hotComment faild：" + response.getRespMsg());
			}
		}
		if (apiKey == CommentApi.KEY_NEW_COMMENTS) {
			if (response.isSuccess() && response.getData() != null) {
				CommentList data = (CommentList) response.getData();
				bindComments(data, 0);
			} else {
				Logger.debug("get newComment faild：" + response.getRespMsg());
			}
		}
		// After the detail is stored by the loader, a drama not yet saved is written to LookDao
		// and event 101 is posted. The flag is then set so the save is not repeated.
		if (DramaNewsLoader.KEY_DETAIL_SAVED.equals(apiKey)) {
			if (!cached) {
				// 如果没有收藏
				LookDao.getInstance().saveDramaDetail(detailData);
				EventBus.getInstance().post(101);
			}
			cached = true;
		}
	}

	/**
	 * 回复评论时的事件回调
	 */
	@Override
	public void onReplyClicked(int position) {
		// Opens the keyboard and names the comment's author in the hint. replyIndex -1 marks a
		// reply to the comment itself rather than to one of its replies.
		DeviceUtils.toggleKeyboard(this);
		commentEdit.setHint("回复" + commentData.comments.get(position).data.uname);
		commentEdit.requestFocus();
		commentIndex = position;
		replyIndex = -1;
	}

	/**
	 * 回复回复的回调函数
	 */
	@Override
	public void onReplyItemClicked(int position, int posItem) {
		DeviceUtils.toggleKeyboard(this);
		// The hint uses the author of reply posItem within comment position, and both indexes are
		// kept for the send.
		commentEdit.setHint("回复"
				+ commentData.comments.get(position).data.replayDataList.list.get(posItem).uname);
		commentEdit.requestFocus();
		commentIndex = position;
		replyIndex = posItem;
	}

	@Override
	public void onEvent(Event e) {
		switch (e.type) {
		// Event 102 re-reads the last read episode, rebuilds the page labels, adds newly read
		// episodes and pushes the result to the grid adapter.
		case 102:
			currentEpisode = EpisodeReadRecords.getLastReadEpisode(resId);
			episodeLabels = PageNumbers.buildPageLabels(episodeCount, currentEpisode);
			String[] rs = EpisodeReadRecords.getReadEpisodes(resId);
			for (String epi : rs) {
				if (!TextUtils.isEmpty(epi))
					selectedEpisodes.put(epi, Integer.parseInt(epi));
			}
			// 无分集时没有分集适配器
			if (episodeAdapter != null) {
				episodeAdapter.setEpisodes(currentEpisode, episodeLabels);
			}
			break;
		// Event 106 reloads the newest comments, and the result is bound through onTaskResult.
		case 106:
			commentRequest.loadNewComments(resType, resId, null, 3, "true", this);
			break;
		default:
			break;
		}
		super.onEvent(e);
	}

	/**
	 * 更新评论框的显示隐藏状态
	 */
	void updateFooterVisibility(int scrollY) {
		Logger.debug("scrollY " + scrollY + " mCommentPosition " + commentPosition);
		int[] screen = DeviceUtils.getScreenSize();
		// The footer shows once screen height plus scroll offset, minus 300dp, passes
		// commentPosition. Example: height 1920, scrollY 400 and 300dp = 900px give 1420, which is
		// past a commentPosition of 1300.
		if ((screen[1] + scrollY - UiUtils.dpToPx(300.0F)) > commentPosition) {
			// Layout is changed only on a visibility change, not on every scroll event. The 40dp
			// bottom margin keeps the scroll content clear of the footer.
			if (commentFooter.getVisibility() != View.VISIBLE) {
				Logger.debug("--------------------show");
				commentFooter.setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				params.bottomMargin = UiUtils.dpToPx(40.0F);
				scrollContainer.setLayoutParams(params);
			}
		} else {
			// 隐藏评论框
			if (commentFooter.getVisibility() == View.VISIBLE) {
				Logger.debug("--------------------show");
				commentFooter.setVisibility(View.GONE);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				// Hiding the footer also removes the margin so the content reaches the bottom edge
				// again.
				params.bottomMargin = 0;
				scrollContainer.setLayoutParams(params);
			}
		}
	}

	private void postViewState(ViewState state) {
		// The ViewState travels in message.obj to DetailStateHandler, so the state change runs
		// from the handler's queue rather than inline.
		Message message = handler.obtainMessage();
		message.obj = state;
		handler.sendMessageDelayed(message, 0L);
	}

	private void handleAllData(HashMap<String, ApiResponse> data) {
		Logger.debug("dealAllData-----");
		// The detail, stills and trivia responses are each bound independently, so one failed part
		// leaves the others displayed.
		ApiResponse apiResponse = data.get(DramaNewsLoader.KEY_DETAIL);
		if (apiResponse.isSuccess() && apiResponse.getData() != null) {
			DramaDetailData detailData = (DramaDetailData) apiResponse.getData();
			this.detailData = detailData;
			bindInfo(detailData);
			bindRoles(detailData);
			// bindEpisodes runs after bindInfo and bindRoles and needs resId, which loadData set
			// before the request was sent.
			bindEpisodes(detailData);

			// A drama already saved has its stored record refreshed with the new detail, and event
			// 101 announces the change.
			if (cached) {
				// 如果收藏过
				LookDao.getInstance().saveDramaDetail(this.detailData);
				EventBus.getInstance().post(101);
			}
		}
		apiResponse = data.get(DramaNewsLoader.KEY_STILLS);
		if (apiResponse.isSuccess() && apiResponse.getData() != null) {
			StillsData stillsData = (StillsData) apiResponse.getData();
			bindStills(stillsData);
		}
		apiResponse = data.get(DramaNewsLoader.KEY_TRIVIA);
		if (apiResponse.isSuccess() && apiResponse.getData() != null) {
			ObjectNewsList list = (ObjectNewsList) apiResponse.getData();
			bindTrivia(list);
		}
		// Hot comments are used when their key is present; otherwise the newest-comment response
		// is bound instead.
		if (data.containsKey(CommentApi.KEY_HOT_COMMENTS)) {
			apiResponse = data.get(CommentApi.KEY_HOT_COMMENTS);
			if (apiResponse.isSuccess() && apiResponse.getData() != null) {
				CommentList commentData = (CommentList) apiResponse.getData();
				bindComments(commentData, 1);
			}
		} else {
			apiResponse = data.get(CommentApi.KEY_NEW_COMMENTS);
			if (apiResponse.isSuccess() && apiResponse.getData() != null) {
				CommentList commentData = (CommentList) apiResponse.getData();
				bindComments(commentData, 0);
			}
		}
		// 如果当前视图状态不是CONTENT
		if (multiStateView.getViewState() != ViewState.CONTENT) {
			postViewState(ViewState.CONTENT);
		}
	}
}
