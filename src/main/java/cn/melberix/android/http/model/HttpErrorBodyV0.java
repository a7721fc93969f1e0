/*
 * Error body model with a code and a message, both strings.
 */
package cn.melberix.android.http.model;

public class HttpErrorBodyV0 {
    private String code;
    private String msg;


    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
