package cn.melberix.android.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.melberix.android.account.bean.AccountLoginResultVO;
import cn.melberix.android.account.listener.NetFailResultListener;
import cn.melberix.android.account.listener.NetSuccessResultListener;
import cn.melberix.android.course.login.util.MelbeRixAccountHelper;
import cn.melberix.server.account.AccountServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the account server stand-in, sets the SDK up as the app does (MelbeRixAccountHelper),
 * and waits for the SDK's answers, which come on the main looper after network threads.
 */
final class Accounts {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc12345";

    private Accounts() {
    }

    /** Server reset, SDK set up for it; returns an activity to act from. */
    static Activity start() throws IOException {
        String url = AccountServer.start();
        System.setProperty("melberix.account.url", url);
        System.setProperty("melberix.captcha.url", url);
        MelbeRixAccountHelper.init(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static AccountLoginResultVO login(Activity activity, String account, String password) {
        Result<AccountLoginResultVO> result = new Result<>();
        MelbeRixAccount.loginByAccount(activity, account, password, result, result);
        return result.ok();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", condition.getAsBoolean());
    }

    /** Both listeners of one SDK call. */
    static final class Result<T> implements NetSuccessResultListener<T>, NetFailResultListener {
        private volatile boolean done;
        T value;
        String code;
        String msg;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        T ok() {
            until(() -> done);
            assertNull("failed: " + code + " " + msg, code);
            return value;
        }

        String failure() {
            until(() -> done);
            assertNotNull("succeeded", code);
            return code;
        }
    }
}
