package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.dao.LikeHateDao;
import com.kk.drama.db.DatabaseManager;
import com.kk.drama.view.activity.DramaDetailActivity;
import com.kk.drama.view.activity.MainActivity;
import com.kk.drama.view.activity.MainCharacterActivity;
import com.kk.drama.view.activity.StillsListActivity;
import com.kk.drama.view.lib.photoview.PhotoView;
import com.kookong.drama.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StillsAndCharactersTest extends AppTestCase {

    /**
     * Returns the text of the TextView with this id in the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stillsPageThroughTheirPicturesAndClose() {
        DramaDetailActivity detail = DramaDetailTest.openDrama(DramaDetailTest.CHANGAN);
        AdapterView<?> strip = (AdapterView<?>) detail.findViewById(R.id.dramadetail_stills_list);
        // Clicking the second still opens the pager on it. The title counts from 1 and the pager
        // from 0, so it starts at "2 / 4".
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        StillsListActivity stills = (StillsListActivity) next(detail);
        ViewPager pager = (ViewPager) stills.findViewById(R.id.still_ls_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("2 / 4", text(stills, R.id.still_ls_title));
        pager.setCurrentItem(3);
        assertEquals("4 / 4", text(stills, R.id.still_ls_title));

        View title = stills.findViewById(R.id.still_ls_title_layout);
        // The title bar starts hidden, and a tap on the picture shows it.
        assertEquals(View.INVISIBLE, title.getVisibility());
        PhotoView photo = (PhotoView) pager.getChildAt(0).findViewById(R.id.adapter_still_item_image);
        photo.getOnViewTapListener().onViewTap(photo, 10, 10);
        assertEquals(View.VISIBLE, title.getVisibility());
        stills.findViewById(R.id.still_ls_back).performClick();
        assertTrue(stills.isFinishing());
    }

    @Test
    public void stillsStayOnTheirPictureAfterARotation() {
        DramaDetailActivity detail = DramaDetailTest.openDrama(DramaDetailTest.CHANGAN);
        AdapterView<?> strip = (AdapterView<?>) detail.findViewById(R.id.dramadetail_stills_list);
        strip.performItemClick(strip.getChildAt(1), 1, 1);
        // The stills screen gets its own controller from the started intent so that recreate can
        // replay a rotation on it.
        ActivityController<StillsListActivity> controller = Robolectric.buildActivity(StillsListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        ((ViewPager) controller.get().findViewById(R.id.still_ls_pager)).setCurrentItem(3);
        StillsListActivity rotated = controller.recreate().get();
        // After recreation the pager keeps index 3 and the title still reads "4 / 4".
        assertEquals(3, ((ViewPager) rotated.findViewById(R.id.still_ls_pager)).getCurrentItem());
        assertEquals("4 / 4", text(rotated, R.id.still_ls_title));
    }

    private MainCharacterActivity openRole(int position) {
        DramaDetailActivity detail = DramaDetailTest.openDrama(DramaDetailTest.CHANGAN);
        ((android.view.ViewGroup) detail.findViewById(R.id.dramadetail_role_list)).getChildAt(position).performClick();
        return (MainCharacterActivity) next(detail);
    }

    @Test
    public void charactersPageAndTakeOneLikeOrDislikeEach() {
        // The main screen performs the device login, and votes wait until that user exists.
        launch(MainActivity.class, null);
        waitFor("the device login", () -> UserManager.getInstance().getUser() != null);
        MainCharacterActivity role = openRole(0);
        assertEquals("沈砚", text(role, R.id.main_charactor_rolename));
        assertEquals("（林远 饰）", text(role, R.id.main_charactor_starname));
        role.findViewById(R.id.main_charactor_like_img).performClick();
        waitFor("the like", () -> "1".equals(text(role, R.id.main_charactor_like)));
        // The vote is stored locally under type 91 and role id "101". State 1 marks a like.
        assertEquals(1, LikeHateDao.getInstance().queryLikeHateState((short) 91, "101"));

        ViewPager pager = (ViewPager) role.findViewById(R.id.main_charactor_pager);
        pager.setCurrentItem(1);
        assertEquals("阿离", text(role, R.id.main_charactor_rolename));
        role.findViewById(R.id.main_charactor_hate_img).performClick();
        waitFor("the dislike", () -> "1".equals(text(role, R.id.main_charactor_hate)));

        // the app forgets its votes; the server answers the repeat with "posted", taken as the earlier vote
        DatabaseManager.getInstance().getDatabase().delete("like_hate_table", null, null);
        MainCharacterActivity again = openRole(0);
        // The count comes from the server, so it still shows the earlier like.
        assertEquals("1", text(again, R.id.main_charactor_like));
        again.findViewById(R.id.main_charactor_like_img).performClick();
        waitFor("the repeated like", () -> LikeHateDao.getInstance().queryLikeHateState((short) 91, "101") == 1);
        assertEquals("2", text(again, R.id.main_charactor_like));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dislike is refused at once with a toast, so no wait is
        // needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        again.findViewById(R.id.main_charactor_hate_img).performClick();
        assertEquals("网络已断开!", toast());
    }

    @Test
    public void anotherRefusalShowsTheServersMessage() {
        // With no login, the third role's like is refused by the server. Its message is shown and
        // the count stays at 0.
        MainCharacterActivity role = openRole(2);
        role.findViewById(R.id.main_charactor_like_img).performClick();
        waitFor("the refusal", () -> "请先登录".equals(toast()));
        assertEquals("0", text(role, R.id.main_charactor_like));
    }
}
