package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.drama.dao.LookDao;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.DramaItem;
import com.kk.drama.view.activity.AtlasImagesActivity;
import com.kk.drama.view.activity.CommentListActivity;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.activity.TitbitsDetailActivity;
import com.kk.drama.view.activity.TriviaListActivity;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.drama.R;

import org.junit.Test;

public class TriviaTest extends AppTestCase {

    /**
     * Inserts six watched items so the mine tab reaches its content state and offers the link to
     * the trivia list.
     */
    private static TriviaListActivity openFromMineTab() {
        for (String resId : new String[]{"KS0iLWM=", "KS0iLWQ=", "KS0iLWU=", "KS0iLWY=", "KS0iLWc=", "KS0iLWg="}) {
            DramaItem item = new DramaItem();
            item.resId = resId;
            item.time = "2026";
            LookDao.getInstance().insertLook(item);
        }
        MainActivity main = launch(MainActivity.class, null);
        MultiStateView mine = (MultiStateView) main.findViewById(R.id.mine_multiStateView);
        waitFor("the mine tab", () -> mine.getViewState() == ViewState.CONTENT);
        main.findViewById(R.id.titbits_more).performClick();
        TriviaListActivity trivia = (TriviaListActivity) next(main);
        waitFor("the trivia", () -> list(trivia).getAdapter().getCount() > 0);
        return trivia;
    }

    private static ListView list(android.app.Activity a) {
        return (ListView) a.findViewById(R.id.trivia_list);
    }

    /**
     * Builds a fresh row from the adapter instead of reading a laid-out child, so positions off
     * screen work too.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theTriviaListPagesByTenAndGreysWhatWasRead() {
        TriviaListActivity trivia = openFromMineTab();
        ListView list = list(trivia);
        // The first page holds ten items. Row 0 uses the three-thumbnail layout and row 1 the
        // single thumbnail.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.trivia_item_three_thumb).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.trivia_item_thumb).getVisibility());
        assertTrue(texts(row(list, 2)).startsWith("夜巡官的戏服重达十斤|剧集日报|评论 |0|"));
        // Selecting the last row and dragging up reaches the list's end. That loads a next page of
        // three, so 10 + 3 = 13.
        list.setSelection(9);
        settle();
        drag(list, 400, 50);
        waitFor("the next page", () -> list.getAdapter().getCount() == 13);

        TextView title = (TextView) row(list, 2).findViewById(R.id.trivia_item_content);
        assertEquals(trivia.getResources().getColor(R.color.common_color_black), title.getCurrentTextColor());
        row(list, 2).performClick();
        assertEquals("TitbitsDetailActivity", nextScreen(trivia));
        // getView builds a new row, so the title is fetched again to see it turn grey once read.
        title = (TextView) row(list, 2).findViewById(R.id.trivia_item_content);
        assertEquals(trivia.getResources().getColor(R.color.common_color_grey), title.getCurrentTextColor());
    }

    @Test
    public void aDramasTriviaComeFromItsPageAndFailuresShowTheErrorViewOrAToast() {
        DramaDetailActivity detail = DramaDetailTest.openDrama(DramaDetailTest.CHANGAN);
        detail.findViewById(R.id.dramadetail_trivia_more_view).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The server goes down only after the intent is captured, so the drama page itself has
        // already loaded.
        serverDown();
        TriviaListActivity down = launch(TriviaListActivity.class, intent);
        MultiStateView state = (MultiStateView) down.findViewById(R.id.mine_multiStateView);
        waitFor("the error view", () -> state.getViewState() == ViewState.ERROR);
        serverUp();
        // The error view's retry reloads, and this drama's own list holds five items.
        state.getView(ViewState.ERROR).findViewById(R.id.error_reply).performClick();
        waitFor("the retry", () -> list(down).getAdapter().getCount() == 5);

        TriviaListActivity all = openFromMineTab();
        // The first page is already loaded, so only the next page fails, giving a toast rather
        // than the error view.
        serverDown();
        ListView list = list(all);
        list.setSelection(9);
        settle();
        drag(list, 400, 50);
        waitFor("the toast", () -> "获取花絮失败".equals(toast()));
    }

    private TitbitsDetailActivity openTitbit(int position) {
        TriviaListActivity trivia = openFromMineTab();
        row(list(trivia), position).performClick();
        TitbitsDetailActivity titbit = (TitbitsDetailActivity) next(trivia);
        MultiStateView state = (MultiStateView) titbit.findViewById(R.id.multiStateView);
        waitFor("the titbit", () -> state.getViewState() == ViewState.CONTENT);
        // Lets layout finish so the page's texts can be read.
        settle();
        return titbit;
    }

    @Test
    public void aTitbitShowsItsStoryPicturesAndComments() {
        TitbitsDetailActivity titbit = openTitbit(0);
        String page = texts(titbit.findViewById(R.id.listview_tibits));
        // Titbit 0 has pictures and shows the prompt to open them. Titbit 2 has none.
        assertTrue(page, page.startsWith("《长安夜话》片场探班：灯笼道具有三百盏|剧集日报  1小时前|点击图片查看图集|"));

        titbit.findViewById(R.id.show_images).performClick();
        AtlasImagesActivity atlas = (AtlasImagesActivity) next(titbit);
        ViewPager pager = (ViewPager) atlas.findViewById(R.id.atlas_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1 / 3", ((TextView) atlas.findViewById(R.id.atlas_page)).getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3 / 3", ((TextView) atlas.findViewById(R.id.atlas_page)).getText().toString());
        atlas.findViewById(R.id.atlas_close).performClick();
        assertTrue(atlas.isFinishing());
    }

    @Test
    public void aTitbitWithoutPicturesShowsItsStory() {
        TitbitsDetailActivity titbit = openTitbit(2);
        String page = texts(titbit.findViewById(R.id.listview_tibits));
        assertTrue(page, page.startsWith("夜巡官的戏服重达十斤|剧集日报  ") && page.contains("夜巡官的戏服重达十斤。"));
    }

    @Test
    public void aTitbitsMoreCommentsFooterStaysSingleWhenItsCommentsReload() {
        CommentTest.signIn();
        // The page shows three comments inline and the footer counts the rest. Four posted here
        // plus one below make five, so "more 2".
        for (int i = 0; i < 4; i++) {
            DramaApi.postComment((short) 11, DramaDetailTest.CHANGAN, "花絮评论" + i, (short) 84, "1");
        }
        TitbitsDetailActivity titbit = openTitbit(0);
        ListView comments = (ListView) titbit.findViewById(R.id.listview_tibits);
        // The footer must be added once. The reload on return must not add a second one.
        waitFor("the footer", () -> comments.getFooterViewsCount() == 1);
        TextView more = (TextView) comments.getAdapter().getView(comments.getAdapter().getCount() - 1, null, comments)
                .findViewById(R.id.comments_more);
        more.performClick();
        CommentListActivity list = (CommentListActivity) next(titbit);
        ListView listed = (ListView) list.findViewById(R.id.comment_list_view);
        int count = listed.getAdapter().getCount();
        ((EditText) list.findViewById(R.id.comment_list_edit)).setText("再说一句");
        list.findViewById(R.id.comment_list_send).performClick();
        waitFor("the post", () -> listed.getAdapter().getCount() == count + 1);
        // Going back from the comment list reloads the titbit's comments and updates the footer
        // text.
        list.onBackPressed();
        waitFor("the reload", () -> "更多2条评论>>".equals(more.getText().toString()));
        assertEquals(1, comments.getFooterViewsCount());
    }

    @Test
    public void aTitbitsCommentsArePostedRepliedToAndListed() {
        TitbitsDetailActivity titbit = openTitbit(0);
        EditText box = (EditText) titbit.findViewById(R.id.tibits_list_edit);
        long t = android.os.SystemClock.uptimeMillis();
        // Without a login, a touch on the box opens the login screen instead of editing.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("LoginActivity", nextScreen(titbit));

        CommentTest.signIn();
        for (int i = 1; i <= 4; i++) {
            box.setText("花絮评论" + i);
            titbit.findViewById(R.id.tibits_list_send).performClick();
            // The lambda needs an effectively final copy of i.
            int count = i;
            waitFor("comment " + i, () -> texts(titbit.findViewById(R.id.listview_tibits)).contains("花絮评论" + count));
        }
        assertTrue(texts(titbit.findViewById(R.id.title_bar)).contains("评论 4"));

        ListView list = (ListView) titbit.findViewById(R.id.listview_tibits);
        // The reply link on row 1 targets that comment, so the next send posts a reply to it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_comment_list_reply_num).performClick();
        box.setText("回得好");
        titbit.findViewById(R.id.tibits_list_send).performClick();
        waitFor("the reply", () -> texts(list).contains("QQ剧迷：回得好|"));

        // A fresh launch with the same intent reads the comments as stored. Four comments leave
        // "more 1".
        TitbitsDetailActivity again = (TitbitsDetailActivity) launch(TitbitsDetailActivity.class, titbit.getIntent());
        ListView comments = (ListView) again.findViewById(R.id.listview_tibits);
        waitFor("its comments", () -> comments.getFooterViewsCount() == 1);
        View footer = comments.getAdapter().getView(comments.getAdapter().getCount() - 1, null, comments);
        assertEquals("更多1条评论>>", ((TextView) footer.findViewById(R.id.comments_more)).getText().toString());
        footer.findViewById(R.id.comments_more).performClick();
        Intent more = shadowOf(again).getNextStartedActivity();
        // The more-comments intent carries the titbit's child type 84 and child id "1".
        assertEquals((short) 84, more.getShortExtra("childTypeId", (short) 0));
        assertEquals("1", more.getStringExtra("childResId"));
        again.findViewById(R.id.title_bar_message).performClick();
        assertEquals("CommentListActivity", nextScreen(again));
    }
}
