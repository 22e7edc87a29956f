package com.kookong.app.data.yueju;

import com.kookong.app.data.SerializableEx;

/**
 * The user a login returns; token is the session token.
 */
public class UserLoginData implements SerializableEx {
    /**
     * A number here, while the drama ids elsewhere are strings.
     */
    public int userId;
    public String userName;
    public String photoUrl;
    public String token;
    public String sex;
    public String ext;
}
