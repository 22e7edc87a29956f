/*
 * Mutable holder for a user's profile, login token and TV setup, meaning the cable network and the
 * set-top-box and TV remote ids. The String fields other than ext, remark and registrationId start
 * empty rather than null, the numeric ids start at 0, and sex starts at 'u'.
 */
package com.kk.drama.model;

public final class UserInfo {

    public int id = 0;               		// 用户ID
    public String name = "";               // 用户名称
    public String photo = "";
    public String cookie = "";               // 用户登陆token
    public short flag = 0;                 // 标识
    public char sex = 'u';                    // 性别标记
    public int city = 0;                     // 用户所在地区
    public short thumb = 0;                // 头像类型id
    public String email = "";              // 用户邮箱号
    public short lineupType = 0;
    public int areaId = 0;
    public int tvsId = 0;                  // 有线网络
    public int stbRemoteId = 0;            // 机顶盒
    public int tvRemoteId = 0;             // 电视机
    public String tvsName = "";			// 有线网络名
    
    public String ext;                     // 第三方账号来源, 设备登录时为空

    public String remark;
    public String registrationId;

    public UserInfo() {
    }
    
    @Override
    public String toString() {
        // The output includes the cookie token but leaves out ext and remark, and registrationId
        // appears under the key registration_id.
        return "UserInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", cookie='" + cookie + '\'' +
                ", flag=" + flag +
                ", sex=" + sex +
                ", city=" + city +
                ", thumb=" + thumb +
                ", email='" + email + '\'' +
                ", lineupType=" + lineupType +
                ", areaId=" + areaId +
                ", tvsId=" + tvsId +
                ", stbRemoteId=" + stbRemoteId +
                ", tvRemoteId=" + tvRemoteId +
                ", tvsName='" + tvsName + '\'' +
                ", registration_id='" + registrationId + '\'' +
                '}';
    }
}
