/*
 * Holds the description and unique_code of an error kind, reached through Catastrophe.getCategory.
 * Both start as null and are only stored and returned.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:   异常信息bean
 */
public class Category implements Serializable {
    private String description;
    private String unique_code;

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
