package cn.melberix.android.http.model;

/**
 * The server's result envelope: code, msg and data; code 0 is success.
 */
public class CmaoResult<T> {
    private int code;
    private String msg;
    private T data;

    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
