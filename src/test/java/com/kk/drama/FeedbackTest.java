package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.view.activity.AboutActivity;
import com.kk.drama.view.activity.FeedBackActivity;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.activity.VoteDetailActivity;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FeedbackTest extends AppTestCase {

    private static FeedBackActivity openFeedback() {
        MainActivity main = launch(MainActivity.class, null);
        // MainActivity signs the device in by itself; the feedback screen is opened only once a
        // user exists.
        waitFor("the device login", () -> UserManager.getInstance().getUser() != null);
        main.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = (FeedBackActivity) next(main);
        MultiStateView state = (MultiStateView) feedback.findViewById(R.id.good_multiStateView);
        waitFor("the polls", () -> state.getViewState() != ViewState.LOADING);
        return feedback;
    }

    private static View poll(FeedBackActivity feedback, int position) {
        ListView list = (ListView) feedback.findViewById(R.id.feedback_votelist);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps an option's bar, as voting is done. */
    private static void vote(View poll, int option) {
        ViewGroup options = (ViewGroup) poll.findViewById(R.id.votedetail_header_items_container);
        // A vote is a click on an option's progress bar, with the option picked by its child index
        // in the header's container.
        options.getChildAt(option).findViewById(R.id.voteoption_progressbar).performClick();
    }

    @Test
    public void pollsAreListedAndAVoteCountsOnce() {
        FeedBackActivity feedback = openFeedback();
        assertEquals("反馈", ((TextView) feedback.findViewById(R.id.title_bar_text)).getText().toString());
        String first = texts(poll(feedback, 0));
        // Before voting, options show empty percentages, 40 voters and 0 comments.
        assertTrue(first, first.startsWith("你最想看哪类新剧？|古装悬疑||都市生活||仙侠奇幻||40| 人已投票|评论 |0|"));

        vote(poll(feedback, 0), 1);
        waitFor("the vote", () -> "投票成功".equals(toast()));
        // Voting fills in the percentages and raises the voter count to 41.
        assertTrue(texts(poll(feedback, 0)).startsWith("你最想看哪类新剧？|古装悬疑|43%|都市生活|24%|仙侠奇幻|31%|41|"));
        vote(poll(feedback, 0), 0);
        // A second vote on the same poll is refused with a toast.
        assertEquals("你已经投过票了!", toast());

        // A new feedback screen still shows 41 voters and 24%, so the vote was kept on the server.
        FeedBackActivity again = openFeedback();
        assertTrue(texts(poll(again, 0)).contains("|41|"));
        assertTrue(texts(poll(again, 0)).contains("24%"));
    }

    @Test
    public void withTheServerDownTheListShowsItsErrorView() {
        MainActivity main = launch(MainActivity.class, null);
        // The address goes dead only after MainActivity starts, so the poll request alone fails
        // and the list ends in ERROR.
        serverDown();
        main.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = (FeedBackActivity) next(main);
        MultiStateView state = (MultiStateView) feedback.findViewById(R.id.good_multiStateView);
        waitFor("the error view", () -> state.getViewState() == ViewState.ERROR);
    }

    private static VoteDetailActivity openPoll(FeedBackActivity feedback, int position) {
        poll(feedback, position).findViewById(R.id.vote_item_votenum).performClick();
        VoteDetailActivity detail = (VoteDetailActivity) next(feedback);
        // settle lets the poll's page finish loading before its list is read.
        settle();
        return detail;
    }

    @Test
    public void aPollsPageVotesAndTellsTheListBehind() {
        FeedBackActivity feedback = openFeedback();
        VoteDetailActivity detail = openPoll(feedback, 1);
        ListView list = (ListView) detail.findViewById(R.id.votedetail_list);
        // The poll sits in row 0 of the page's list, and its options are voted the same way.
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(texts(header).startsWith("阅读剧情时你喜欢多大的字？|"));
        vote(header, 0);
        waitFor("the vote", () -> "投票成功".equals(toast()));
        // The vote on the poll's page also updates that poll in the list behind it, so voting
        // there again is refused.
        assertTrue(texts(poll(feedback, 1)).contains("%"));
        vote(poll(feedback, 1), 1);
        assertEquals("你已经投过票了!", toast());
    }

    @Test
    public void aPollsCommentsArePostedAfterLoginAndTheCountGoesBack() {
        FeedBackActivity feedback = openFeedback();
        VoteDetailActivity detail = openPoll(feedback, 0);
        ((EditText) detail.findViewById(R.id.comment_list_edit)).setText("想看悬疑");
        detail.findViewById(R.id.comment_list_send).performClick();
        // Signed out, send opens LoginActivity. The text stays in the box, so the send after
        // sign-in posts it without typing again.
        assertEquals("LoginActivity", nextScreen(detail));

        CommentTest.signIn();
        detail.findViewById(R.id.comment_list_send).performClick();
        waitFor("the comment", () -> "发表评论成功".equals(toast()));
        ListView list = (ListView) detail.findViewById(R.id.votedetail_list);
        // The comment becomes row 1 below the poll, and the list behind raises that poll's comment
        // count to 1.
        waitFor("the comment listed", () -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("QQ剧迷|刚刚|想看悬疑|"));
        assertTrue(texts(poll(feedback, 0)).contains("评论 |1|"));

        // Tapping the comment's reply count makes the next send a reply, which shows on the
        // comment's row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_comment_list_reply_num).performClick();
        ((EditText) detail.findViewById(R.id.comment_list_edit)).setText("同意");
        detail.findViewById(R.id.comment_list_send).performClick();
        waitFor("the reply", () -> "回复评论成功".equals(toast()));
        waitFor("the reply listed", () -> texts(list.getAdapter().getView(1, null, list)).contains("QQ剧迷：同意|"));
    }

    @Test
    public void aboutShowsTheAppAndItsContact() {
        FeedBackActivity feedback = openFeedback();
        feedback.findViewById(R.id.feedback_about).performClick();
        AboutActivity about = (AboutActivity) next(feedback);
        TextView info = (TextView) about.findViewById(R.id.about_info);
        info.performLongClick();
        // A long press turns the info text into the app's name followed by its build label.
        assertEquals("追剧：看剧情，聊好剧build1.0-1", info.getText().toString());

        // checkActivities(true) makes a start with no matching app fail, so the contact button
        // shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.about_qq).performClick();
        assertEquals("您当前的手机没有安装QQ", toast());
    }
}
