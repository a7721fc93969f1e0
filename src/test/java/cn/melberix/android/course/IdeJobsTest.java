/*
 * Tests IDEActivity with the page side of the JavaScript bridge played by the test. Page calls go
 * in through the _dsbridge interface by reflection, and native calls to the page and async replies
 * are parsed from the last script the WebView evaluated. Each test starts the servers and a report
 * server and then logs in. Cases cover the editor URL built from the intent, the loading cover and
 * config-timeout report, saving by event, back key, upload and exit, permission prompts, image
 * picking with scaling and local serving, and recording. CMToolsManager is destroyed after each
 * test.
 */
package cn.melberix.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.course.common.bean.OpusSaveBean;
import cn.melberix.android.course.ide.IDEActivity;
import cn.melberix.server.report.ReportServer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melberix.toolssdk.CMToolsManager;
import com.melberix.toolssdk.ToolsWebView;
import com.melberix.toolssdk.dsbridge.DWebView;
import com.melberix.toolssdk.image_selector.ISListActivity;
import com.melberix.toolssdk.permissionx.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The editor screen with the page's side of the bridge played here: Robolectric's WebView runs no
 * script, so the page's calls go to _dsbridge directly and its answers are read from the scripts
 * the bridge evaluates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeJobsTest {
    /**
     * Editor base URL, given to the app through melberix.editor.url; the expected load URLs below
     * are built on it.
     */
    private static final String EDITOR = "http://127.0.0.1/editor";
    private IDEActivity ide;
    private DWebView web;

    @Before
    public void setUp() throws Exception {
        AppServers.start();
        System.setProperty("melberix.editor.url", EDITOR);
        System.setProperty("melberix.report.url", ReportServer.start());
        // Reports from earlier tests are cleared, so the timeout check sees only this test's
        // reports.
        ReportServer.reports().clear();
        AppServers.login();
    }

    @After
    public void tearDown() {
        CMToolsManager.INSTANCE.destroy();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), IDEActivity.class);
    }

    private static OpusSaveBean bean(Long workId, int firstCommitIs) {
        // Only the work id and first-commit flag vary between tests. The course name here comes
        // back as the successMsg that saved() checks.
        return new OpusSaveBean(5L, 6L, null, "", null, "第一课", false, 9, firstCommitIs, null, null, 0, workId);
    }

    private void open(Intent intent) {
        ide = Robolectric.buildActivity(IDEActivity.class, intent).setup().get();
        // Both fields are replaced on each open, so the helpers act on the latest activity.
        web = ((ToolsWebView) ide.findViewById(R.id.toolsWebView)).getDWebView();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String page(String method, String args) throws Exception {
        // call(method, args) is reached by reflection, as the page's script would reach it.
        // setAccessible lets the call go through even if the object's class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String ret = (String) call.invoke(bridge, method, args);
        // Runs whatever the call posted to the main looper before the caller checks results.
        idle();
        return ret;
    }

    /** The WebView tells its client that the page has loaded. */
    private void pageLoaded() {
        String url = shadowOf(web).getLastLoadedUrl();
        // Both client callbacks are fired by hand because the WebView here never loads a page
        // itself.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The page loads, its bridge script announces itself, and its SDK configuration succeeds. */
    private void pageReady() throws Exception {
        pageLoaded();
        // dsinit is the bridge's own announce call. A CONFIG_SDK event with isSuccess true is what
        // the first test expects to hide the loading cover.
        page("_dsb.dsinit", "{\"data\":null}");
        page("syncInternal.on", "{\"data\":{\"name\":\"CONFIG_SDK\",\"value\":{\"isSuccess\":true}}}");
    }

    /** The last handler call the native side made on the page: {method, callbackId, data}. */
    private JSONObject lastCall() throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // The script has the form window._handleMessageFromNative(json). The text between the
        // first '(' and the last ')' is the message holding method, callbackId and data.
        assertTrue(script, script.startsWith("window._handleMessageFromNative("));
        return new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
    }

    /** The page's handler answers the last call to application.saveWork with the given work id. */
    private void saved(long workId) throws Exception {
        JSONObject call = lastCall();
        assertEquals("application.saveWork", call.getString("method"));
        // data is a JSON array written as a string, and its first element carries successMsg.
        assertEquals("第一课", new JSONArray(call.getString("data")).getJSONObject(0).getString("successMsg"));
        // Answers by callbackId through _dsb.returnValue with status 2000 and the new workId, with
        // complete set to true for that id.
        page("_dsb.returnValue", "{\"data\":{\"id\":" + call.getInt("callbackId")
                + ",\"data\":{\"status\":2000,\"body\":{\"workId\":" + workId + "}},\"complete\":true}}");
    }

    /** What an asynchronous call's callback cb received: "cb({"code":0,"data":"<json>"}.data);...". */
    private JSONObject reply(String cb) throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(cb + "("));
        // The substring runs from just after "cb(" to the first ".data);". The inner data field is
        // itself a JSON string, which is why it is parsed twice.
        String arg = script.substring(cb.length() + 1, script.indexOf(".data);"));
        return new JSONObject(new JSONObject(arg).getString("data"));
    }

    /** Back from the permission settings page without granting: the IDE is told with code 1025. */
    private void backFromSettingsUngranted() throws Exception {
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        // onActivityResult is protected, so it is invoked by reflection. Request code 1025 with
        // RESULT_CANCELED and no data stands for a return from settings with nothing granted.
        onActivityResult.invoke(ide, 1025, Activity.RESULT_CANCELED, null);
    }

    /** The page asks for an album image and the user picks a width x height photo saved as picked; the page's reply. */
    private JSONObject pick(File picked, int width, int height) throws Exception {
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank bitmap is enough because only its size matters to the checks.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page("files.selectImage", "{\"data\":{\"ext\":\"jpg\"},\"_dscbstub\":\"dscb1\"}");
        // selectImage starts the album picker for a result, and the picked path is fed back as a
        // one-item list under the key result.
        ShadowActivity.IntentForResult album = shadowOf(ide).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), album.intent.getComponent().getClassName());
        shadowOf(ide).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        return reply("dscb1");
    }

    /** The works the course backend stand-in holds, as its page answer. */
    private static String works() throws IOException {
        // Lists up to 100 works using the logged-in account's token; the tests search the raw JSON
        // for a workId.
        return AppServers.courseCall("POST", "student/work/opus/kids/page", "{\"limit\":100}");
    }

    @Test
    public void opensByWorkIdFileUrlOrBlankAndLoadsUntilConfigOrReportsItsAbsence() throws Exception {
        // Every load URL starts with toolType, the URL-encoded account token, appId and signature.
        // The intent then adds fileUrl from its url extra, workId from its bean, or nothing.
        String tool = EDITOR + "?toolType=ROKI&token=" + Uri.encode(MelbeRixAccount.getAccountToken()) + "&appId=1&signature=123456";
        open(intent().putExtra("url", "https://static-assets.example/a.bcm"));
        assertEquals(tool + "&fileUrl=" + Uri.encode("https://static-assets.example/a.bcm"), shadowOf(web).getLastLoadedUrl());
        open(intent());
        assertEquals(tool, shadowOf(web).getLastLoadedUrl());
        open(intent().putExtra("bean", bean(77L, 0)).putExtra("sign", 0));
        assertEquals(tool + "&workId=77", shadowOf(web).getLastLoadedUrl());

        // The loading cover stays visible until pageReady sends CONFIG_SDK success.
        assertEquals(View.VISIBLE, ide.findViewById(R.id.clLoading).getVisibility());
        pageReady();
        assertEquals(View.GONE, ide.findViewById(R.id.clLoading).getVisibility());

        open(intent());
        pageLoaded();
        // The page loads but never configures. After 61 s of looper time, a timeout report must
        // reach the report server, and AppServers.until waits for it to be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppServers.until(() -> ReportServer.reports().stream().anyMatch(r -> r.contains("jsConfigSDK超时")));
    }

    @Test
    public void saveEventAndBackKeySaveTheWorkToTheCourseBackend() throws Exception {
        open(intent().putExtra("bean", bean(77L, 0)).putExtra("sign", 0));
        pageReady();
        // callbackId grows by one per native call, so an id one higher proves the SAVE event led
        // to exactly one saveWork call.
        int calls = lastCall().getInt("callbackId");
        page("events.on", "{\"data\":{\"name\":\"WORK\",\"value\":{\"type\":\"SAVE\"}}}");
        assertEquals("one save", calls + 1, lastCall().getInt("callbackId"));
        saved(4242);
        // The toast follows the page's answer, and works() then confirms the course server stored
        // that id.
        AppServers.until(() -> "保存成功".equals(AppServers.toast()));
        assertTrue(works().contains("\"workId\":4242"));

        ide.onBackPressed();
        // Back shows a saving notice and makes a second saveWork call; the activity finishes only
        // after the page answers it.
        assertTrue(AppServers.texts(ide).contains("作品保存中..."));
        saved(4243);
        AppServers.until(ide::isFinishing);
        assertTrue(works().contains("\"workId\":4243"));
    }

    @Test
    public void exitSavesPostsAndClosesAndUploadConfirmsThenSubmits() throws Exception {
        List<Boolean> posted = new ArrayList<>();
        // observeForever records every post, so the list can later prove there was exactly one
        // post, with value true.
        LiveEventBus.get("IDEActivitySave", Boolean.class).observeForever(posted::add);
        // Starts without a work id and with the first-commit flag set to 1.
        open(intent().putExtra("bean", bean(null, 1)).putExtra("sign", 0));
        pageReady();
        page("events.on", "{\"data\":{\"name\":\"BUTTON\",\"value\":{\"button\":\"UPLOAD_WORK\"}}}");
        // UPLOAD_WORK shows a confirm dialog. Tapping submit leads to saveWork and, once that is
        // answered, to the success dialog.
        AppServers.untilShown(ide, "提交作品后\n老师可以查看并辅导哦~");
        AppServers.tap(ide, "提交");
        saved(4244);
        AppServers.untilShown(ide, "提交成功\n老师稍等会查看~");
        assertTrue(works().contains("\"workId\":4244"));

        // EXIT makes one more saveWork call; once it is answered, the activity finishes and the
        // single IDEActivitySave post is checked.
        page("events.on", "{\"data\":{\"name\":\"BUTTON\",\"value\":{\"button\":\"EXIT\"}}}");
        saved(4245);
        AppServers.until(ide::isFinishing);
        assertEquals(Collections.singletonList(true), posted);
        assertTrue(works().contains("\"workId\":4245"));
    }

    @Test
    public void storageAndMicrophonePromptsShowPermissionPopupAndARefusalIsRemembered() throws Exception {
        open(intent());
        // RECORD_AUDIO is not granted, so startRecord shows the explanatory popup with its
        // acknowledge button.
        page("recorder.startRecord", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        AppServers.untilShown(ide, "启蒙编程想要获取你的麦克风权限");
        assertTrue(AppServers.texts(ide).contains("我知道了"));
        AppServers.tap(ide, "我知道了");

        // After a return from settings without a grant, the next storage prompt offers the
        // settings button, so the refusal was remembered.
        backFromSettingsUngranted();

        page("files.selectImage", "{\"data\":{\"ext\":\"png\"},\"_dscbstub\":\"dscb2\"}");
        AppServers.untilShown(ide, "启蒙编程想要获取你的相册写入权限");
        assertTrue(AppServers.texts(ide).contains("去设置"));
    }

    @Test
    public void storageNotGrantedIsReportedSoToThePageAndToTheCaller() throws Exception {
        open(intent());
        page("files.selectImage", "{\"data\":{\"ext\":\"png\"},\"_dscbstub\":\"dscb1\"}");
        AppServers.untilShown(ide, "启蒙编程想要获取你的相册写入权限");
        backFromSettingsUngranted();
        // The page's callback receives status 7120 when storage is not granted.
        assertEquals(7120, reply("dscb1").getInt("status"));

        // Without a permission listener and with a plain Activity nothing can be asked.
        CMToolsManager.INSTANCE.destroy();
        // Re-initialized with a plain Activity; the request then calls back exactly once, with
        // false.
        CMToolsManager.INSTANCE.init(Robolectric.buildActivity(Activity.class).setup().get());
        List<Boolean> granted = new ArrayList<>();
        PermissionManager.INSTANCE.requestExternalStoragePermission(g -> {
            granted.add(g);
            return Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList(false), granted);
    }

    @Test
    public void selectImageReturnsThePickedImageScaledAndServedUnderThePseudoHost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(intent());
        File picked = new File(ide.getCacheDir(), "picked.jpg");
        // A 1488x1000 photo is reported at 744x500, which halves each side and keeps the 1.488
        // ratio.
        JSONObject result = pick(picked, 1488, 1000);
        assertEquals(2000, result.getInt("status"));
        JSONObject file = result.getJSONObject("body").getJSONArray("files").getJSONObject(0);
        assertEquals(744, file.getInt("width"));
        assertEquals(500, file.getInt("height"));
        String url = file.getString("url");
        // The url's path points into the cache dir's CMTools/compress_images folder, with an
        // image_ file name prefix.
        assertTrue(url, Uri.parse(url).getPath().startsWith(ide.getCacheDir().getPath() + "/CMTools/compress_images/image_"));

        // Maps jpg to image/jpeg so the served response can carry the type the assert expects.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // Of this request, the interceptor is given only the URL as meaningful, and it must answer
        // with the compressed file.
        WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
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
        // The picked original lies outside the SDK's folder and is not served.
        String prefix = url.substring(0, url.length() - Uri.parse(url).getEncodedPath().length());
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, prefix + picked.getPath()));
    }

    @Test
    public void selectImageShrinksALargerPhotoToTheSizeItReports() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(intent());
        // The reported width is 744, and the file on disk must match both reported sides.
        JSONObject file = pick(new File(ide.getCacheDir(), "large.jpg"), 2000, 1000).getJSONObject("body").getJSONArray("files").getJSONObject(0);
        Bitmap image = BitmapFactory.decodeFile(Uri.parse(file.getString("url")).getPath());
        assertEquals(744, file.getInt("width"));
        assertEquals(file.getInt("width"), image.getWidth());
        assertEquals(file.getInt("height"), image.getHeight());
    }

    @Test
    public void recorderReturnsTheRecordedFileAndItsDuration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open(intent());
        page("recorder.startRecord", "{\"data\":{\"duration\":60000},\"_dscbstub\":\"dscb1\"}");
        // Three seconds of looper time pass between start and stop; the reply must report a
        // duration of 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page("recorder.stopRecord", "{\"data\":null}");

        JSONObject result = reply("dscb1");
        assertEquals(2000, result.getInt("status"));
        String url = result.getJSONObject("body").getString("url");
        assertTrue(url, Uri.parse(url).getPath().startsWith(ide.getCacheDir().getPath() + "/CMTools/records/record_"));
        // The recording is written under CMTools/records with a record_ prefix and an .aac suffix.
        assertTrue(url, url.endsWith(".aac"));
        assertEquals(3000, result.getJSONObject("body").getLong("duration"));
    }
}
