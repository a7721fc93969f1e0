/*
 * Response of noahedu login: a token and a nested user record whose fields match UserInfoVO one
 * for one. Both levels have getters only.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  noahedu 登录返回的数据
 */
public class NoaheduLoginResultVO implements Serializable {
    private String token;
    private UserInfoBean userInfoVO;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * The user part, copied field by field into a UserInfoVO when the login is cached.
     */
    public static class UserInfoBean implements Serializable {
        private String id;
        private String nickname;
        private String fullname;
        private String avatar_url;
        /**
         * A primitive, so an absent value reads as 0, not null.
         */
        private int sex;
        /**
         * A primitive long, so a missing birthday reads as 0 rather than null.
         */
        private long birthday;
        private String description;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFullname() {
            return fullname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getSex() {
            return sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getDescription() {
            return description;
        }
    }
}
