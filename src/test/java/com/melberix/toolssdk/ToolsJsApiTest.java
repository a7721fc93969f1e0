package com.melberix.toolssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.melberix.toolssdk.dsbridge.DWebView;
import com.melberix.toolssdk.image_selector.ISListActivity;
import com.melberix.toolssdk.model.dsbridge.IResult;
import com.melberix.toolssdk.model.dsbridge.ToolsError;
import com.melberix.toolssdk.model.dsbridge.ToolsEvent;
import com.melberix.toolssdk.permissionx.PermissionRequestListener;

import cn.melberix.server.report.ReportServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The page's side of the bridge, played by calling _dsbridge and reading the scripts it gets back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsJsApiTest {
    private Activity activity;
    private DWebView webView;
    private final List<ToolsEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        System.setProperty("melberix.report.url", ReportServer.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsWebView toolsWebView = new ToolsWebView(activity, null);
        activity.setContentView(toolsWebView);
        webView = toolsWebView.getDWebView();
        CMToolsManager.INSTANCE.init(activity).setToolsWebView(toolsWebView)
                .setPermissionRequestListener(new PermissionRequestListener() {
                    public boolean onRequestExternalStoragePermission(Function1<? super Boolean, Unit> callback) {
                        callback.invoke(true);
                        return true;
                    }

                    public boolean onRequestRecordAudioPermission(Function1<? super Boolean, Unit> callback) {
                        callback.invoke(true);
                        return true;
                    }
                })
                .setSessionListener(new CMToolSessionListener() {
                    public void toolLoadDidStart() {
                    }

                    public void toolLoadDidFinish() {
                    }

                    public void toolSessionEvent(ToolsEvent event) {
                        events.add(event);
                    }

                    public void toolLoadDidFail(IResult<ToolsError> state, Exception e) {
                    }
                });
    }

    @After
    public void tearDown() {
        CMToolsManager.INSTANCE.destroy();
    }

    private String page(String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    /** What the last script handed the page's callback cb: "cb({"code":0,"data":"<json>"}.data);...". */
    private JSONObject reply(String cb) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(cb + "("));
        String arg = script.substring(cb.length() + 1, script.indexOf(".data);"));
        return new JSONObject(new JSONObject(arg).getString("data"));
    }

    @Test
    public void selectImageReturnsThePickedImageScaledAndServedUnderThePseudoHost() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1488, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page("files.selectImage", "{\"data\":{\"ext\":\"jpg\"},\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), album.getComponent().getClassName());
        CMToolsManager.INSTANCE.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picked.getPath()))));

        JSONObject result = reply("dscb1");
        assertEquals(2000, result.getInt("status"));
        JSONObject file = result.getJSONObject("body").getJSONArray("files").getJSONObject(0);
        assertEquals(744, file.getInt("width"));
        assertEquals(500, file.getInt("height"));
        String url = file.getString("url");
        assertTrue(url, url.startsWith("https://codemaotools" + activity.getCacheDir().getPath() + "/CMTools/compress_images/"));

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        WebResourceResponse served = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
        assertEquals("image/jpeg", served.getMimeType());
        Bitmap image = BitmapFactory.decodeStream(served.getData());
        assertEquals(744, image.getWidth());
        assertEquals(500, image.getHeight());
    }

    @Test
    public void recorderReturnsTheRecordedFileAndItsDuration() throws Exception {
        page("recorder.startRecord", "{\"data\":{\"duration\":60000},\"_dscbstub\":\"dscb2\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page("recorder.stopRecord", "{\"data\":null}");

        JSONObject result = reply("dscb2");
        assertEquals(2000, result.getInt("status"));
        String url = result.getJSONObject("body").getString("url");
        assertTrue(url, url.startsWith("https://codemaotools" + activity.getCacheDir().getPath() + "/CMTools/records/record_"));
        assertTrue(url, url.endsWith(".aac"));
        assertEquals(3000, result.getJSONObject("body").getLong("duration"));
    }

    @Test
    public void eventsOnReachesTheSessionListener() throws Exception {
        String ret = page("events.on", "{\"data\":{\"name\":\"WORK\",\"value\":{\"type\":\"SAVE\"}}}");

        assertEquals(2000, new JSONObject(ret).getJSONObject("data").getInt("status"));
        assertEquals("WORK", events.get(0).getName());
        assertEquals("SAVE", events.get(0).getValue().get("type"));
    }
}
