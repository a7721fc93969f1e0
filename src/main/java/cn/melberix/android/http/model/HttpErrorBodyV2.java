/*
 * Error body model with an error code, an error message and a domain list of HttpErrorDetail
 * entries, each holding a message.
 */
package cn.melberix.android.http.model;

import java.util.List;

public class HttpErrorBodyV2 {

    private String error_code;
    private String error_message;
    private List<HttpErrorDetail> domain;

    public String getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public List<HttpErrorDetail> getDomain() {
        return domain;
    }
}
