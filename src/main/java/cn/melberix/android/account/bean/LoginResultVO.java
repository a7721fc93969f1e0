/*
 * Holds a login response on top of the inherited ResonseData: the profile, token, cmid, expiration
 * time and two account flags.
 */
package cn.melberix.android.account.bean;

import cn.melberix.android.account.rx.ResonseData;

/**
 * @description:  登录返回的数据
 */
public class LoginResultVO extends ResonseData {
    private UserInfoVO user_info;
    private String     token;
    private String     cmid;
    /**
     * Primitive long, so it reads 0 until set. This class fixes no unit for it.
     */
    private long       expiration_time;
    /**
     * Both flags are primitives and read false until set, so false also covers the case where the
     * value was absent.
     */
    private boolean has_password;
    private boolean is_first_login;

    public UserInfoVO getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoVO user_info) {
        this.user_info = user_info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public long getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }

    public boolean isHas_password() {
        return has_password;
    }

    public void setHas_password(boolean has_password) {
        this.has_password = has_password;
    }

    public boolean isIs_first_login() {
        return is_first_login;
    }

    public void setIs_first_login(boolean is_first_login) {
        this.is_first_login = is_first_login;
    }

    @Override
    public String toString() {
        // Prints only user_info, token and cmid, and leaves out expiration_time and both flags.
        return "LoginResultVO{" +
        "user_info=" + user_info +
        ", token='" + token + '\'' +
        ", cmid='" + cmid + '\'' +
        '}';
    }
}
