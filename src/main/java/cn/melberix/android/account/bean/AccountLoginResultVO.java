/*
 * Holds what an account login returns: a user_info profile and an AuthBean with the token, email,
 * phone number and two password flags. Callers fill both parts through the setters and read them
 * back through the getters. AuthBean is Serializable on its own as well, so it can be passed
 * separately.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:   帐号登录返回的数据
 */
public class AccountLoginResultVO implements Serializable {
    /**
     * Both parts stay null until set; toString shows a missing part as null.
     */
    private UserInfoVO user_info;
    private AuthBean  auth;

    public UserInfoVO getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoVO user_info) {
        this.user_info = user_info;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        // auth is rendered through AuthBean.toString, so the token never appears in this string.
        return "LoginUserInfoVO [user_info=" + user_info + ", nickname='" + auth + "']";
    }

    /**
     * Credential part of the login result. The string fields read null until set, and the two
     * boolean flags read false.
     */
    public static class AuthBean implements Serializable{
        private String token;
        private String email;
        private String phone_number;
        private boolean has_password;
        private boolean is_weak_password;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public boolean isHas_password() {
            return has_password;
        }

        public void setHas_password(boolean has_password) {
            this.has_password = has_password;
        }

        public boolean isIs_weak_password() {
            return is_weak_password;
        }

        public void setIs_weak_password(boolean is_weak_password) {
            this.is_weak_password = is_weak_password;
        }
        @Override
        public String toString() {
            // Prints email, the weak-password flag, phone_number and has_password, and leaves the
            // token out.
            return "AuthInfo {" +
            "email=" + email +
            "'is_weak_password=" + is_weak_password + '\'' +
            ", phone_number='" + phone_number + '\'' +
            ", has_password='" + has_password + '\'' +
            '}';
        }
    }


}
