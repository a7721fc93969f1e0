/*
 * Checks the me tab of MainActivity and the settings and about pages reached from it, both logged
 * in and logged out, as a second account, and with a session the server has dropped. meTab builds
 * a fresh MainActivity and switches to the tab on every call, so a test that logs in afterwards
 * must build a new one to see the new state. Eye care is checked three ways: one extra layer on
 * the current window's decor view, a stored preference flag, and hasEyeCareLayer finding the tint
 * on windows opened after it was switched on.
 */
package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.texts;
import static cn.melberix.android.course.AppServers.untilShown;
import static cn.melberix.android.course.AppServers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.course.common.web.WebViewActivity;
import cn.melberix.android.course.login.LoginActivity;

import com.blankj.utilcode.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab: profile, settings and about pages. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    @Before
    public void setUp() throws Exception {
        AppServers.start();
    }

    /**
     * Waits for the baby-info heading, so callers get the tab after its content has been drawn at
     * least once.
     */
    private static Activity meTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvPersonal).performClick();
        untilShown(main, "宝贝信息");
        return main;
    }

    @Test
    public void profileShowsTheBackendsUserOrAskForLogin() {
        Activity main = meTab();
        untilShown(main, "去登录");
        tap(main, "去登录");
        // While logged out, the login button on the tab opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppServers.login();
        // The earlier activity was built while logged out, so a new one is needed after login.
        main = meTab();
        untilShown(main, "小星");
        assertTrue(texts(main).contains("ID 10001"));
        // The expected birth date is formatted here from epoch millis in the JVM's default time
        // zone rather than written out as text.
        assertTrue(texts(main).contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1420041600000L))));
        assertTrue(texts(main).contains("男"));
        assertFalse(texts(main).contains("去登录"));
    }

    @Test
    public void aSecondAccountSeesItsOwnChild() {
        AppServers.loginByPhone("13800000002");
        Activity main = meTab();
        untilShown(main, "小月");
        assertTrue(texts(main).contains("ID 10002"));
        // The first account's child must not appear, so nothing from the earlier account shows
        // through.
        assertFalse(texts(main).contains("小星"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheAppOut() throws Exception {
        AppServers.login();
        // The token stays in the app while the server forgets it, so the logout has to come from
        // the server's answer.
        AppServers.endSession();
        Activity main = meTab();
        untilShown(main, "去登录");
        assertFalse(MelbeRixAccount.isLogin());
    }

    @Test
    public void settingsKeepEyeCareOpenTheDeletePopupAndLogOut() {
        AppServers.login();
        Activity main = meTab();
        main.findViewById(R.id.tvSetting).performClick();
        untilShown(main, "退出登录");
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        int layers = decor.getChildCount();
        main.findViewById(R.id.ivHealthOpen).performClick();
        // Switching eye care on adds exactly one child to the decor view: the tint layer.
        assertEquals(layers + 1, decor.getChildCount());
        assertTrue(SPUtils.getInstance().getBoolean("key_soft_light"));
        // Going to about and back rebuilds the settings view, so the selected state checked below
        // has to come from the stored flag.
        main.findViewById(R.id.tvAbout).performClick();
        main.findViewById(R.id.tvSetting).performClick();
        untilShown(main, "退出登录");
        assertTrue(main.findViewById(R.id.ivHealthOpen).isSelected());

        // Account deletion opens an information popup that points to customer service, and it is
        // dismissed before the logout step.
        tap(main, "注销账号");
        untilShown(main, "联系客服");
        tap(main, "我知道了");

        tap(main, "退出登录");
        untilShown(main, "确认退出当前账户吗？");
        tap(main, "确定");
        // Passes once the account is logged out and the settings page with the logout row is no
        // longer shown.
        AppServers.until(() -> !MelbeRixAccount.isLogin() && !texts(main).contains("退出登录"));
    }

    @Test
    public void eyeCareCoversScreensOpenedLaterAndAfterARestart() {
        Activity main = meTab();
        main.findViewById(R.id.tvSetting).performClick();
        // Nobody is logged in here; the test waits for the switch view itself rather than a text.
        AppServers.until(() -> main.findViewById(R.id.ivHealthOpen) != null);
        main.findViewById(R.id.ivHealthOpen).performClick();
        main.findViewById(R.id.llResetPWd).performClick();
        // llResetPWd opens another activity, and the layer must be on that later window too.
        assertTrue(hasEyeCareLayer(AppServers.next(main)));
        // A newly built MainActivity stands for a restart, so the layer there has to come from the
        // stored setting.
        assertTrue(hasEyeCareLayer(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /**
     * Looks only at direct children of the decor view and accepts only a ColorDrawable background
     * of exactly 0x33FFA000; a tint drawn another way or nested deeper is not found.
     */
    private static boolean hasEyeCareLayer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            Drawable background = decor.getChildAt(i).getBackground();
            if (background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == 0x33FFA000) return true;
        }
        return false;
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementInApp() {
        Activity main = meTab();
        main.findViewById(R.id.tvAbout).performClick();
        AppServers.until(() -> main.findViewById(R.id.tvAppVersion) != null);
        // The version line must match exactly, including the two spaces.
        assertTrue(((TextView) main.findViewById(R.id.tvAppVersion)).getText().toString().equals("版本号  V1.0.0"));

        TextView agree = main.findViewById(R.id.tvAgree);
        Spanned text = (Spanned) agree.getText();
        // The first clickable span in the agreement text is invoked directly, which exercises the
        // link without simulating a touch at its position.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agree);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is launched so the test can check what its WebView loads.
        Activity web = AppServers.launch(intent);
        assertEquals("https://platform.example/513/1636098034415enlighten_protocol.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
