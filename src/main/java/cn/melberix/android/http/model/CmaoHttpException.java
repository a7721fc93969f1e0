/*
 * Checked exception carrying a string code and its own message, plus a factory that turns any
 * Throwable into one. handleException tests the throwable's type in order, and the first match
 * decides the code. A Retrofit HttpException gives its HTTP status, and a CmaoHttpRuntimeException
 * gives its error code. The listed parsing exceptions give code 4113, and anything else gives
 * 4112.
 */
package cn.melberix.android.http.model;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.NotSerializableException;

import org.json.JSONException;

import retrofit2.HttpException;

public class CmaoHttpException extends Exception {
    private final String code;
    /**
     * Not final, because handleException replaces it after construction; getMessage returns this
     * field, not the message held by the superclass.
     */
    private String message;

    /**
     * Keeps e as the cause and starts the message from e's own message.
     */
    public CmaoHttpException(Throwable e, String code) {
        super(e);
        this.code = code;
        this.message = e.getMessage();
    }

    /**
     * No cause is recorded by this constructor.
     */
    public CmaoHttpException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static CmaoHttpException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // For example, an HTTP 404 response becomes code "404".
            CmaoHttpException cmaoHttpException = new CmaoHttpException(httpException, httpException.code() + "");
            cmaoHttpException.message = httpException.getMessage();
            return cmaoHttpException;
        } else if (e instanceof CmaoHttpRuntimeException) {
            CmaoHttpRuntimeException cmaoHttpRuntimeException = (CmaoHttpRuntimeException) e;
            CmaoHttpException cmaoHttpException = new CmaoHttpException(cmaoHttpRuntimeException, cmaoHttpRuntimeException.getErrCode());
            cmaoHttpException.message = cmaoHttpRuntimeException.getMessage();
            return cmaoHttpException;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // The original parse error stays attached as the cause, while the message is replaced
            // with a fixed text.
            CmaoHttpException cmaoHttpException = new CmaoHttpException(e, "4113");
            cmaoHttpException.message = "data parse error";
            return cmaoHttpException;
        } else {
            CmaoHttpException cmaoHttpException = new CmaoHttpException(e, "4112");
            cmaoHttpException.message = "unkown";
            return cmaoHttpException;
        }
    }
}
