package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.dao.FailedCommentDao;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.event.EventListener;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.CommentDataSet;
import com.kk.drama.view.activity.CommentListActivity;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.CommentList;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class CommentTest extends AppTestCase {
    static final String CHANGAN = DramaDetailTest.CHANGAN;

    /** Signs in with a QQ account, as LoginActivity does once the SDK has answered. */
    static void signIn() {
        // The nickname given here is the author name that later assertions look for in posted
        // rows.
        UserManager.getInstance().login("3", "qq-42", "token", null, "0", "QQ剧迷", null, null, "女", "中国", "深圳",
                "广东", null, null);
        // Login finishes off the test thread, so the wait lets the next post see a signed-in user.
        waitFor("the sign-in", () -> UserManager.getInstance().isLoggedIn());
    }

    static CommentListActivity openComments(String resId, short childType, String childId) {
        // Type 11 is fixed. The child type and id pick the list: (short) -1 with "-1" gives the
        // drama-wide list the tests call top, while (short) 92 with "1001" gives the episode list
        // the tests post into.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("typeId", (short) 11).putExtra("resId", resId)
                .putExtra("childTypeId", childType).putExtra("childResId", childId);
        CommentListActivity list = launch(CommentListActivity.class, intent);
        MultiStateView state = (MultiStateView) list.findViewById(R.id.comment_multiStateView);
        // Leaving LOADING only means the first answer came. settle then gives two more seconds, so
        // later updates land before any assertion.
        waitFor("the comments", () -> state.getViewState() != ViewState.LOADING);
        settle();
        return list;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.comment_list_view);
    }

    /** The row at a position, bound as the list binds it. */
    private static View row(Activity a, int position) {
        ListView list = list(a);
        // A null convertView binds a new row on every call, so the result shows the adapter's data
        // now; a row taken earlier does not change later.
        return list.getAdapter().getView(position, null, list);
    }

    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.comment_list_edit)).setText(text);
        a.findViewById(R.id.comment_list_send).performClick();
    }

    @Test
    public void theDetailPagePreviewsHotCommentsElseTheNewestAndPostsFromItsBox() {
        // A drama with no comments on the server, as the empty preview text it waits for shows.
        DramaDetailActivity empty = DramaDetailTest.openDrama("KS0iLWU=");
        waitFor("the empty preview", () -> "我来写一句".equals(((TextView) empty.findViewById(R.id.dramadetail_comments_count)).getText().toString()));

        EditText box = (EditText) empty.findViewById(R.id.comment_list_edit);
        long t = android.os.SystemClock.uptimeMillis();
        // A raw ACTION_DOWN on the box stands in for a tap; signed out, it opens LoginActivity
        // rather than letting the user type.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("LoginActivity", nextScreen(empty));

        signIn();
        box.setText("第一条评论");
        empty.findViewById(R.id.comment_list_send).performClick();
        waitFor("the post", () -> "评论发送成功".equals(toast()));
        // A successful post from the detail page also opens the comment list.
        assertEquals("CommentListActivity", nextScreen(empty));
        // Event 106 carrying 1 is what the list sends when left, as
        // postingAndReplyingFromTheListAndBackTellsTheCount checks. On it the preview reloads and,
        // with no hot comments, titles itself as newest.
        EventBus.getInstance().dispatch(new Event(106, 1));
        waitFor("the newest comments", () -> "最新评论".equals(((TextView) empty.findViewById(R.id.dramadetail_comments_title)).getText().toString()));
        // texts joins each visible text with "|", so a posted row reads author, "刚刚", then the
        // body.
        assertTrue(texts(empty.findViewById(R.id.dramadetail_comments_list)).contains("QQ剧迷|刚刚|第一条评论|"));

        empty.findViewById(R.id.dramadetail_comments_more_view).performClick();
        assertEquals("CommentListActivity", nextScreen(empty));
    }

    @Test
    public void theDetailPageRepliesToAComment() {
        signIn();
        DramaDetailActivity detail = DramaDetailTest.openDrama(CHANGAN);
        ListView preview = (ListView) detail.findViewById(R.id.dramadetail_comments_list);
        // Tapping a preview row's reply count makes the next send a reply to that comment.
        preview.getAdapter().getView(1, null, preview).findViewById(R.id.item_comment_list_reply_num).performClick();
        ((EditText) detail.findViewById(R.id.comment_list_edit)).setText("同问");
        detail.findViewById(R.id.comment_list_send).performClick();
        waitFor("the reply", () -> "回复成功".equals(toast()));
        // A reply shows on its comment's row as the replier's name, "：", then the text.
        assertTrue(texts(preview.getAdapter().getView(1, null, preview)).contains("QQ剧迷：同问|"));
    }

    @Test
    public void theListShowsHotThenNewestPagesByCursorAndRefreshes() {
        signIn();
        // Twenty-two posts on one episode, more than the first page holds, which the count of 20
        // below shows.
        for (int i = 0; i < 22; i++) {
            DramaApi.postComment((short) 11, CHANGAN, "评论" + i, (short) 92, "1001");
        }
        CommentListActivity episode = openComments(CHANGAN, (short) 92, "1001");
        assertEquals(20, list(episode).getCount());
        // Newest comes first, so the last post, "评论21", is row 0.
        assertTrue(texts(row(episode, 0)).contains("评论21"));
        // Selecting row 19 puts the list at its bottom. The drag from 400 up to 50 is then a
        // pull-up, which loads the two remaining rows, ending with the oldest, "评论0".
        list(episode).setSelection(19);
        settle();
        drag(list(episode), 400, 50);
        waitFor("the next page", () -> list(episode).getCount() == 22);
        assertTrue(texts(row(episode, 21)).contains("评论0"));

        // The top list opens with the seeded hot comment. The episode's latest post at row 2 shows
        // that its newest section also takes comments made on episodes.
        CommentListActivity top = openComments(CHANGAN, (short) -1, "-1");
        assertTrue(texts(row(top, 0)).contains("剧情太抓人了"));
        assertTrue(texts(row(top, 2)).contains("评论21"));
        // Posted around the activity, so only a refresh can show it. The pull-down from 50 to 400
        // at row 0 makes one, and the new comment then heads the newest section at row 2.
        DramaApi.postComment((short) 11, CHANGAN, "新来的", (short) -1, "-1");
        list(top).setSelection(0);
        settle();
        drag(list(top), 50, 400);
        waitFor("the refresh", () -> list(top).getAdapter().getCount() > 2 && texts(row(top, 2)).contains("新来的"));
    }

    @Test
    public void withoutCommentsOrServerTheListSaysSo() {
        // With no comments the inner state view goes EMPTY, showing just its two lines of text.
        CommentListActivity none = openComments("KS0iLWU=", (short) -1, "-1");
        assertEquals(ViewState.EMPTY, ((MultiStateView) none.findViewById(R.id.center_multiStateView)).getViewState());
        assertEquals("还没有评论|赶快来发一句，接受万众点赞|", texts(((MultiStateView) none.findViewById(R.id.center_multiStateView)).getView(ViewState.EMPTY)));

        // With the server stopped the first load fails, so the outer state view shows ERROR. Its
        // settings button starts the system settings action.
        server.stop();
        CommentListActivity down = openComments(CHANGAN, (short) -1, "-1");
        MultiStateView state = (MultiStateView) down.findViewById(R.id.comment_multiStateView);
        assertEquals(ViewState.ERROR, state.getViewState());
        down.findViewById(R.id.error_setting).performClick();
        assertEquals("android.settings.SETTINGS", nextScreen(down));
    }

    @Test
    public void postingAndReplyingFromTheListAndBackTellsTheCount() {
        List<Event> heard = new ArrayList<Event>();
        EventListener listener = heard::add;
        // Registered before the list opens, so the listener hears what the list sends when left.
        EventBus.getInstance().register(listener, 106);
        CommentListActivity comments = openComments(CHANGAN, (short) -1, "-1");
        EditText box = (EditText) comments.findViewById(R.id.comment_list_edit);
        long t = android.os.SystemClock.uptimeMillis();
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Signed out, both touching the box and tapping a reply count open LoginActivity.
        assertEquals("LoginActivity", nextScreen(comments));
        row(comments, 0).findViewById(R.id.item_comment_list_reply_num).performClick();
        assertEquals("LoginActivity", nextScreen(comments));

        signIn();
        int count = list(comments).getCount();
        // Text of only spaces is not posted: after settling, the row count is unchanged.
        send(comments, "   ");
        settle();
        assertEquals(count, list(comments).getCount());
        send(comments, "我也来说");
        waitFor("the new comment", () -> list(comments).getCount() == count + 1);
        // The new comment lands at row 2, at the head of the newest section below the hot rows.
        assertTrue(texts(row(comments, 2)).contains("QQ剧迷|刚刚|我也来说|"));

        row(comments, 0).findViewById(R.id.item_comment_list_reply_num).performClick();
        // A reply tap turns the hint into "回复" plus the comment author. An ACTION_UP on the list
        // then restores the default hint, "我也说一句".
        assertEquals("回复追剧小能手", box.getHint().toString());
        long u = android.os.SystemClock.uptimeMillis();
        list(comments).dispatchTouchEvent(android.view.MotionEvent.obtain(u, u, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("我也说一句", box.getHint().toString());

        ListView replies = (ListView) row(comments, 0).findViewById(R.id.item_comment_list_reply_list);
        // Clicking item 1 of a comment's reply list aims the reply at that reply's author, so the
        // text shows prefixed with "回复" and that name.
        replies.performItemClick(null, 1, 1);
        send(comments, "是的");
        waitFor("the reply", () -> texts(row(comments, 0)).contains("QQ剧迷：回复追剧小能手 是的|"));

        // After one comment and one reply, leaving by back sends exactly one event 106, carrying
        // 1.
        comments.onBackPressed();
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).data);
    }

    @Test
    public void rowsLikeOnceLoadMoreRepliesAndRetryFailedComments() {
        signIn();
        CommentListActivity comments = openComments(CHANGAN, (short) -1, "-1");
        TextView agree = (TextView) row(comments, 1).findViewById(R.id.item_comment_list_agree_num);
        agree.performClick();
        // The seeded like count goes from 5 to 6. A second tap, even on a freshly bound row, only
        // shows the already-liked toast.
        waitFor("the like", () -> "6".equals(agree.getText().toString()));
        row(comments, 1).findViewById(R.id.item_comment_list_agree_num).performClick();
        assertEquals("你赞过了", toast());

        row(comments, 0).findViewById(R.id.item_comment_list_reply_more).performClick();
        // The more-replies button loads the older reply into the comment's row and then hides
        // itself.
        waitFor("the older reply", () -> texts(row(comments, 0)).contains("长安看客：同感，等更新等得好辛苦。|"));
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.item_comment_list_reply_more).getVisibility());

        // With the address dead the comment still appears, marked failed, and is stored in
        // FailedCommentDao under type "11", the drama, and the "-1" child ids.
        serverDown();
        int count = list(comments).getCount();
        send(comments, "发不出去");
        waitFor("the failed comment", () -> list(comments).getCount() == count + 1);
        View failed = row(comments, 2);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.item_comment_list_faild).getVisibility());
        assertEquals(1, FailedCommentDao.getInstance().queryFailedComments("11", CHANGAN, "-1", "-1", 0).size());

        serverUp();
        // A new list, with the server back, shows the stored failed comment at row 2. Tapping its
        // marker resends it; once the store is empty, the marker turns INVISIBLE.
        CommentListActivity later = openComments(CHANGAN, (short) -1, "-1");
        assertTrue(texts(row(later, 2)).contains("发不出去"));
        row(later, 2).findViewById(R.id.item_comment_list_faild).performClick();
        waitFor("the resend", () -> FailedCommentDao.getInstance().queryFailedComments("11", CHANGAN, "-1", "-1", 0).isEmpty());
        assertEquals(View.INVISIBLE, row(later, 2).findViewById(R.id.item_comment_list_faild).getVisibility());
    }

    @Test
    public void aCommentShowsTheRepliesLoadedWhenItCountsMore() {
        // A comment counting 5 replies but carrying 1 keeps that one and is flagged as having more
        // replies.
        CommentList page = new CommentList();
        CommentList.CommentData comment = new CommentList.CommentData();
        comment.rep_cnt = 5;
        comment.replayDataList.list.add(new CommentList.CommentReplyData());
        page.commentList.add(comment);
        CommentDataSet shown = new CommentDataSet();
        shown.setPage(page, 2);
        assertEquals(1, shown.comments.get(0).replies.size());
        assertTrue(shown.comments.get(0).hasMoreReplies);
    }
}
