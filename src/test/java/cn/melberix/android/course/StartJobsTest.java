/*
 * Opens the splash screen three times to follow the consent flow across app opens, with the
 * first-open flag kept in shared preferences between them. It then drives MainActivity's bottom
 * tabs and its view pager. Each splash is a new activity, so what it shows depends only on the
 * stored flag.
 */
package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.tap;
import static cn.melberix.android.course.AppServers.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: splash, welcome popup on the first open, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() throws Exception {
        AppServers.start();
    }

    @Test
    public void firstOpenAsksForConsentThenLaterOpensGoStraightToMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        untilShown(splash, "不同意");
        // Refusing consent finishes the splash without starting anything.
        tap(splash, "不同意");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The flag is still unset after the refusal, so the popup is expected again on this open.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash, "同意");
        assertTrue(splash.isFinishing());
        // Agreeing writes isFirstOpenApp as false; because the read defaults to true, the
        // assertion fails if the key was never written.
        assertFalse(SPUtils.getInstance().getBoolean("isFirstOpenApp", true));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With the flag now false, the splash finishes at once and opens MainActivity without a
        // popup.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertFalse(AppServers.texts(splash).contains("同意"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesTabsByTapAndByTheCreateTabsEvent() throws Exception {
        AppServers.login();
        // Work 2 is deleted on the course server before the screen loads, and on the data that
        // follows the classroom-works view is expected to offer the go-to-class button.
        AppServers.courseCall("DELETE", "student/work/opus/delete/2", null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        main.findViewById(R.id.tvPersonal).performClick();
        // The pager puts the me tab at index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tvPersonal).isSelected());
        main.findViewById(R.id.tvCreate).performClick();
        untilShown(main, "课堂作品");
        tap(main, "课堂作品");
        untilShown(main, "去上课");
        tap(main, "去上课");
        // The go-to-class button on the create tab must bring the pager back to index 0 and select
        // the course tab.
        AppServers.until(() -> pager.getCurrentItem() == 0);
        assertTrue(main.findViewById(R.id.tvCourse).isSelected());
    }
}
