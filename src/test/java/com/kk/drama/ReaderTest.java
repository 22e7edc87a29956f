/*
 * Tests the episode reader opened from a drama's detail page. It covers the first page and the
 * one-time guide, page turns across episodes, the end of the last episode, and the toolbar's night
 * mode, font size and episode picker. It also covers the comments menu and the offline message.
 * Taps are dispatched as touch events, and page text and internal state are read by reflection
 * through field. This ties the tests to private field names such as mNovelReaderCallback,
 * episodes, pageState and batteryIndicator. EpisodeReadRecords shows when a page turn crosses into
 * another episode.
 */
package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.kk.drama.api.EpisodeNavigator;
import com.kk.drama.http.HttpSession;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kk.drama.view.activity.DramaReaderActivity;
import com.kk.drama.view.reader.EpisodeReadRecords;
import com.kk.drama.view.reader.ThemeManager;
import com.kk.drama.view.widget.DramaReaderPageView;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

public class ReaderTest extends AppTestCase {
    /**
     * Shares the resId with DramaDetailTest, so both classes open the same drama.
     */
    private static final String CHANGAN = DramaDetailTest.CHANGAN;

    /** Opens episode epi of the drama from its page, as a user does. */
    private DramaReaderActivity openEpisode(String resId, int cell) {
        // cell is a zero-based grid position, so cell 2 opens episode 3, as the first test
        // expects.
        DramaDetailActivity detail = DramaDetailTest.openDrama(resId);
        GridView grid = (GridView) detail.findViewById(R.id.detail_epi_grid);
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        DramaReaderActivity reader = (DramaReaderActivity) next(detail);
        // The episode arrives from the server after the screen starts, so this waits for non-empty
        // page text.
        waitFor("the episode", () -> !pageText(reader).isEmpty());
        return reader;
    }

    private static DramaReaderPageView page(DramaReaderActivity reader) {
        // The page view is the container's first child; the tests treat child 1 as the error text
        // and child 2 as the guide.
        return (DramaReaderPageView) ((ViewGroup) reader.findViewById(R.id.dramareader_pageview)).getChildAt(0);
    }

    private static void tap(View view, float xFraction, float yFraction) {
        // Down and up land at a fraction of the view's size. The tests use 0.9 to turn forward,
        // 0.1 to turn back, and the centre to open the toolbar. The view is then drawn thirty
        // times into an offscreen bitmap before settle.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() * yFraction;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        for (int i = 0; i < 30; i++) {
            view.draw(new Canvas(frame));
        }
        settle();
    }

    /** The text shown on the current page of the reader. */
    private static String pageText(DramaReaderActivity reader) {
        // A null line list reads as empty text, which openEpisode waits past.
        List<String> lines = ((DramaReaderPageView.INovelReaderPageViewCallback) field(page(reader), DramaReaderPageView.class,
                "mNovelReaderCallback")).onGetCurrentPage().getLines();
        return lines == null ? "" : String.join("", lines);
    }

    @Test
    public void anEpisodeOpensOnItsFirstPageWithTheGuideOnce() {
        DramaReaderActivity reader = openEpisode(CHANGAN, 2);
        // Cell 2 opens episode 3 and records it as the last episode read.
        assertTrue(pageText(reader).startsWith("        第3集  沈砚把线索摊"));
        assertEquals(3, EpisodeReadRecords.getLastReadEpisode(CHANGAN));
        // Dismissing the guide is remembered: the next reader has only two children.
        View guide = ((ViewGroup) reader.findViewById(R.id.dramareader_pageview)).getChildAt(2);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        DramaReaderActivity again = openEpisode(CHANGAN, 3);
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.dramareader_pageview)).getChildCount());
    }

    @Test
    public void pagesTurnIntoTheNextEpisodeAndBack() {
        DramaReaderActivity reader = openEpisode(CHANGAN, 2);
        DramaReaderPageView page = page(reader);
        String first = pageText(reader);
        tap(page, 0.9f, 0.5f);
        assertNotEquals(first, pageText(reader));
        // Taps forward until the last read episode leaves 3, at most ten times, so the loop ends
        // even if it never does.
        for (int i = 0; i < 10 && EpisodeReadRecords.getLastReadEpisode(CHANGAN) == 3; i++) {
            tap(page, 0.9f, 0.5f);
        }
        assertEquals(4, EpisodeReadRecords.getLastReadEpisode(CHANGAN));
        assertTrue(pageText(reader).startsWith("        第4集"));
        // One tap back from episode 4's first page returns to episode 3.
        tap(page, 0.1f, 0.5f);
        assertEquals(3, EpisodeReadRecords.getLastReadEpisode(CHANGAN));

        // A sticky broadcast of level 40 on scale 100 reaches the battery indicator, reached
        // through episodes, pageState and batteryIndicator, whose progress must read 40.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        settle();
        Object navigator = field(reader, DramaReaderActivity.class, "episodes");
        Object renderer = field(navigator, navigator.getClass(), "pageState");
        Object battery = field(renderer, renderer.getClass(), "batteryIndicator");
        assertEquals(40f, (Float) field(battery, battery.getClass(), "progress"), 0f);
    }

    @Test
    public void aDramaOfOneEpisodeShowsIt() {
        // A drama with a single episode opens at cell 0.
        DramaReaderActivity reader = openEpisode("KS0iLXg=", 0);
        assertTrue(pageText(reader).startsWith("        第1集  天亮之前"));
    }

    @Test
    public void backInEpisodeOneNoEpisodeBeforeItIsAskedFor() {
        DramaReaderActivity reader = openEpisode(CHANGAN, 0);
        // Taps forward at most ten times while episode 1 is last read. Then a previous page must
        // still have lines, stay in episode 1, and leave no episode-data task, because no episode
        // comes before it.
        for (int i = 0; i < 10 && EpisodeReadRecords.getLastReadEpisode(CHANGAN) == 1; i++) {
            tap(page(reader), 0.9f, 0.5f);
        }
        EpisodeNavigator episodes = (EpisodeNavigator) field(reader, DramaReaderActivity.class, "episodes");
        episodes.previousPage();
        assertTrue(episodes.getPage().getLines().size() > 0);
        assertEquals(1, episodes.getCurrentEpisode().num);
        assertNull(episodes.findTask(EpisodeNavigator.TASK_NAME_EPI_DATA));
    }

    @Test
    public void aPageAskedForAgainWhileTheNextEpisodeLoadsAsksForItOnce() throws Exception {
        DramaReaderActivity reader = openEpisode(CHANGAN, 2);
        EpisodeNavigator episodes = (EpisodeNavigator) field(reader, DramaReaderActivity.class, "episodes");
        // The socket accepts nothing and never answers, so a request for the next episode stays in
        // flight while it is open.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(HttpSession.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            // Pages forward until the navigator moves to episode 4, whose data then starts loading
            // from the silent socket.
            while (episodes.getCurrentEpisode().num == 3) {
                episodes.nextPage();
                episodes.getPage();
            }
            Object loading = episodes.findTask(EpisodeNavigator.TASK_NAME_EPI_DATA);
            // Asking for the page again during that load must keep the same task, so the episode
            // is requested once.
            episodes.getPage();
            assertSame(loading, episodes.findTask(EpisodeNavigator.TASK_NAME_EPI_DATA));
        }
    }

    /**
     * getDeclaredField sees only fields declared on type itself, so type must be the declaring
     * class. Reflection failures become AssertionError, so the test fails at once.
     */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A down at x 300 and a move to x 100, 200 pixels left, with no up event; the tests then
     * expect the end-of-story toast.
     */
    private static void swipeToNext(View page) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
    }

    @Test
    public void pastTheLastEpisodeThereIsNoMoreStory() {
        // Cell 9 opens episode 10, the last one; ten forward taps and a swipe must bring the
        // no-more-story toast.
        DramaReaderActivity reader = openEpisode("KS0iLWc=", 9);
        DramaReaderPageView page = page(reader);
        for (int i = 0; i < 10; i++) {
            tap(page, 0.9f, 0.5f);
        }
        swipeToNext(page);
        assertEquals("没有最新剧情了", toast());
    }

    @Test
    public void afterAJumpToTheLastEpisodeAndANewFontSizeThereIsNoMoreStory() {
        // The toolbar picker's index 9 jumps to episode 10, and then the font is enlarged before
        // paging on.
        DramaReaderActivity reader = openEpisode("KS0iLWc=", 1);
        tap(page(reader), 0.5f, 0.5f);
        Dialog toolbar = ShadowDialog.getLatestDialog();
        toolbar.findViewById(R.id.dramareader_epis).performClick();
        GridView episodes = (GridView) toolbar.findViewById(R.id.dramareader_epi_grid);
        episodes.getAdapter().getView(9, null, episodes).findViewById(R.id.adapter_grid_epi_bt).performClick();
        waitFor("episode 10", () -> pageText(reader).startsWith("        第10集"));
        tap(page(reader), 0.5f, 0.5f);
        toolbar.findViewById(R.id.dramareader_fontsize).performClick();
        toolbar.findViewById(R.id.dramareader_fontsize_toolbar_increase).performClick();
        DramaReaderPageView page = page(reader);
        // Each of the five forward taps must stay in episode 10.
        for (int i = 0; i < 5; i++) {
            tap(page, 0.9f, 0.5f);
            assertEquals(10, EpisodeReadRecords.getLastReadEpisode("KS0iLWc="));
        }
        swipeToNext(page);
        assertEquals("没有最新剧情了", toast());
    }

    @Test
    public void theToolbarChangesNightModeFontSizeAndEpisode() {
        DramaReaderActivity reader = openEpisode(CHANGAN, 2);
        // A centre tap opens the toolbar, fetched as the latest dialog.
        tap(page(reader), 0.5f, 0.5f);
        Dialog toolbar = ShadowDialog.getLatestDialog();
        assertTrue(toolbar.isShowing());
        assertEquals("长安夜话", ((TextView) toolbar.findViewById(R.id.dramareader_titlebar_tv)).getText().toString());

        int dayBackground = ThemeManager.getInstance().getCurrent().getBackgroundColor();
        // Night mode changes the theme's background colour and closes the toolbar.
        toolbar.findViewById(R.id.dramareader_night).performClick();
        assertNotEquals(dayBackground, ThemeManager.getInstance().getCurrent().getBackgroundColor());
        assertFalse(toolbar.isShowing());

        tap(page(reader), 0.5f, 0.5f);
        String before = pageText(reader);
        toolbar.findViewById(R.id.dramareader_fontsize).performClick();
        View increase = toolbar.findViewById(R.id.dramareader_fontsize_toolbar_increase);
        // Two increases reach the largest size and disable the button. The bigger page still opens
        // episode 3 and is a prefix of the earlier page, as fewer characters fit.
        increase.performClick();
        increase.performClick();
        assertFalse(increase.isEnabled());
        String bigger = pageText(reader);
        assertTrue(bigger, bigger.startsWith("        第3集") && before.startsWith(bigger));
        View decrease = toolbar.findViewById(R.id.dramareader_fontsize_toolbar_decrease);
        // Four decreases from the largest size reach the smallest and disable decrease, so the
        // range spans five sizes.
        for (int i = 0; i < 4; i++) {
            decrease.performClick();
        }
        assertFalse(decrease.isEnabled());

        toolbar.findViewById(R.id.dramareader_epis).performClick();
        GridView episodes = (GridView) toolbar.findViewById(R.id.dramareader_epi_grid);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < episodes.getAdapter().getCount(); i++) {
            labels.append(texts(episodes.getAdapter().getView(i, null, episodes)));
        }
        // The short picker lists 1 to 10, an ellipsis cell at index 10, and then the last episode,
        // 24.
        assertEquals("1|2|3|4|5|6|7|8|9|10|...|24|", labels.toString());
        // Index 5 jumps to episode 6 and closes the toolbar.
        episodes.getAdapter().getView(5, null, episodes).findViewById(R.id.adapter_grid_epi_bt).performClick();
        waitFor("episode 6", () -> pageText(reader).startsWith("        第6集"));
        assertFalse(toolbar.isShowing());

        tap(page(reader), 0.5f, 0.5f);
        toolbar.findViewById(R.id.dramareader_epis).performClick();
        // Index 10, the ellipsis, opens the full grid of all 24 episodes.
        episodes.getAdapter().getView(10, null, episodes).findViewById(R.id.adapter_grid_epi_bt).performClick();
        GridView all = (GridView) toolbar.findViewById(R.id.dramareader_epi_grid_more);
        assertEquals(24, all.getAdapter().getCount());

        long t = SystemClock.uptimeMillis();
        View root = ((ViewGroup) toolbar.findViewById(R.id.dramareader_titlebar).getParent());
        // A down event at x 10 and a fifth of the root's height closes the toolbar.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, root.getHeight() / 5f, 0));
        assertFalse(toolbar.isShowing());
    }

    @Test
    public void theCommentsMenuOpensTheEpisodesCommentsAndLeavingRefreshesTheMarks() {
        DramaDetailActivity detail = DramaDetailTest.openDrama(CHANGAN);
        GridView grid = (GridView) detail.findViewById(R.id.detail_epi_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Built by controller so the reader can be paused and stopped while the detail screen
        // stays alive.
        ActivityController<DramaReaderActivity> controller = Robolectric.buildActivity(DramaReaderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        DramaReaderActivity reader = controller.get();
        // Taps use the view's size, so this waits for a laid-out page view as well as the recorded
        // episode.
        waitFor("the episode", () -> EpisodeReadRecords.getLastReadEpisode(CHANGAN) == 3 && reader.findViewById(R.id.dramareader_pageview).getWidth() > 0);
        settle();
        tap(page(reader), 0.5f, 0.5f);
        // The right menu starts the comments screen with child type 92, child resId 1003 and the
        // drama's resId.
        ShadowDialog.getLatestDialog().findViewById(R.id.dramareader_titlebar_right_menu).performClick();
        Intent comments = shadowOf(reader).getNextStartedActivity();
        assertEquals((short) 92, comments.getShortExtra("childTypeId", (short) 0));
        assertEquals("1003", comments.getStringExtra("childResId"));
        assertEquals(CHANGAN, comments.getStringExtra("resId"));

        // Once the reader pauses and stops, the detail grid's third cell takes the last-read
        // colour.
        controller.pause().stop();
        TextView three = (TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.adapter_grid_epi_bt);
        assertEquals(detail.getResources().getColor(R.color.epi_text_last), three.getCurrentTextColor());
        // The left menu finishes the reader.
        ShadowDialog.getLatestDialog().findViewById(R.id.dramareader_titlebar_left_menu).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void withTheServerDownTheReaderSaysThereIsNoConnection() {
        DramaDetailActivity detail = DramaDetailTest.openDrama(CHANGAN);
        // Stopping the server after the detail page has loaded leaves only the episode request to
        // fail.
        server.stop();
        GridView grid = (GridView) detail.findViewById(R.id.detail_epi_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        DramaReaderActivity reader = (DramaReaderActivity) next(detail);
        // Child 1 of the reader container is the error text, which must show the no-connection
        // message.
        TextView error = (TextView) ((ViewGroup) reader.findViewById(R.id.dramareader_pageview)).getChildAt(1);
        waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂无网络连接", error.getText().toString());
    }
}
