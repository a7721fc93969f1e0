package com.melberix.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melberix.net.api.ApiException;
import com.melberix.net.app.NetConfig;
import com.melberix.net.network.ERROR;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class GlobalExceptionHandleTest {

    private static ApiException reply(int status, String body) {
        Response<Object> response = Response.error(status, ResponseBody.create(MediaType.get("application/json"), body));
        return NetConfig.INSTANCE.getConfig().globalExceptionHandle(new HttpException(response));
    }

    @Test
    public void errorBodyOfEachShapeReachesTheCallerAsCodeAndMessage() {
        ApiException v0 = reply(400, "{\"code\":\"10001\",\"msg\":\"bad request\"}");
        assertEquals("10001", v0.getErrCode());
        assertEquals("bad request", v0.getErrMsg());

        ApiException v1 = reply(400, "{\"error_code\":\"20002\",\"catastrophe\":{\"error\":{\"description\":\"wrong password\"}}}");
        assertEquals("20002", v1.getErrCode());
        assertEquals("wrong password", v1.getErrMsg());

        ApiException v2 = reply(401, "{\"error_code\":\"30003\",\"error_message\":\"\",\"domain\":[{\"message\":\"token expired\"}]}");
        assertEquals("30003", v2.getErrCode());
        assertEquals("token expired", v2.getErrMsg());
    }

    @Test
    public void unreadableBodyKeepsTheHttpStatus() {
        ApiException e = reply(502, "<html>bad gateway</html>");
        assertEquals("502", e.getErrCode());
        assertEquals(ERROR.HTTP_ERROR.getMsg(), e.getErrMsg());
    }
}
