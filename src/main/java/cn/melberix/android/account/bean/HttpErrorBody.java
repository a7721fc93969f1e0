/*
 * Holds an error response: a category string, a numeric code and a string code, a log_uuid, and a
 * nested Catastrophe with the detailed parts. Values are stored and returned without any checks.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  错误信息bean
 */
public class HttpErrorBody implements Serializable {
    private Catastrophe catastrophe;
    private String error_category;
    /**
     * Primitive int, so it reads 0 when never set, and a caller cannot tell an absent number from
     * a real 0.
     */
    private int    error_number;
    private String error_code;
    private String log_uuid;

    public void setError_category(String error_category) {
        this.error_category = error_category;
    }

    public String getError_category() {
        return error_category;
    }

    public void setError_number(int error_number) {
        this.error_number = error_number;
    }

    public int getError_number() {
        return error_number;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setLog_uuid(String log_uuid) {
        this.log_uuid = log_uuid;
    }

    public String getLog_uuid() {
        return log_uuid;
    }

    public void setCatastrophe(Catastrophe catastrophe) {
        this.catastrophe = catastrophe;
    }

    public Catastrophe getCatastrophe() {
        return catastrophe;
    }
}
