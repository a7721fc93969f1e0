/*
 * Model holding a description string, read through its getter.
 */
package cn.melberix.android.http.model;

public class ErrorMsg {
    private String description;

    public String getDescription() {
        return description;
    }
}
