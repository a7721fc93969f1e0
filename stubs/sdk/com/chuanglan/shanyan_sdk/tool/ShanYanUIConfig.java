/*
 * Holds the auth page settings as public fields that the stub's AuthPageActivity reads directly.
 * Each Builder setter writes one or two fields and returns the builder. build returns the
 * builder's own instance rather than a copy, so setters called after build still change that
 * config.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Shanyan one-key login SDK's auth page configuration
 * (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig), which no package registry serves. The values
 * are read by the stand-in auth page; offsets, widths and heights are in dp, text sizes in sp
 * unless setTextSizeIsdp(true).
 */
public class ShanYanUIConfig {
    public int statusBarColor = Color.WHITE;
    public boolean lightColor;
    public boolean statusBarHidden;
    public Drawable authBGImg;
    public boolean authNavHidden;
    public Drawable navReturnImg;
    public String navText = "";
    public int navReturnBtnOffsetX = 12;
    public int navReturnBtnOffsetY;
    public int navReturnBtnWidth = 25;
    public int navReturnBtnHeight = 25;
    public boolean logoHidden;
    public Drawable logoImg;
    public int logoWidth = 70;
    public int logoHeight = 70;
    public int logoOffsetY = 50;
    public int numberColor = Color.BLACK;
    public int numberSize = 18;
    public boolean numberBold;
    public int numFieldOffsetY = 170;
    public int sloganTextColor = Color.GRAY;
    public int sloganTextSize = 10;
    public int sloganOffsetY = 230;
    public boolean logBtnTextBold;
    public Drawable logBtnImg;
    public int logBtnWidth = -1;
    public int logBtnHeight = 45;
    public int logBtnOffsetY = 260;
    public int logBtnTextColor = Color.WHITE;
    public int logBtnTextSize = 15;
    public boolean checkBoxHidden;
    public boolean privacyState;
    public Drawable uncheckedImg;
    public Drawable checkedImg;
    public int checkBoxOffsetX;
    public int checkBoxOffsetY;
    public int[] checkBoxMargin = {0, 0, 0, 0};
    public int privacyOffsetY = -1;
    public int privacyOffsetBottomY = -1;
    public boolean privacyTextBold;
    public int privacyTextSize = 10;
    public boolean privacyNameUnderline;
    public int privacyBaseColor = Color.GRAY;
    public int privacyNameColor = Color.BLUE;
    /** Lead-in, the three separators between the terms, and the closing text. */
    public String[] privacyText = {"", "", "", "", ""};
    /** Up to three (name, url) pairs of the app's own terms. */
    public String[][] appPrivacy = new String[3][];
    public boolean operatorPrivacyAtLast;
    public Toast privacyCustomToast;
    public boolean textSizeIsDp;
    public final List<CustomView> customViews = new ArrayList<>();

    /**
     * A view placed on the auth page; a click reaches the listener and, with finish, closes the
     * page. inNavBar puts it in the navigation bar instead of the page body.
     */
    public static class CustomView {
        public final View view;
        public final boolean finish;
        public final boolean inNavBar;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finish, boolean inNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finish = finish;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig c = new ShanYanUIConfig();

        public Builder setStatusBarColor(int color) { c.statusBarColor = color; return this; }
        public Builder setLightColor(boolean light) { c.lightColor = light; return this; }
        public Builder setStatusBarHidden(boolean hidden) { c.statusBarHidden = hidden; return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { c.authBGImg = drawable; return this; }
        public Builder setAuthNavHidden(boolean hidden) { c.authNavHidden = hidden; return this; }
        public Builder setNavReturnImgPath(Drawable drawable) { c.navReturnImg = drawable; return this; }
        public Builder setNavText(String text) { c.navText = text; return this; }
        public Builder setNavReturnBtnOffsetX(int x) { c.navReturnBtnOffsetX = x; return this; }
        public Builder setNavReturnBtnOffsetY(int y) { c.navReturnBtnOffsetY = y; return this; }
        public Builder setNavReturnBtnWidth(int width) { c.navReturnBtnWidth = width; return this; }
        public Builder setNavReturnBtnHeight(int height) { c.navReturnBtnHeight = height; return this; }
        public Builder setLogoHidden(boolean hidden) { c.logoHidden = hidden; return this; }
        public Builder setLogoImgPath(Drawable drawable) { c.logoImg = drawable; return this; }
        public Builder setLogoWidth(int width) { c.logoWidth = width; return this; }
        public Builder setLogoHeight(int height) { c.logoHeight = height; return this; }
        public Builder setLogoOffsetY(int y) { c.logoOffsetY = y; return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumberSize(int size) { c.numberSize = size; return this; }
        public Builder setNumberBold(boolean bold) { c.numberBold = bold; return this; }
        public Builder setNumFieldOffsetY(int y) { c.numFieldOffsetY = y; return this; }
        public Builder setSloganTextColor(int color) { c.sloganTextColor = color; return this; }
        public Builder setSloganTextSize(int size) { c.sloganTextSize = size; return this; }
        public Builder setSloganOffsetY(int y) { c.sloganOffsetY = y; return this; }
        public Builder setLogBtnTextBold(boolean bold) { c.logBtnTextBold = bold; return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { c.logBtnImg = drawable; return this; }
        public Builder setLogBtnWidth(int width) { c.logBtnWidth = width; return this; }
        public Builder setLogBtnHeight(int height) { c.logBtnHeight = height; return this; }
        public Builder setLogBtnOffsetY(int y) { c.logBtnOffsetY = y; return this; }
        public Builder setLogBtnTextColor(int color) { c.logBtnTextColor = color; return this; }
        public Builder setLogBtnTextSize(int size) { c.logBtnTextSize = size; return this; }
        public Builder setCheckBoxHidden(boolean hidden) { c.checkBoxHidden = hidden; return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { c.uncheckedImg = drawable; return this; }
        public Builder setCheckedImgPath(Drawable drawable) { c.checkedImg = drawable; return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { c.checkBoxOffsetX = x; c.checkBoxOffsetY = y; return this; }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { c.checkBoxMargin = new int[]{left, top, right, bottom}; return this; }
        public Builder setPrivacyOffsetY(int y) { c.privacyOffsetY = y; return this; }
        public Builder setPrivacyOffsetBottomY(int y) { c.privacyOffsetBottomY = y; return this; }
        public Builder setPrivacyTextBold(boolean bold) { c.privacyTextBold = bold; return this; }
        public Builder setPrivacyTextSize(int size) { c.privacyTextSize = size; return this; }
        public Builder setPrivacyNameUnderline(boolean underline) { c.privacyNameUnderline = underline; return this; }
        public Builder setAppPrivacyColor(int baseColor, int nameColor) { c.privacyBaseColor = baseColor; c.privacyNameColor = nameColor; return this; }
        public Builder setPrivacyText(String lead, String sep1, String sep2, String sep3, String tail) { c.privacyText = new String[]{lead, sep1, sep2, sep3, tail}; return this; }
        public Builder setAppPrivacyOne(String name, String url) { c.appPrivacy[0] = new String[]{name, url}; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { c.appPrivacy[1] = new String[]{name, url}; return this; }
        public Builder setAppPrivacyThree(String name, String url) { c.appPrivacy[2] = new String[]{name, url}; return this; }
        public Builder setOperatorPrivacyAtLast(boolean atLast) { c.operatorPrivacyAtLast = atLast; return this; }
        public Builder setPrivacyCustomToast(Toast toast) { c.privacyCustomToast = toast; return this; }
        public Builder setTextSizeIsdp(boolean isDp) { c.textSizeIsDp = isDp; return this; }

        public Builder addCustomView(View view, boolean finish, boolean inNavBar, ShanYanCustomInterface listener) {
            c.customViews.add(new CustomView(view, finish, inNavBar, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return c;
        }
    }
}
