/*
 * User profile; the user part of NoaheduLoginResultVO is copied into it field by field. Only id
 * and nickname have getters, and every other field can only be written here.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  用户信息
 */
public class UserInfoVO implements Serializable {
    private String id;
    private String nickname;
    private String fullname;
    private String avatar_url;
    /**
     * A primitive, so a profile that never sets it holds 0.
     */
    private int sex;
    /**
     * A primitive long; if it is never set it is 0, not null.
     */
    private long birthday;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
