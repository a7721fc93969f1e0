/*
 * Tests that error replies of several JSON shapes, and one non-JSON reply, come out as an
 * ApiException with the right code and message. reply() starts one request that returns a canned
 * error response, then pumps the main looper until the error callback has fired.
 */
package com.melberix.net;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.melberix.android.course.common.utils.ViewModelExtKt;
import com.melberix.net.api.ApiException;
import com.melberix.net.network.ERROR;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** An error reply goes from ViewModel.request through NetConfig's global handler to the error callback. */
@RunWith(RobolectricTestRunner.class)
public class GlobalExceptionHandleTest {

    private static ApiException reply(int status, String body) throws InterruptedException {
        ApiException[] got = new ApiException[1];
        // The suspend block appears in Java as a two-argument function of scope and continuation;
        // it returns the error response directly, and only the error callback stores anything.
        ViewModelExtKt.request(new ViewModel() { },
                (scope, continuation) -> Response.error(status, ResponseBody.create(MediaType.get("application/json"), body)),
                ok -> Unit.INSTANCE, (scope, continuation) -> Unit.INSTANCE,
                e -> { got[0] = e; return Unit.INSTANCE; }, () -> Unit.INSTANCE, true);
        // Waits at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // callbacks posted there run; if none arrives, null is returned and the test fails on it.
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return got[0];
    }

    @Test
    public void errorBodyOfEachShapeReachesTheCallerAsCodeAndMessage() throws InterruptedException {
        ApiException v0 = reply(400, "{\"code\":\"10001\",\"msg\":\"bad request\"}");
        assertEquals("10001", v0.getErrCode());
        assertEquals("bad request", v0.getErrMsg());

        // With no msg field, the description nested under catastrophe and error becomes the
        // message.
        ApiException v1 = reply(400, "{\"error_code\":\"20002\",\"catastrophe\":{\"error\":{\"description\":\"wrong password\"}}}");
        assertEquals("20002", v1.getErrCode());
        assertEquals("wrong password", v1.getErrMsg());

        // An empty error_message is skipped and the first domain entry's message is used.
        ApiException v2 = reply(401, "{\"error_code\":\"30003\",\"error_message\":\"\",\"domain\":[{\"message\":\"token expired\"}]}");
        assertEquals("30003", v2.getErrCode());
        assertEquals("token expired", v2.getErrMsg());
    }

    @Test
    public void unreadableBodyKeepsTheHttpStatus() throws InterruptedException {
        ApiException e = reply(502, "<html>bad gateway</html>");
        // A body that is not JSON leaves the HTTP status, 502, as the code and ERROR.HTTP_ERROR's
        // text as the message.
        assertEquals("502", e.getErrCode());
        assertEquals(ERROR.HTTP_ERROR.getMsg(), e.getErrMsg());
    }
}
