/*
 * Error body model with an error code and a nested Catastrophe that holds the error description.
 */
package cn.melberix.android.http.model;

public class HttpErrorBodyV1 {
    private String error_code;
    private Catastrophe catastrophe;

    public String getError_code() {
        return error_code;
    }

    public Catastrophe getCatastrophe() {
        return catastrophe;
    }
}
