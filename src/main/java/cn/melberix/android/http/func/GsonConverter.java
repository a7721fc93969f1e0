/*
 * Turns a whole response body into one object of the given class with Gson.
 */
package cn.melberix.android.http.func;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GsonConverter<T> extends AbsDataConverter<T> {

    protected Gson gson;
    private Class<T> clazz;

    public GsonConverter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    protected T parser(ResponseBody body) {
        // Read failures and Gson parse errors both propagate.
        try {
            String resp = body.string();
            return gson.fromJson(resp, clazz);
        } catch (IOException e) {
            // The checked IOException from reading the body is wrapped, because parser declares no
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
