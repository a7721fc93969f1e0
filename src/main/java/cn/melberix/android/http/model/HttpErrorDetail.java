/*
 * Model holding one message string, read through its getter.
 */
package cn.melberix.android.http.model;

public class HttpErrorDetail {
    private String message;

    public String getMessage() {
        return message;
    }
}
