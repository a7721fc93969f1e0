package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  第三方登录、验证码登录返回的用户和认证信息
 */
public class LoginUserInfoVO implements Serializable {
    private UserInfoVO user_info;
    private AuthBean auth;

    public UserInfoVO getUser_info() {
        return user_info;
    }

    public AuthBean getAuth() {
        return auth;
    }

    @Override
    public String toString() {
        // Concatenated, not dereferenced, so a missing part shows as "null".
        return "LoginUserInfoVO [user_info=" + user_info + ", auth=" + auth + "]";
    }

    /**
     * Auth part of the login result: the token and the contact fields of the account.
     */
    public static class AuthBean implements Serializable {
        private String token;
        private String email;
        private String phone_number;

        public String getToken() {
            return token;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone_number() {
            return phone_number;
        }

        @Override
        public String toString() {
            // The token is left out of this text.
            return "AuthInfo {email=" + email + ", phone_number='" + phone_number + "'}";
        }
    }
}
