/*
 * Reads a response body that must be a JSON array and turns each element into an object of the
 * given class. The objects are returned in array order.
 */
package cn.melberix.android.http.func;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class GsonListConverter<T> extends AbsDataConverter<List<T>> {

    protected Gson gson;
    private Class<T> clazz;

    public GsonListConverter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    protected List<T> parser(ResponseBody body) {
        List<T> objs = new ArrayList<>();
        try {
            String resp = body.string();
            JsonParser jsonParser = new JsonParser();
            // Any top-level value other than an array makes getAsJsonArray throw
            // IllegalStateException, while an empty array yields an empty list.
            JsonArray jsonArray = jsonParser.parse(resp).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                // Each element is converted on its own against clazz, so an array of three JSON
                // objects gives three T instances.
                objs.add(gson.fromJson(jsonElement, clazz));
            }
            return objs;
        } catch (IOException e) {
            // The IOException is wrapped because parser cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
