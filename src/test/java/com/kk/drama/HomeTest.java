/*
 * Drives the home screen under Robolectric against the server the base class runs. The tests cover
 * the splash hand-off, the three tabs, the silent device login, feedback, and the screens the home
 * screen opens. Each test launches MainActivity and waits for a tab's MultiStateView to reach
 * CONTENT, EMPTY or ERROR. It then asserts on the texts shown or on the name of the next started
 * screen. follow writes followed dramas straight into LookDao before a launch, so the mine tab
 * reads them from the database, and EventBus posts reach a running mine tab.
 */
package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.dao.LookDao;
import com.kk.drama.dao.UpdateDramaDao;
import com.kk.drama.dao.UserDao;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.DramaItem;
import com.kk.drama.model.UserInfo;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.activity.StartActivity;
import com.kk.drama.view.adapter.TopBannerAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshListView;
import com.kk.drama.view.widget.MultiStateView;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.RecommendList;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class HomeTest extends AppTestCase {

    /**
     * A missing id yields null, and an id naming any other view type makes the cast throw
     * ClassCastException.
     */
    private static MultiStateView state(Activity a, int id) {
        return (MultiStateView) a.findViewById(id);
    }

    /**
     * Writes one followed drama into LookDao: aen becomes countEpi and men becomes maxEpi, and the
     * tests later read maxEpi back to see what loading the tab stored.
     */
    private static void follow(String resId, String name, int aen, int men) {
        DramaItem item = new DramaItem();
        item.resId = resId;
        item.name = name;
        item.countEpi = aen;
        item.maxEpi = men;
        // The time string ends in the last digit of aen, so aen 24 gives a string ending in 4 and
        // aen 1 one ending in 1.
        item.time = "2026-01-0" + aen % 10;
        LookDao.getInstance().insertLook(item);
    }

    @Test
    public void splashOpensHomeWithThreeTabsOnRecommendFirst() {
        Activity splash = launch(StartActivity.class, null);
        // settle lets the splash run its pending work, so it has started MainActivity and is
        // finishing when nextScreen and isFinishing are checked.
        settle();
        assertEquals("MainActivity", nextScreen(splash));
        assertTrue(splash.isFinishing());

        MainActivity main = launch(MainActivity.class, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The pager opens on index 1, the second of the three tabs, not on the first.
        assertEquals(1, pager.getCurrentItem());
        String tabs = texts(main.findViewById(R.id.indicator));
        assertEquals("在看|好看|娱记|", tabs);
        // A second launch in the same test opens on index 0, so the starting tab depends on what
        // the first launch left behind, not on the layout alone.
        assertEquals(0, ((ViewPager) launch(MainActivity.class, null).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void feedbackOpensAndBackLeavesTheApp() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.feedback).performClick();
        Activity feedback = next(main);
        // Back on the home screen finishes both it and the feedback screen opened from it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void silentLoginKeepsTheDeviceUserWithoutLoggingIn() {
        MainActivity main = launch(MainActivity.class, null);
        // The device login runs in the background, so the test waits for getUser before reading
        // UserDao.
        waitFor("the device login", () -> UserManager.getInstance().getUser() != null);
        UserInfo stored = UserDao.getInstance().loadUser();
        // The silent device account has a stored cookie, yet isLoggedIn stays false, so the avatar
        // click still leads to LoginActivity.
        assertFalse(stored.cookie.isEmpty());
        assertFalse(UserManager.getInstance().isLoggedIn());
        main.findViewById(R.id.main_photo_image).performClick();
        assertEquals("LoginActivity", nextScreen(main));
    }

    @Test
    public void recommendTabShowsBannerAndPanelsAndOpensThem() {
        MainActivity main = launch(MainActivity.class, null);
        waitFor("the recommend panels", () -> state(main, R.id.good_multiStateView).getViewState() == ViewState.CONTENT);
        String panels = texts(main.findViewById(R.id.view_container));
        // Panel texts come in layout order, so startsWith pins the first panel's title, its more
        // link, its first card's update label and its name.
        assertTrue(panels, panels.startsWith("正在热播|更多 >|更新到第20集|长安夜话|"));
        assertTrue(panels, panels.contains("悬疑精选|"));
        assertTrue(texts(main.findViewById(R.id.view_pager)).contains("人在追"));
        ViewPager banner = (ViewPager) main.findViewById(R.id.view_pager);
        // An adapter over an empty list must leave the banner with no pages, which covers the
        // adapter's empty case.
        banner.setAdapter(new TopBannerAdapter(main, new ArrayList<RecommendList.RecommendData>()));
        assertEquals(0, banner.getChildCount());

        // The click goes to the parent of the first grid_name, the card around that name, and
        // opens the drama's detail.
        View cards = main.findViewById(R.id.view_container);
        ((View) cards.findViewById(R.id.grid_name).getParent()).performClick();
        assertEquals("DramaDetailActivity", nextScreen(main));
        cards.findViewById(R.id.good_title_view).performClick();
        assertEquals("MainGoodMoreListActivity", nextScreen(main));
        main.findViewById(R.id.search_data).performClick();
        assertEquals("SearchActivity", nextScreen(main));
    }

    @Test
    public void mineTabShowsFollowedDramasTheirNewsAndUpdates() {
        MainActivity empty = launch(MainActivity.class, null);
        // With nothing followed, the mine tab settles on EMPTY; this first launch checks that case
        // before any data is written.
        waitFor("the empty mine tab", () -> state(empty, R.id.mine_multiStateView).getViewState() == ViewState.EMPTY);

        for (int i = 0; i < 5; i++) {
            // Five resIds that differ in one character, taken in turn from the second literal,
            // each with one episode seen of one.
            follow("KS0iLW" + "MQRUYg".charAt(i) + "=", "剧" + i, 1, 1);
        }
        MainActivity main = launch(MainActivity.class, null);
        waitFor("the mine tab", () -> state(main, R.id.mine_multiStateView).getViewState() == ViewState.CONTENT);
        // With five follows, the more-look link shows, the titbits section shows its more link,
        // and it holds three rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_look).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.titbits_more).getVisibility());
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.titbits_list)).getChildCount());
        // Loading the tab records the server's news: KS0iLWM= gets a positive update count and its
        // stored maxEpi becomes 20, replacing the seeded 1.
        assertTrue(UpdateDramaDao.getInstance().queryUpdateCount("KS0iLWM=") > 0);
        assertEquals(20, LookDao.getInstance().queryLook("KS0iLWM=").maxEpi);

        main.findViewById(R.id.more_look).performClick();
        assertEquals("MainLookMoreListActivity", nextScreen(main));
        main.findViewById(R.id.titbits_more).performClick();
        assertEquals("TriviaListActivity", nextScreen(main));
    }

    @Test
    public void aDramaFollowedWhileTheMineTabLoadsKeepsEachDramasOwnUpdates() {
        // The first drama is seeded with countEpi 24 and maxEpi 20 before the screen exists.
        follow("KS0iLWM=", "长安夜话", 24, 20);
        MainActivity main;
        // The stand-in answers under its own lock: holding it keeps the first answer back until the
        // mine tab has reloaded with the new drama.
        synchronized (server) {
            main = launch(MainActivity.class, null);
            // The second drama and the event arrive while the server's first answer is still held,
            // so the reload must see both dramas.
            follow("KS0iLWQ=", "海港往事", 9, 9);
            EventBus.getInstance().post(101);
        }
        waitFor("the mine tab", () -> state(main, R.id.mine_multiStateView).getViewState() == ViewState.CONTENT);
        settle();
        // Each drama keeps its own maxEpi: the second drama's seeded 9 becomes 16, and the first
        // stays at 20 instead of taking the other's value.
        assertEquals(16, LookDao.getInstance().queryLook("KS0iLWQ=").maxEpi);
        assertEquals(20, LookDao.getInstance().queryLook("KS0iLWM=").maxEpi);
    }

    @Test
    public void aClosedHomeScreensMineTabNoLongerTakesEvents() {
        // A controller is used here, rather than launch, so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MultiStateView mine = state(controller.get(), R.id.mine_multiStateView);
        waitFor("the empty mine tab", () -> mine.getViewState() == ViewState.EMPTY);
        // After destroy, a new follow plus the event must leave the tab's empty view showing,
        // proving the destroyed tab no longer reacts.
        controller.pause().stop().destroy();
        follow("KS0iLWM=", "长安夜话", 24, 20);
        EventBus.getInstance().post(101);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void playTabPagesTheNewsFeedAndOpensATitbit() {
        MainActivity main = launch(MainActivity.class, null);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.play_list);
        // The feed's first page holds ten items.
        waitFor("the news feed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // The test selects the last of the ten rows and drags the list to ask for the next page,
        // which brings the count to 13.
        list.setSelection(9);
        settle();
        drag(list, 500, 100);
        waitFor("the next page", () -> list.getAdapter().getCount() == 13);
        // getView builds a fresh row for position 0, and clicking it opens the titbit detail.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("TitbitsDetailActivity", nextScreen(main));
    }

    @Test
    public void tabsShowTheirErrorViewWhenTheServerIsDownAndReloadOnRetry() {
        follow("KS0iLWM=", "长安夜话", 24, 20);
        serverDown();
        MainActivity main = launch(MainActivity.class, null);
        // With the server down, the recommend and play tabs reach ERROR, while the mine tab still
        // shows CONTENT from the seeded follow without the server.
        waitFor("the error views", () -> state(main, R.id.good_multiStateView).getViewState() == ViewState.ERROR
                && state(main, R.id.multiStateView).getViewState() == ViewState.ERROR
                && state(main, R.id.mine_multiStateView).getViewState() == ViewState.CONTENT);
        assertEquals("请检查网络设置", ((TextView) state(main, R.id.good_multiStateView).getView(ViewState.ERROR)
                .findViewById(R.id.error_setting)).getText().toString());

        serverUp();
        // Each tab has its own retry button, so both are clicked once the server is back.
        state(main, R.id.good_multiStateView).getView(ViewState.ERROR).findViewById(R.id.error_reply).performClick();
        state(main, R.id.multiStateView).getView(ViewState.ERROR).findViewById(R.id.error_reply).performClick();
        waitFor("the reload", () -> state(main, R.id.good_multiStateView).getViewState() == ViewState.CONTENT
                && state(main, R.id.multiStateView).getViewState() == ViewState.CONTENT);
        // The error view stays attached after the reload, so its settings button still starts the
        // system settings action.
        state(main, R.id.good_multiStateView).getView(ViewState.ERROR).findViewById(R.id.error_setting).performClick();
        assertEquals("android.settings.SETTINGS", nextScreen(main));
    }
}
