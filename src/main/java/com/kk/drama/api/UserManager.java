package com.kk.drama.api;

import android.app.Activity;
import android.text.TextUtils;

import com.kk.drama.dao.UserDao;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.UserInfo;
import com.kk.drama.view.activity.LoginActivity;
import com.kookong.app.data.yueju.UserLoginData;

/**
 * The user of the app. Opening the app logs the device in silently; signing in with a social
 * account (whose source is kept in ext) makes the user logged in.
 */
public class UserManager extends BaseLoader {
    private static UserManager instance;
    private UserInfo user;
    private boolean loaded;

    /**
     * Made on first use, under the class lock, so two threads get the same instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public synchronized UserInfo getUser() {
        // The store is read once; a null user is kept too, so it is not read again.
        if (!loaded) {
            user = UserDao.getInstance().loadUser();
            loaded = true;
        }
        return user;
    }

    /** Signed in with a social account. */
    public boolean isLoggedIn() {
        UserInfo u = getUser();
        // A saved user without ext, as from a device login, counts as not logged in.
        return u != null && !TextUtils.isEmpty(u.ext);
    }

    /** True when logged in; otherwise opens the login screen. */
    public boolean checkLogin(Activity activity) {
        if (isLoggedIn()) {
            return true;
        }
        LoginActivity.start(activity);
        return false;
    }

    /** Logs the device in; event 103 tells the app a user is there. */
    public void login(String deviceId, final DataCallback cb) {
        // Wraps the caller's callback so event 103 goes out before it, on the main thread.
        new LoginTask(this, new DataCallback() {
            @Override
            public void onResult(ApiResponse response) {
                if (response.isSuccess()) {
                    // Only on success; listeners run on the main thread, since the bus delivers on
                    // the posting thread.
                    EventBus.getInstance().post(103);
                }
                if (cb != null) {
                    cb.onResult(response);
                }
            }
        }, new String[]{deviceId}).execute();
    }

    /** Logs in with a social account: provider "1" Sina, "3" QQ, "4" WeChat. */
    public void login(String provider, String openId, String accessToken, String accessSecret, String expiresAt,
            String nickName, String description, String avatarUrl, String gender, String country, String locality,
            String province, String location, DataCallback cb) {
        // The order must match the thirteen arguments LoginTask hands to externalLogin.
        new LoginTask(this, cb, new String[]{provider, openId, accessToken, accessSecret, expiresAt, nickName,
                description, avatarUrl, gender, country, locality, province, location}).execute();
    }

    synchronized void saveUser(UserLoginData data, String cookie) {
        UserInfo u = new UserInfo();
        u.id = data.userId;
        u.name = data.userName;
        u.photo = data.photoUrl;
        // The token from the answer wins; the Set-Cookie header is used only without one.
        u.cookie = TextUtils.isEmpty(data.token) ? cookie : data.token;
        // Only the first character of sex is kept; 'u' when the answer has none.
        u.sex = TextUtils.isEmpty(data.sex) ? 'u' : data.sex.charAt(0);
        u.ext = data.ext;
        // Stored first and then kept in memory, marked loaded so getUser does not read the store
        // back.
        UserDao.getInstance().saveUser(u);
        user = u;
        loaded = true;
    }
}
