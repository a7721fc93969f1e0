package com.melberix.cmlog.data.resp;

/**
 * The log server's reply envelope, read only for its code; 200 means the upload was taken.
 */
public class Result<T> {

    private int code;

    public int getCode() {
        return code;
    }
}
