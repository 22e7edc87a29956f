/*
 * Logs in through each social button reached from the home screen's avatar. The test checks the
 * stored user, the user's ext value and the home screen's name after each login. A login whose
 * answer carries no data must report a network error and leave the login screen open.
 */
package com.kk.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.api.UserManager;
import com.kk.drama.dao.UserDao;
import com.kk.drama.http.HttpSession;
import com.kk.drama.view.activity.LoginActivity;
import com.kk.drama.view.activity.MainActivity;
import com.kookong.drama.R;

import org.junit.Test;

public class LoginTest extends AppTestCase {

    @Test
    public void eachSocialAccountLogsInAndTheHomeScreenShowsIt() {
        MainActivity main = launch(MainActivity.class, null);
        waitFor("the device login", () -> UserManager.getInstance().getUser() != null);
        // Each row holds a button id name, the expected user name and the expected ext value; qq
        // comes last, so its avatar URL is the one checked after the loop.
        String[][] accounts = {{"login_weibo", "微博剧迷", "1"}, {"login_weixin", "微信剧迷", "4"}, {"login_qq", "QQ剧迷", "3"}};
        for (String[] account : accounts) {
            main.findViewById(R.id.main_photo_image).performClick();
            // Once logged in, the avatar click no longer opens LoginActivity, so later rounds
            // launch it directly; the first round takes the screen the click started.
            LoginActivity login = UserManager.getInstance().isLoggedIn() ? launch(LoginActivity.class, null) : (LoginActivity) next(main);
            // Ids are looked up by name, so a renamed id gives 0 and findViewById then returns
            // null.
            login.findViewById(login.getResources().getIdentifier(account[0], "id", login.getPackageName())).performClick();
            assertEquals("授权开始,请稍后...", toast());
            // Success shows a start toast, then finishes the screen and shows the success toast.
            waitFor("the login with " + account[0], login::isFinishing);
            assertEquals("登录成功", toast());
            assertEquals(account[1], UserDao.getInstance().loadUser().name);
            assertEquals(account[2], UserManager.getInstance().getUser().ext);
            waitFor("the home screen's user", () -> account[1].equals(((TextView) main.findViewById(R.id.main_username)).getText().toString()));
        }
        assertTrue(UserManager.getInstance().isLoggedIn());
        ImageView avatar = (ImageView) main.findViewById(R.id.main_photo_image);
        assertEquals("http://api.drama.example/img/avatar-qq.png", avatar.getTag(R.id.image_url));

        TextView name = (TextView) main.findViewById(R.id.main_username);
        // The name stays INVISIBLE until a long press on the avatar; a plain click while logged in
        // starts no screen.
        assertEquals(View.INVISIBLE, name.getVisibility());
        avatar.performLongClick();
        assertEquals(View.VISIBLE, name.getVisibility());
        avatar.performClick();
        assertNull(nextScreen(main));
    }

    @Test
    public void aLoginAnsweredWithNoDataSaysTheNetworkFailed() {
        LoginActivity login = launch(LoginActivity.class, null);
        // Pointing the server property at the /img path keeps the server reachable, but the login
        // answer carries no data.
        System.setProperty(HttpSession.SERVER_PROPERTY, server.baseUrl() + "/img");
        login.findViewById(R.id.login_qq).performClick();
        // Waits until the start toast is replaced, then expects the error toast, and the screen
        // must stay open.
        waitFor("the failed login", () -> !"授权开始,请稍后...".equals(toast()));
        assertEquals("网络错误", toast());
        assertFalse(login.isFinishing());
    }
}
