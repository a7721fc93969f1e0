/*
 * Checks that initializing the account SDK the way the app does takes its base URL from the
 * melberix.account.url property. It then sends one captcha request to the local account server and
 * waits for the answer on the main looper.
 */
package cn.melberix.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.melberix.android.account.util.PlatformConfig;
import cn.melberix.android.course.login.util.MelbeRixAccountHelper;
import cn.melberix.server.account.AccountServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MelbeRixAccountInitTest {

    /**
     * Runs after each test. It stops the server and clears the URL property so later tests in the
     * same JVM start from neither.
     */
    @After
    public void stop() {
        AccountServer.stop();
        System.clearProperty("melberix.account.url");
    }

    @Test
    public void initAsTheAppDoesTakesTheBaseUrlFromTheSetting() throws Exception {
        String url = AccountServer.start();
        // The property is set before init, and the assertion below checks that PlatformConfig
        // reports exactly this value.
        System.setProperty("melberix.account.url", url);
        MelbeRixAccountHelper.init(RuntimeEnvironment.getApplication());
        assertEquals(url, PlatformConfig.getMelberixUrl());

        String[] result = new String[1];
        MelbeRixAccount.sendCommonCaptcha("13800000001", body -> result[0] = "sent", (code, msg) -> result[0] = code);
        // Makes at most 200 rounds of a 10 ms sleep plus a main-looper idle, about 2 s in all, and
        // stops as soon as either listener has written result[0].
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("sent", result[0]);
        assertNotNull(AccountServer.lastSmsCode());
    }
}
