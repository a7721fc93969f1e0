package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app for a look at it: the account and course stand-ins on 127.0.0.1, then the app
 * under Robolectric from its launcher, SplashActivity. Prints the texts each screen shows while
 * it goes through the welcome popup, the course tab, login with the demo account and the tabs.
 * Runs only when asked: mvn -q test -Dtest=StartApp -Dstart=true
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void servers() throws Exception {
        Assume.assumeTrue(Boolean.getBoolean("start"));
        // Set before the app starts, so it reaches the stand-ins from its own start.
        AppServers.setProperties();
    }

    private static void show(String title, Activity activity) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : AppServers.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
    }

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("first open", splash);
        tap(splash, "同意");
        Activity main = AppServers.next(splash);
        show("course tab, logged out", main);

        tap(main, "去登录");
        Activity login = AppServers.next(main);
        show("login", login);
        ((EditText) login.findViewById(R.id.etAccount)).setText(AppServers.ACCOUNT);
        ((EditText) login.findViewById(R.id.etPwd)).setText(AppServers.PASSWORD);
        login.findViewById(R.id.tvAgree).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        AppServers.until(login::isFinishing);
        show("course tab, logged in as " + AppServers.ACCOUNT, main);
        main.findViewById(R.id.tvCreate).performClick();
        show("create tab", main);
        main.findViewById(R.id.tvPersonal).performClick();
        show("me tab", main);
    }
}
