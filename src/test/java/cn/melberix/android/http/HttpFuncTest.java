/*
 * Robolectric tests for the HTTP helper module. They cover the Rx error converter that turns
 * stream errors into CmaoHttpException codes, and DataHandlerConverter unwrapping a CmaoResult
 * envelope. They also cover the Gson body converters, the network check and the interceptor that
 * stamps a request header. Each test builds its own Gson, client or stream, so none depends on
 * another.
 */
package cn.melberix.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.melberix.android.http.func.DataHandlerConverter;
import cn.melberix.android.http.func.GsonConverter;
import cn.melberix.android.http.func.GsonListConverter;
import cn.melberix.android.http.func.HttpExceptionConverter;
import cn.melberix.android.http.interceptor.UserAgentInterceptor;
import cn.melberix.android.http.model.CmaoHttpException;
import cn.melberix.android.http.model.CmaoResult;
import cn.melberix.android.http.model.ErrorMsg;
import cn.melberix.android.http.utils.HttpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpFuncTest {

    private static String codeOf(Throwable error) {
        // Emits one error into an Observable that resumes through HttpExceptionConverter, then
        // reads the code of the first error the TestObserver recorded; if anything other than a
        // CmaoHttpException arrives, the cast fails the test.
        return ((CmaoHttpException) Observable.error(error).onErrorResumeNext(new HttpExceptionConverter<>())
                .test().errors().get(0)).getCode();
    }

    @Test
    public void streamErrorsBecomeCmaoHttpExceptionsWithTheirCodes() {
        // Response.error accepts only a non-2xx status; the test expects that status, here 404, to
        // come back as the code string "404".
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), ""));
        assertEquals("404", codeOf(new HttpException(notFound)));
        // Parse failures and any other exception are expected to map to the fixed codes asserted
        // here.
        assertEquals("4113", codeOf(new JsonParseException("bad")));
        assertEquals("4112", codeOf(new IllegalStateException()));
    }

    @Test
    public void resultEnvelopeGivesItsDataOrThrowsItsCode() throws Exception {
        Gson gson = new Gson();
        CmaoResult<String> ok = gson.fromJson("{\"code\":0,\"data\":\"x\"}", new TypeToken<CmaoResult<String>>() {}.getType());
        // Code 0 means success, so apply returns the data field, "x".
        assertEquals("x", new DataHandlerConverter<String>().apply(ok));
        CmaoResult<String> refused = gson.fromJson("{\"code\":7,\"msg\":\"no\"}", new TypeToken<CmaoResult<String>>() {}.getType());
        try {
            new DataHandlerConverter<String>().apply(refused);
            // This AssertionError is raised inside the try, but the catch takes only
            // CmaoHttpException, so the error escapes and fails the test.
            throw new AssertionError("no exception");
        } catch (CmaoHttpException e) {
            // A non-zero code is expected to throw with that code as a string, 7 becoming "7", and
            // with msg as the message.
            assertEquals("7", e.getCode());
            assertEquals("no", e.getMessage());
        }
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity shadow reports an active network by default; clearing the
        // active network info below must flip the result.
        assertTrue(HttpUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(HttpUtils.isNetworkAvailable(context));
    }

    @Test
    public void convertersParseTheBodyIntoTheGivenClass() throws Exception {
        Gson gson = new Gson();
        MediaType json = MediaType.get("application/json");
        assertEquals("x", new GsonConverter<>(gson, ErrorMsg.class).apply(ResponseBody.create(json, "{\"description\":\"x\"}")).getDescription());
        // The first array element is an empty object, so reading index 1 also checks that the list
        // keeps the body's order.
        assertEquals("y", new GsonListConverter<>(gson, ErrorMsg.class).apply(ResponseBody.create(json, "[{},{\"description\":\"y\"}]")).get(1).getDescription());
    }

    @Test
    public void userAgentInterceptorSendsTheGivenAgent() throws Exception {
        // A one-slot array lets the interceptor lambda store the request it saw.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor("course-app"))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/").build()).execute();
        assertEquals("course-app", sent[0].header("X-Android-MelbeRix-Requested"));
    }
}
