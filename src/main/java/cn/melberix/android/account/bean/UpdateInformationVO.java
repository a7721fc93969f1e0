/*
 * Builds a partial profile update as a map. Each chained call records one key, so getMap holds
 * only the keys that were called. The getters read the same keys back.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @description:  更新基本信息提交的数据bean
 */
public class UpdateInformationVO implements Serializable {

    /**
     * Keys are the literal names used below, and calling the same setter twice keeps only the last
     * value.
     */
    private Map<String, Object> mMap = new HashMap<>();

    public UpdateInformationVO nickname(String str) {
        mMap.put("nickname", str);
        return this;
    }

    public UpdateInformationVO fullname(String str) {
        mMap.put("fullname", str);
        return this;
    }

    public UpdateInformationVO avatar_url(String str) {
        mMap.put("avatar_url", str);
        return this;
    }

    /**
     * The int is stored as an Integer by autoboxing, which the unboxing cast in getSex relies on.
     */
    public UpdateInformationVO sex(int num) {
        mMap.put("sex", num);
        return this;
    }

    /**
     * The long is stored as a Long, which the cast in getBirthday needs.
     */
    public UpdateInformationVO birthday(long num) {
        mMap.put("birthday", num);
        return this;
    }

    public UpdateInformationVO description(String str) {
        mMap.put("description", str);
        return this;
    }

    public UpdateInformationVO qq(String str) {
        mMap.put("qq", str);
        return this;
    }

    public String getNickName() {
        return (String) mMap.get("nickname");
    }

    public String getFullName() {
        return (String) mMap.get("fullname");
    }

    public String getAvatarUrl() {
        return (String) mMap.get("avatar_url");
    }

    public int getSex() {
        // Here -1 means not set. Without a sex call getSex() returns -1, and after sex(1) it
        // returns 1.
        if (mMap.get("sex") == null) {
            return -1;
        }
        return (int) mMap.get("sex");
    }

    public long getBirthday() {
        // Here -1 means not set. Without a birthday call getBirthday() returns -1, and after
        // birthday(5L) it returns 5.
        if (mMap.get("birthday") == null) {
            return -1;
        }
        return (long) mMap.get("birthday");
    }

    public String getDescription() {
        return (String) mMap.get("description");
    }
    /**
     * Returns the live map, not a copy, so changes made through it show up in the getters.
     */
    public Map<String, Object> getMap() {
        return mMap;
    }
}
