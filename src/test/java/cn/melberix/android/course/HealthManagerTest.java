/*
 * Checks that the study-time limit starts on both paths from the splash screen to the main screen.
 * One path is tapping the consent button on first open; the other is creating the application with
 * consent already stored. In each case the main activity has no cover view one second before
 * thirty minutes of main-looper time and has one just after, with no dialog view.
 */
package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.tap;
import static cn.melberix.android.course.AppServers.untilShown;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The welcome popup's consent starts the health manager, later opens start it with the
 * application; past the study time the cover shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthManagerTest {
    /**
     * Saved so that tearDown can restore the default zone that setUp replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        AppServers.start();
        // The night window reads the real clock: a zone where it is noon now keeps it out.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int sinceMidnight = utc.get(Calendar.HOUR_OF_DAY) * 3600000 + utc.get(Calendar.MINUTE) * 60000;
        // The offset makes local time 12:00 right now. For example, at 15:30 UTC sinceMidnight is
        // 55800000 ms, so the offset is 43200000 - 55800000 = -12600000, which is UTC-3:30 and
        // gives local noon.
        TimeZone.setDefault(new SimpleTimeZone(12 * 3600000 - sinceMidnight, "noon"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void agreeingStartsTheStudyTimeLimitWhoseCoverShowsAfterThirtyMinutes() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        untilShown(splash, "同意");
        tap(splash, "同意");
        coverAfterThirtyMinutes(AppServers.next(splash));
    }

    @Test
    public void laterOpensStartTheStudyTimeLimitWithTheApplication() {
        // Stores the consent flag the way an earlier open would have left it.
        SPUtils.getInstance().put("isFirstOpenApp", false);
        // A new process: the application starts with the stored consent.
        RuntimeEnvironment.getApplication().onCreate();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        coverAfterThirtyMinutes(AppServers.next(splash));
    }

    private static void coverAfterThirtyMinutes(Activity main) {
        View decor = main.getWindow().getDecorView();
        // At 1799 s the cover must be absent, and two more seconds take the clock past 1800 s. The
        // views are looked up by their layout ids used as tags.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30 * 60 - 1));
        assertNull(decor.findViewWithTag(R.layout.item_health_manager_cover));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(decor.findViewWithTag(R.layout.item_health_manager_cover));
        assertNull(decor.findViewWithTag(R.layout.item_health_manager_dialog));
    }
}
