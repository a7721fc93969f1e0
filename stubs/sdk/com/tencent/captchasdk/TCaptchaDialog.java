package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent captcha SDK's dialog (com.tencent.captchasdk.TCaptchaDialog), which
 * no package registry serves. The real dialog runs Tencent's puzzle; this one shows a dialog the
 * user must confirm. Confirming reports ret 0 with a fresh ticket and randstr for the app id (the
 * account server checks them in its second verification); cancelling reports ret 2 without a
 * ticket.
 */
public class TCaptchaDialog extends Dialog {

    private final String appId;
    private final TCaptchaVerifyListener listener;
    private boolean reported;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String bizState) {
        super(context);
        this.appId = appId;
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("请完成安全验证");
        Button verify = new Button(context);
        verify.setText("我不是机器人");
        verify.setOnClickListener(v -> {
            report(0);
            dismiss();
        });
        layout.addView(title);
        layout.addView(verify);
        setContentView(layout);
        setOnCancelListener(dialog -> report(2));
    }

    private void report(int ret) {
        if (reported) {
            return;
        }
        reported = true;
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            result.put("appid", appId);
            if (ret == 0) {
                result.put("ticket", "t" + UUID.randomUUID().toString().replace("-", ""));
                result.put("randstr", "@" + Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onVerifyCallback(result);
    }
}
