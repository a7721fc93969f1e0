package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.tap;
import static cn.melberix.android.course.AppServers.untilShown;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome popup's consent starts the health manager; past the study time the cover shows. */
@RunWith(RobolectricTestRunner.class)
public class HealthManagerTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void agreeingStartsTheStudyTimeLimitWhoseCoverShowsAfterThirtyMinutes() throws Exception {
        AppServers.start();
        // The night window reads the real clock: a zone where it is noon now keeps it out.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int sinceMidnight = utc.get(Calendar.HOUR_OF_DAY) * 3600000 + utc.get(Calendar.MINUTE) * 60000;
        TimeZone.setDefault(new SimpleTimeZone(12 * 3600000 - sinceMidnight, "noon"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        untilShown(splash, "同意");
        tap(splash, "同意");
        Activity main = AppServers.next(splash);
        View decor = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30 * 60 - 1));
        assertNull(decor.findViewWithTag(R.layout.item_health_manager_cover));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(decor.findViewWithTag(R.layout.item_health_manager_cover));
        assertNull(decor.findViewWithTag(R.layout.item_health_manager_dialog));
    }
}
