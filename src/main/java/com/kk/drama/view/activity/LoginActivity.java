/*
 * Signs the user in, either automatically with the device id or through a social platform's OAuth.
 * initData gets the shared social service and adds the WEIXIN, QQ and SINA handlers to it. If a
 * stored user has no cookie, it then shows loading and logs in with the device id. onClick maps
 * the three login buttons to loginWith, which starts OAuth. fetchUserInfo asks the platform for
 * profile data along with the auth info, and onActivityResult routes activity results to the
 * matching SSO handler so the flow can finish.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kk.drama.api.UserManager;
import com.kk.drama.model.UserInfo;
import com.kk.drama.util.ActivityNavigator;
import com.kk.drama.util.DeviceUtils;
import com.kookong.drama.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private UMSocialService socialService;

    @Override
    protected void initViews() {
    }

    public static void start(Context context) {
        ActivityNavigator.getInstance().startActivity(context, LoginActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar(1, "登录", 0);
    }

    @Override
    protected void initData() {
        // Every later OAuth call goes through this service, so initData must run before any login
        // button or activity result is handled.
        this.socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(this);
        sinaSsoHandler.addToSocialSDK();

        UserInfo user = UserManager.getInstance().getUser();
        // Auto-login runs only when a user object exists and its cookie is empty; when there is no
        // user at all, nothing happens here.
        if (user != null && TextUtils.isEmpty(user.cookie)) {
            showLoading();
            UserManager.getInstance().login(DeviceUtils.getDeviceId(), new LoginProgressCallback(this));
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three login buttons are ignored.
        switch (v.getId()) {
            case R.id.login_weibo:
                loginWith(SHARE_MEDIA.SINA);
                break;
            case R.id.login_weixin:
                loginWith(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_qq:
                loginWith(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void loginWith(SHARE_MEDIA media) {
        // A new auth listener is created for each attempt and bound to this activity.
        LoginAuthListener authListener = new LoginAuthListener(this);
        this.socialService.doOauthVerify(this, media, authListener);
    }

    void fetchUserInfo(SHARE_MEDIA media, HashMap<String, String> authInfo) {
        LoginUserInfoListener uil = new LoginUserInfoListener(this, authInfo, media);
        this.socialService.getPlatformInfo(this, media, uil);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO logins come back as activity results; the request code picks the handler, and
        // unknown codes are ignored.
        UMSsoHandler ssoHandler = this.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
