package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.kk.drama.dao.LookDao;
import com.kk.drama.event.EventBus;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kk.drama.view.activity.EpiChooseActivity;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DramaDetailTest extends AppTestCase {
    /**
     * A seeded drama with a long introduction, 24 episodes and comments.
     */
    static final String CHANGAN = "KS0iLWM=";

    static DramaDetailActivity openDrama(String resId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class).putExtra("resId", resId);
        DramaDetailActivity detail = launch(DramaDetailActivity.class, intent);
        MultiStateView state = (MultiStateView) detail.findViewById(R.id.multiStateView);
        // Returns once the first load ends either way; callers check CONTENT or ERROR themselves.
        waitFor("the drama's page", () -> state.getViewState() != ViewState.LOADING);
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void thePageShowsTheDramaItsRolesStillsTriviaAndComments() {
        DramaDetailActivity detail = openDrama(CHANGAN);
        assertEquals("主演：林远 苏晚 周牧 陈青", text(detail, R.id.dramadetail_charactor));
        assertEquals("3821人在追", text(detail, R.id.dramadetail_afterplay_num));
        assertEquals("3条评论", text(detail, R.id.dramadetail_comment_num));
        assertEquals("类型：古装 悬疑", text(detail, R.id.dramadetail_cate));
        // Three role rows, each followed by a text showing 0.
        assertEquals("沈砚 - 林远 饰|0|阿离 - 苏晚 饰|0|裴三 - 周牧 饰|0|", texts(detail.findViewById(R.id.dramadetail_role_list)));
        // Four stills and three trivia items, with the more-trivia link shown.
        assertEquals(4, ((AdapterView<?>) detail.findViewById(R.id.dramadetail_stills_list)).getAdapter().getCount());
        assertEquals(3, ((AdapterView<?>) detail.findViewById(R.id.dramadetail_trivia_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dramadetail_trivia_more_view).getVisibility());
        assertEquals("热门评论", text(detail, R.id.dramadetail_comments_title));
        assertEquals("更多1条评论>>", text(detail, R.id.dramadetail_comments_count));
    }

    @Test
    public void aLongIntroductionExpandsAndCollapses() {
        DramaDetailActivity detail = openDrama(CHANGAN);
        // Collapsed, the introduction ends in "...". Tapping the title expands it to the full text
        // and shows the icon; tapping the introduction view restores exactly the short text.
        String shortText = text(detail, R.id.dramadetail_introduction);
        assertTrue(shortText.endsWith("..."));
        detail.findViewById(R.id.dramadetail_desc_title).performClick();
        assertTrue(text(detail, R.id.dramadetail_introduction).endsWith("被写进了故事里。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dramadetail_introduction_icon).getVisibility());
        detail.findViewById(R.id.dramadetail_introduction_view).performClick();
        assertEquals(shortText, text(detail, R.id.dramadetail_introduction));

        // A drama with a short introduction: after the title tap its text is shown whole, with no
        // ellipsis.
        DramaDetailActivity shortOne = openDrama("KS0iLWQ=");
        shortOne.findViewById(R.id.dramadetail_desc_title).performClick();
        assertEquals("从渔船到货轮，海港小城的许家三代人守着一间杂货铺，见证了码头的兴衰。", text(shortOne, R.id.dramadetail_introduction));
    }

    @Test
    public void rolesStillsAndTriviaOpenTheirScreens() {
        DramaDetailActivity detail = openDrama(CHANGAN);
        ((android.view.ViewGroup) detail.findViewById(R.id.dramadetail_role_list)).getChildAt(1).performClick();
        Intent role = shadowOf(detail).getNextStartedActivity();
        // A role tap passes the role's child index as "position".
        assertEquals(1, role.getIntExtra("position", -1));
        AdapterView<?> stills = (AdapterView<?>) detail.findViewById(R.id.dramadetail_stills_list);
        stills.performItemClick(stills.getChildAt(2), 2, 2);
        // A still click passes its position under BUNDLE_DETAIL_STILL_POSITION.
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("BUNDLE_DETAIL_STILL_POSITION", -1));
        detail.findViewById(R.id.dramadetail_trivia_more_view).performClick();
        assertEquals("TriviaListActivity", nextScreen(detail));
    }

    @Test
    public void theEpisodeGridOpensTheReaderOrTheChooserAndFollowsTheDrama() {
        // MainActivity is started first and stays alive, so following a drama later can be seen to
        // update its mine tab.
        MainActivity main = launch(MainActivity.class, null);
        MultiStateView mine = (MultiStateView) main.findViewById(R.id.mine_multiStateView);
        waitFor("the empty mine tab", () -> mine.getViewState() == ViewState.EMPTY);

        DramaDetailActivity detail = openDrama(CHANGAN);
        GridView grid = (GridView) detail.findViewById(R.id.detail_epi_grid);
        // With 24 episodes the grid shows 1 to 10, a "..." cell, then 24.
        assertEquals("1|2|3|4|5|6|7|8|9|10|...|24|", texts(grid));
        // Cell 2 opens the reader with epi "3", the position plus one as text.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals("DramaReaderActivity", reader.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("3", reader.getStringExtra("epi"));
        // Opening an episode follows the drama: a LookDao record appears and the live mine tab
        // switches to CONTENT listing the title.
        waitFor("the drama to be followed", () -> LookDao.getInstance().queryLook(CHANGAN) != null);
        waitFor("the mine tab to show it", () -> mine.getViewState() == ViewState.CONTENT);
        assertTrue(texts(main.findViewById(R.id.good_grid_view)).contains("长安夜话"));

        // Cell 10, the "..." cell, opens the chooser starting at episode 11.
        grid.performItemClick(grid.getChildAt(10), 10, 10);
        Intent choose = shadowOf(detail).getNextStartedActivity();
        assertEquals(11, choose.getIntExtra("START_EPI", -1));

        // After a read record for episode 3 and an event 102, episode 3's cell binds in the
        // epi_text_last color.
        EpisodeReadRecords.saveReadRecord(CHANGAN, 3);
        EventBus.getInstance().post(102);
        TextView three = (TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.adapter_grid_epi_bt);
        assertEquals(detail.getResources().getColor(R.color.epi_text_last), three.getCurrentTextColor());
    }

    @Test
    public void theChooserListsEveryEpisodeAndOpensTheReader() {
        DramaDetailActivity detail = openDrama(CHANGAN);
        GridView grid = (GridView) detail.findViewById(R.id.detail_epi_grid);
        grid.performItemClick(grid.getChildAt(10), 10, 10);
        EpiChooseActivity choose = (EpiChooseActivity) next(detail);
        GridView all = (GridView) choose.findViewById(R.id.epi_choose_grid);
        // The chooser lists all 24 episodes, and position 15 opens the reader at "16".
        assertEquals(24, all.getAdapter().getCount());
        all.performItemClick(null, 15, 15);
        assertEquals("16", shadowOf(choose).getNextStartedActivity().getStringExtra("epi"));
    }

    @Test
    public void withoutNetworkOrServerThePageShowsItsErrorViewAndRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so the retry below can restore it.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        DramaDetailActivity offline = openDrama(CHANGAN);
        MultiStateView state = (MultiStateView) offline.findViewById(R.id.multiStateView);
        // With no active network the page shows ERROR. Once the network is restored, the error
        // view's retry button reloads it to CONTENT.
        assertEquals(ViewState.ERROR, state.getViewState());
        shadowOf(cm).setActiveNetworkInfo(connected);
        state.getView(ViewState.ERROR).findViewById(R.id.error_reply).performClick();
        waitFor("the retry", () -> state.getViewState() == ViewState.CONTENT);

        // With the server stopped the page ends in ERROR, and its settings button starts the
        // system settings action.
        server.stop();
        DramaDetailActivity down = openDrama(CHANGAN);
        assertEquals(ViewState.ERROR, ((MultiStateView) down.findViewById(R.id.multiStateView)).getViewState());
        down.findViewById(R.id.error_setting).performClick();
        assertEquals("android.settings.SETTINGS", nextScreen(down));
    }
}
