package cn.melberix.android.account.rx;

/**
 * Code and message of a failed request, as CommonSubscriber logs them. Not okhttp3.ResponseBody.
 */
public class ResponseBody<T> {
    private String code;
    private String msg;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
