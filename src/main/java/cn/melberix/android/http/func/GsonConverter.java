package cn.melberix.android.http.func;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GsonConverter<T> extends AbsDataConverter<T> {

    protected Gson gson;
    private Class<T> clazz;


    @Override
    protected T parser(ResponseBody body) {
        // Read failures are printed and give null; Gson parse errors still propagate.
        try {
            String resp = body.string();
            return gson.fromJson(resp, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
