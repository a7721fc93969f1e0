/*
 * Unchecked exception that carries a string error code with its message, so both travel together
 * to whatever catches it.
 */
package cn.melberix.android.account.bean;

/**
 * @description:  带错误码的异常, CommonSubscriber 把它的 code 交给失败回调
 */
public class CodeException extends RuntimeException {
    private String code;

    public CodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
