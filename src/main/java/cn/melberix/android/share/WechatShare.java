/*
 * Shares a web page to WeChat. ShareAsyncTask builds the message on the UI thread, downloads a
 * thumbnail on a worker thread, and then on the UI thread compresses it, attaches it and sends the
 * request through IWXAPI. The chat or Moments scene depends on the share media. Helper methods
 * trim the description, fetch and shrink the image, and create a unique transaction id.
 */
package cn.melberix.android.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.melberix.android.share.bean.ShareConfig;
import cn.melberix.android.share.bean.ShareMedia;
import cn.melberix.android.share.interfaces.Ishare;
import cn.melberix.android.share.interfaces.IshareInfo;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * @description: 微信分享
 */
public class WechatShare implements Ishare {

   /**
    * The Activity's resources supply the fallback thumbnail when the download fails.
    */
   private Activity mActivity;
   private IWXAPI mWeixinAPI;

    public WechatShare(Activity activity, IWXAPI weixinAPI) {
        mActivity = activity;
        mWeixinAPI = weixinAPI;
    }

    /**
     * 截断字符串，使其字节长度小于 iRequestLen
     */
    private String doLimitString(String str, int iRequestLen) {
        // Byte length uses the platform default charset. The loop removes two characters per pass
        // until the byte count is strictly below the limit; at limit 1024, a 1030-byte text loses
        // characters until it drops under 1024.
        byte[] bstr = str.getBytes();
        while (bstr.length >= iRequestLen) {
            str = str.substring(0, str.length() - 2);
            bstr = str.getBytes();
        }
        return new String(bstr);
    }

    /**
     * Runs on the worker thread. It opens the URL, decodes the stream and scales to 120x120
     * pixels. Any exception, or a null result, falls back to the default drawable from
     * ShareConfig.
     */
    private Bitmap getBitmap(String imgUrl) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imgUrl);
            InputStream is = url.openStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(bitmap == null){
            bitmap = BitmapFactory.decodeResource(mActivity.getResources(), ShareConfig.defDrawableId);
        }
        return bitmap;
    }

    //压缩图片
    private Bitmap compressImage(Bitmap image,int iMaxLen) {
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass uses JPEG quality 100; the loop below then lowers quality in steps of 10
        // (90, 80, …) until the output fits the limit.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // With iMaxLen 32 the limit is 32 × 1024 = 32768 bytes; a 50000-byte encoding at quality
        // 100 is re-encoded at 90, then 80, and so on until it is at or under 32768.
        int options = 100;
        //判断如果图片大于iMaxLen kb，则压缩，否则不压缩
        while (baos.toByteArray().length > iMaxLen * 1024) {
            //重置baos即清空baos
            baos.reset();
            //每次都减少10
            options -= 10;
            //这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //把ByteArrayInputStream数据生成图片
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha, which makes the decoded copy smaller.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(isBm, null, newOpts);
    }

    /**
     * Encodes as PNG at quality 100, so the result is lossless. When needRecycle is true the
     * bitmap is recycled after encoding and cannot be used again.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current epoch milliseconds to the type, so "webpage" yields "webpage"
        // followed by the digits; a null type gives the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * mInfo comes from the constructor, and execute's first argument is the thumbnail image URL.
     */
    class ShareAsyncTask extends AsyncTask<String,Void, Bitmap> {

        private IshareInfo mInfo;
        /**
         * Built in onPreExecute and finished in onPostExecute, so it carries state across the
         * thread hop.
         */
        private WXMediaMessage msg;

        ShareAsyncTask(IshareInfo info) {
            mInfo = info;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so msg already exists when
            // onPostExecute needs it.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mInfo.getShareLink();
            msg = new WXMediaMessage(webpage);
            msg.title = mInfo.getShareTitle();
            // The description is trimmed to under 1024 bytes; the title is set without trimming.
            msg.description = doLimitString(mInfo.getShareText(), 1024);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first execute argument is read; further URLs are ignored.
            return getBitmap(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // getBitmap falls back to a resource image, so a null here is rare; if it does happen,
            // the message is sent with no thumbnail.
            if (bitmap != null) {
                // Shrinks the thumbnail to at most 32 KB as JPEG, then encodes that decoded copy
                // as PNG and recycles it; the returned PNG size can differ from the JPEG size.
                msg.thumbData = bmpToByteArray(compressImage(bitmap, 32), true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // Only WECHATCIRCLE goes to the timeline (Moments); every other media value is sent to
            // a chat session.
            req.scene = mInfo.getShareMedia() == ShareMedia.WECHATCIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // Sends from onPostExecute on the UI thread, after the thumbnail is attached.
            mWeixinAPI.sendReq(req);
        }
    }

}
