package com.melberix.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.melberix.android.http.model.CmaoHttpException;
import com.melberix.net.response.RespParserKt;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class RespParserTest {

    private static CmaoHttpException parse(int status, String json) {
        return RespParserKt.getErrorCodeAndMsg(status, ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void errorBodyOfEachVersionGivesItsCodeAndMessage() {
        CmaoHttpException v0 = parse(400, "{\"code\":\"10001\",\"msg\":\"bad request\"}");
        assertEquals("10001", v0.getCode());
        assertEquals("bad request", v0.getMessage());

        CmaoHttpException v1 = parse(400, "{\"error_code\":\"20002\",\"catastrophe\":{\"error\":{\"description\":\"wrong password\"}}}");
        assertEquals("20002", v1.getCode());

        CmaoHttpException v2 = parse(400, "{\"error_code\":\"30003\",\"error_message\":\"\",\"domain\":[{\"message\":\"token expired\"}]}");
        assertEquals("30003", v2.getCode());
        assertEquals("token expired", v2.getMessage());
    }

    @Test
    public void unreadableBodyKeepsTheHttpStatus() {
        CmaoHttpException e = parse(502, "<html>bad gateway</html>");
        assertEquals("502", e.getCode());
        assertEquals("", e.getMessage());
    }
}
