/*
 * Covers the two more-list screens. MainGoodMoreListActivity pages a recommend panel's dramas from
 * the server, and MainLookMoreListActivity pages the followed dramas stored in LookDao. Both show
 * their items in good_grid_view under main_more_multiStateView, so one pair of helpers serves
 * either screen. Paging is driven by selecting the last cell and dragging, then waiting for the
 * adapter count to grow. MainTestActivity's buttons are checked against the screens and extras
 * they start.
 */
package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.DramaItem;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.activity.MainGoodMoreListActivity;
import com.kk.drama.view.activity.MainLookMoreListActivity;
import com.kk.drama.view.activity.MainTestActivity;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.drama.R;

import org.junit.Test;

public class MoreListTest extends AppTestCase {

    private static MultiStateView state(android.app.Activity a) {
        return (MultiStateView) a.findViewById(R.id.main_more_multiStateView);
    }

    private static GridView grid(android.app.Activity a) {
        return (GridView) a.findViewById(R.id.good_grid_view);
    }

    @Test
    public void aRecommendPanelsMoreListPagesItsDramas() {
        MainActivity main = launch(MainActivity.class, null);
        MultiStateView home = (MultiStateView) main.findViewById(R.id.good_multiStateView);
        waitFor("the panels", () -> home.getViewState() == ViewState.CONTENT);
        android.view.ViewGroup panels = (android.view.ViewGroup) main.findViewById(R.id.view_container);
        // The third panel's title starts its more list, and the intent is kept so the same screen
        // can be launched again later.
        panels.getChildAt(2).findViewById(R.id.good_title_view).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        MainGoodMoreListActivity more = launch(MainGoodMoreListActivity.class, all);
        // The first page holds ten dramas, and dragging from the last cell adds two more, for 12
        // in all.
        waitFor("the first page", () -> grid(more).getAdapter().getCount() == 10);
        assertEquals("全部好剧", ((android.widget.TextView) more.findViewById(R.id.title_bar_text)).getText().toString());
        grid(more).setSelection(9);
        settle();
        drag(grid(more), 400, 50);
        waitFor("the next page", () -> grid(more).getAdapter().getCount() == 12);
        // The twelfth cell, index 11, puts its drama's resId in the detail intent.
        grid(more).getAdapter().getView(11, null, grid(more)).performClick();
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals("KS0iLW4=", detail.getStringExtra("resId"));

        panels.getChildAt(0).findViewById(R.id.good_title_view).performClick();
        // Launched again from the kept intent, the screen shows the same title and again begins
        // with ten dramas.
        MainGoodMoreListActivity recreated = launch(MainGoodMoreListActivity.class, all);
        waitFor("the recreated list", () -> grid(recreated).getAdapter().getCount() == 10);
        assertEquals("全部好剧", ((android.widget.TextView) recreated.findViewById(R.id.title_bar_text)).getText().toString());
    }

    @Test
    public void aMoreListWithTheServerDownShowsItsErrorViewAndRetries() {
        serverDown();
        MainTestActivity test = launch(MainTestActivity.class, null);
        // Opened through start from the test screen, so the list first loads while the server is
        // down.
        MainGoodMoreListActivity.start(test, 2, "正在热播");
        MainGoodMoreListActivity more = (MainGoodMoreListActivity) next(test);
        waitFor("the error view", () -> state(more).getViewState() == ViewState.ERROR);
        serverUp();
        state(more).getView(ViewState.ERROR).findViewById(R.id.error_reply).performClick();
        // After the retry, the list holds six dramas.
        waitFor("the retry", () -> grid(more).getAdapter().getCount() == 6);
        // The error view stays reachable after the retry, and its settings button starts the
        // system settings action.
        state(more).getView(ViewState.ERROR).findViewById(R.id.error_setting).performClick();
        assertEquals("android.settings.SETTINGS", nextScreen(more));
    }

    @Test
    public void theFollowedListShowsEveryDramaWithItsUpdatesOrItsEmptyView() {
        MainLookMoreListActivity none = launch(MainLookMoreListActivity.class, null);
        waitFor("the empty view", () -> state(none).getViewState() == ViewState.EMPTY);

        // Six follows with differing maxEpi; each time string ends in 6 - i, so the first gets 6
        // and the last gets 1.
        String[] ids = {"KS0iLWM=", "KS0iLWQ=", "KS0iLWU=", "KS0iLWY=", "KS0iLWc=", "KS0iLWg="};
        int[] seen = {20, 16, 8, 30, 10, 6};
        for (int i = 0; i < ids.length; i++) {
            DramaItem item = new DramaItem();
            item.resId = ids[i];
            item.maxEpi = seen[i];
            item.time = "2026-0" + (6 - i);
            LookDao.getInstance().insertLook(item);
        }
        MainLookMoreListActivity followed = launch(MainLookMoreListActivity.class, null);
        waitFor("the followed dramas", () -> grid(followed).getAdapter().getCount() == 6);
        String first = texts(grid(followed).getAdapter().getView(0, null, grid(followed)));
        // Cell 0 is the first seeded drama: its texts begin with the label for 20 and end with its
        // synopsis; cell 1 begins with a label for 16.
        assertTrue(first, first.startsWith("更新至20集|") && first.endsWith("夜巡官与说书人联手破奇案|"));
        assertTrue(texts(grid(followed).getAdapter().getView(1, null, grid(followed))).startsWith("16集（全）|"));

        // Marking an update and posting 104 makes a freshly built cell 0 show its red mark.
        UpdateDramaDao.getInstance().markUpdated("KS0iLWM=");
        EventBus.getInstance().post(104);
        assertEquals(android.view.View.VISIBLE, grid(followed).getAdapter().getView(0, null, grid(followed))
                .findViewById(R.id.red).getVisibility());
    }

    @Test
    public void theFollowedListPagesByTenWithoutRepeats() {
        // Twenty-one distinct resIds come from byte arrays that differ only in the last byte. The
        // time strings count down from 30 to 10, padded to two digits.
        for (int i = 0; i < 21; i++) {
            DramaItem item = new DramaItem();
            item.resId = android.util.Base64.encodeToString(new byte[]{41, 45, 34, 45, (byte) (99 + i)}, android.util.Base64.NO_WRAP);
            item.time = String.format("2026-%02d", 30 - i);
            LookDao.getInstance().insertLook(item);
        }
        MainLookMoreListActivity followed = launch(MainLookMoreListActivity.class, null);
        waitFor("the first page", () -> grid(followed).getAdapter().getCount() == 10);
        // The count goes from 10 to 20 and then to 21. Waiting for at least the count and then
        // asserting equality fails if a page is added twice.
        for (int count : new int[]{20, 21}) {
            grid(followed).setSelection(grid(followed).getAdapter().getCount() - 1);
            settle();
            drag(grid(followed), 400, 50);
            waitFor("the next page", () -> grid(followed).getAdapter().getCount() >= count);
            assertEquals(count, grid(followed).getAdapter().getCount());
        }
        // Index 20, the last cell, ends with its synopsis.
        assertTrue(texts(grid(followed).getAdapter().getView(20, null, grid(followed))).endsWith("冬天冰湖上的渔民|"));
    }

    @Test
    public void theTestScreenOpensItsFourScreens() {
        MainTestActivity test = launch(MainTestActivity.class, null);
        // test_http and test_main both start MainActivity.
        test.findViewById(R.id.test_http).performClick();
        assertEquals("MainActivity", nextScreen(test));
        test.findViewById(R.id.test_main).performClick();
        assertEquals("MainActivity", nextScreen(test));
        test.findViewById(R.id.test_drama).performClick();
        // test_drama sends KS0iLWM= until the id field is edited, and after that it sends the
        // typed id.
        assertEquals("KS0iLWM=", shadowOf(test).getNextStartedActivity().getStringExtra("resId"));
        ((EditText) test.findViewById(R.id.test_dramaId)).setText("KS0iLWQ=");
        test.findViewById(R.id.test_drama).performClick();
        assertEquals("KS0iLWQ=", shadowOf(test).getNextStartedActivity().getStringExtra("resId"));
        test.findViewById(R.id.test_login).performClick();
        assertEquals("LoginActivity", nextScreen(test));
    }
}
