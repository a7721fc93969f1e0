/*
 * Tests WechatShare's ShareAsyncTask by calling its three steps by hand on the test thread, which
 * keeps the run synchronous. The task gets a dynamic proxy implementing IWXAPI that records the
 * request passed to sendReq. A thumbnail path that cannot be read forces the fallback to the
 * default drawable.
 */
package cn.melberix.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.melberix.android.share.bean.ShareConfig;
import cn.melberix.android.share.bean.ShareMedia;
import cn.melberix.android.share.interfaces.IshareInfo;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

    @Test
    public void linkGoesToTheTimelineWithTheDefaultThumbWhenTheThumbDownloadFails() {
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1];
        // Non-void primitive results must not be null or unboxing throws, so boolean methods get
        // true, int methods 0 and everything else null.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent[0] = (SendMessageToWX.Req) args[0];
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
        });
        // This static default drawable is what the task falls back to for the thumbnail, so it is
        // set before the task runs.
        ShareConfig.defDrawableId = android.R.drawable.ic_delete;
        IshareInfo info = new IshareInfo() {
            @Override
            public String getShareTitle() {
                return "我的作品";
            }

            @Override
            public String getShareText() {
                return "快来看看";
            }

            @Override
            public String getShareLink() {
                return "http://127.0.0.1/works/1";
            }

            @Override
            public ShareMedia getShareMedia() {
                return ShareMedia.WECHATCIRCLE;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WechatShare.ShareAsyncTask task = new WechatShare(activity, api).new ShareAsyncTask(info);
        task.onPreExecute();
        // doInBackground's result is passed straight to onPostExecute, as AsyncTask would do,
        // without starting a background thread.
        task.onPostExecute(task.doInBackground("file:///no/such/thumb.png"));

        // WECHATCIRCLE media is expected to go to the timeline scene; a non-empty thumbData shows
        // the default drawable was used.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent[0].scene);
        assertEquals("我的作品", sent[0].message.title);
        assertEquals("http://127.0.0.1/works/1", ((WXWebpageObject) sent[0].message.mediaObject).webpageUrl);
        assertTrue(sent[0].message.thumbData.length > 0);
    }
}
