package cn.melberix.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.course.login.util.MelbeRixAccountHelper;
import cn.melberix.server.account.AccountServer;
import cn.melberix.server.course.CourseServer;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the account and course stand-ins for the app, logs in as the account SDK does, and reads
 * the screen: visible texts, toasts, and the activity a tap started.
 */
public final class AppServers {
    static final String ACCOUNT = "xiaoming";
    static final String PASSWORD = "abc12345";

    private AppServers() {
    }

    /** Fresh servers; the app's account SDK is set up again for their addresses. */
    static void start() throws IOException {
        setProperties();
        MelbeRixAccountHelper.init(RuntimeEnvironment.getApplication());
        // utilcode keeps the first test's application; its provider sets up each new process.
        Utils.init(RuntimeEnvironment.getApplication());
        // Its preferences too, kept in memory across tests: each test opens the app afresh.
        SPUtils.getInstance().clear();
    }

    /** Starts both stand-ins and points the app's base-URL settings at them. */
    static void setProperties() throws IOException {
        String account = AccountServer.start();
        System.setProperty("melberix.account.url", account);
        System.setProperty("melberix.captcha.url", account);
        System.setProperty("melberix.course.url", CourseServer.start());
    }

    /** A call to the course stand-in as the editor or another device of the signed-in account would make it; returns its answer. */
    static String courseCall(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("melberix.course.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", MelbeRixAccount.getAccountToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void login() {
        String[] failure = {null};
        MelbeRixAccount.loginByAccount(RuntimeEnvironment.getApplication(), ACCOUNT, PASSWORD, r -> {
        }, (code, msg) -> failure[0] = code + " " + msg);
        until(() -> MelbeRixAccount.isLogin() || failure[0] != null);
        assertTrue("login failed: " + failure[0], MelbeRixAccount.isLogin());
    }

    /** Logs in by the SMS code the account stand-in sent to the phone. */
    static void loginByPhone(String phone) {
        String[] failure = {null};
        MelbeRixAccount.getLoginCaptcha(RuntimeEnvironment.getApplication(), phone, r -> {
            MelbeRixAccount.loginByPhone(phone, AccountServer.lastSmsCode(), done -> {
            }, (code, msg) -> failure[0] = code + " " + msg);
        }, (code, msg) -> failure[0] = code + " " + msg);
        until(() -> MelbeRixAccount.isLogin() || failure[0] != null);
        assertTrue("login failed: " + failure[0], MelbeRixAccount.isLogin());
    }

    /** Ends the signed-in account's session at the account stand-in, as a logout elsewhere does. */
    static void endSession() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("melberix.account.url") + "tiger/v3/app/accounts/logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", MelbeRixAccount.getAccountToken());
        assertEquals(204, c.getResponseCode());
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
        assertTrue("not in time", condition.getAsBoolean());
    }

    /** Waits until the activity's window shows the text. */
    static void untilShown(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(activity).contains(text) && System.currentTimeMillis() < end) {
            until(() -> true);
        }
        assertTrue(text + " not shown in " + texts(activity), texts(activity).contains(text));
    }

    /** The texts of the shown text views of the activity's window, popups included. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean shownOnly) {
        if (shownOnly ? !view.isShown() : view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, shownOnly);
            }
        }
    }

    /** A shown view of the window whose text is the given one. */
    static View withText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text + " in " + texts(activity), found != null);
        return found;
    }

    /** Taps the shown text: the click goes to the nearest view that listens for clicks. */
    static void tap(Activity activity, String text) {
        View view = withText(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The last match in drawing order, so a popup's view wins over the page below it. */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        View found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View each = find(((ViewGroup) view).getChildAt(i), text);
                if (each != null) found = each;
            }
        }
        return found;
    }

    /** The text of the last toast, or null when none was shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> out = new ArrayList<>();
        collect(toast.getView(), out, false);
        return String.join("", out);
    }

    /** The activity the given one started last, now created and shown. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return launch(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
