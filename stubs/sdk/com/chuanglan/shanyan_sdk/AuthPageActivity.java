/*
 * Builds the auth page in code from the config given to setAuthThemeConfig and routes its taps to
 * OneKeyLoginManager: the back arrow and back key cancel, a custom view with finish closes the
 * page after its listener, and the login button, once the terms box is ticked, calls onLogin.
 * Unlike the real SDK, which asks the carrier's gateway for a token, onLogin in this stub makes up
 * a random token on the device, so the page needs no network or carrier.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Stand-in auth page of the Shanyan one-key login SDK (see OneKeyLoginManager), laid out from the
 * ShanYanUIConfig set with setAuthThemeConfig: navigation bar, logo, masked number, slogan, login
 * button, privacy box and terms, and the custom views.
 */
public class AuthPageActivity extends Activity {

    private OneKeyLoginManager manager;
    private ShanYanUIConfig c;
    private boolean checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = OneKeyLoginManager.getInstance();
        c = manager.config;
        checked = c.privacyState || c.checkBoxHidden;
        applyStatusBar();

        RelativeLayout root = new RelativeLayout(this);
        if (c.authBGImg != null) {
            root.setBackground(c.authBGImg);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }
        RelativeLayout navBar = new RelativeLayout(this);
        if (!c.authNavHidden) {
            ImageView back = new ImageView(this);
            back.setImageDrawable(c.navReturnImg);
            back.setOnClickListener(v -> manager.onCancel());
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(c.navReturnBtnWidth), dp(c.navReturnBtnHeight));
            backParams.setMargins(dp(c.navReturnBtnOffsetX), dp(c.navReturnBtnOffsetY), 0, 0);
            backParams.addRule(RelativeLayout.CENTER_VERTICAL);
            navBar.addView(back, backParams);
            TextView title = new TextView(this);
            title.setText(c.navText);
            RelativeLayout.LayoutParams titleParams = wrap();
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            navBar.addView(title, titleParams);
            root.addView(navBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(49)));
        }
        if (!c.logoHidden && c.logoImg != null) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(c.logoImg);
            root.addView(logo, centered(dp(c.logoWidth), dp(c.logoHeight), c.logoOffsetY));
        }
        root.addView(text(manager.maskedNumber(), c.numberColor, c.numberSize, c.numberBold), centered(-2, -2, c.numFieldOffsetY));
        root.addView(text(manager.operatorName() + "提供认证服务", c.sloganTextColor, c.sloganTextSize, false), centered(-2, -2, c.sloganOffsetY));

        TextView login = text("本机号码一键登录", c.logBtnTextColor, c.logBtnTextSize, c.logBtnTextBold);
        login.setGravity(android.view.Gravity.CENTER);
        login.setBackground(c.logBtnImg);
        login.setOnClickListener(v -> {
            if (checked) {
                manager.onLogin();
            } else if (c.privacyCustomToast != null) {
                c.privacyCustomToast.show();
            } else {
                Toast.makeText(this, "请勾选同意服务条款", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(login, centered(c.logBtnWidth < 0 ? -1 : dp(c.logBtnWidth), dp(c.logBtnHeight), c.logBtnOffsetY));

        root.addView(privacy(), privacyParams());
        for (ShanYanUIConfig.CustomView custom : c.customViews) {
            if (custom.view.getParent() != null) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            custom.view.setOnClickListener(v -> {
                custom.listener.onClick(this, v);
                if (custom.finish) {
                    manager.finishAuthActivity();
                }
            });
            (custom.inNavBar ? navBar : root).addView(custom.view);
        }
        setContentView(root);
        manager.onPageOpened(this);
    }

    @Override
    public void onBackPressed() {
        manager.onCancel();
    }

    private View privacy() {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (!c.checkBoxHidden) {
            ImageView box = new ImageView(this);
            box.setImageDrawable(checked ? c.checkedImg : c.uncheckedImg);
            box.setTranslationX(dp(c.checkBoxOffsetX));
            box.setTranslationY(dp(c.checkBoxOffsetY));
            box.setOnClickListener(v -> {
                checked = !checked;
                box.setImageDrawable(checked ? c.checkedImg : c.uncheckedImg);
                if (manager.actionListener != null) {
                    manager.actionListener.ActionListner(2, checked ? 1 : 0, checked ? "checked" : "unchecked");
                }
            });
            LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(dp(16), dp(16));
            boxParams.setMargins(dp(c.checkBoxMargin[0]), dp(c.checkBoxMargin[1]), dp(c.checkBoxMargin[2]), dp(c.checkBoxMargin[3]));
            row.addView(box, boxParams);
        }
        // Lead-in, the terms in order (the carrier's first, or last with operatorPrivacyAtLast)
        // joined by the three separators, then the closing text.
        List<String[]> list = new ArrayList<>();
        for (String[] term : c.appPrivacy) {
            if (term != null) {
                list.add(term);
            }
        }
        list.add(c.operatorPrivacyAtLast ? list.size() : 0, new String[]{"《" + manager.operatorName() + "认证服务条款》", null});
        SpannableStringBuilder terms = new SpannableStringBuilder(c.privacyText[0]);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                terms.append(c.privacyText[Math.min(i, 3)]);
            }
            appendTerm(terms, list.get(i)[0], list.get(i)[1]);
        }
        terms.append(c.privacyText[4]);
        TextView text = text("", c.privacyBaseColor, c.privacyTextSize, c.privacyTextBold);
        text.setText(terms);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private void appendTerm(SpannableStringBuilder terms, String name, String url) {
        int start = terms.length();
        terms.append(name);
        terms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(c.privacyNameColor);
                paint.setUnderlineText(c.privacyNameUnderline);
            }
        }, start, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private RelativeLayout.LayoutParams privacyParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (c.privacyOffsetBottomY >= 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, dp(c.privacyOffsetBottomY));
        } else {
            params.setMargins(0, dp(Math.max(c.privacyOffsetY, 0)), 0, 0);
        }
        return params;
    }

    private TextView text(String value, int color, int size, boolean bold) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(c.textSizeIsDp ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_SP, size);
        view.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
        return view;
    }

    private RelativeLayout.LayoutParams centered(int width, int height, int offsetY) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, dp(offsetY), 0, 0);
        return params;
    }

    private RelativeLayout.LayoutParams wrap() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applyStatusBar() {
        if (c.statusBarHidden) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        getWindow().setStatusBarColor(c.statusBarColor);
        if (c.lightColor) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
