/*
 * Runtime exception carrying an error code and a message, plus a static check for whether a
 * CmaoResult counts as successful.
 */
package cn.melberix.android.http.model;

public class CmaoHttpRuntimeException extends RuntimeException {
    private String errCode;
    private String message;

    /**
     * A null result counts as failure; otherwise the result's own success() decides.
     */
    public static boolean sucess(CmaoResult cmaoResult) {
        if (cmaoResult == null)
            return false;
        return cmaoResult.success();
    }


    public String getErrCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
