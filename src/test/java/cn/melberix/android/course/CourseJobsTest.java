/*
 * Exercises the main screen's course tab in a landscape 1280x720 configuration, against the
 * account and course servers that AppServers starts before every test. The tests cover the empty
 * states when logged out or offline, moving between chapters and subjects, and opening lesson
 * cards. They also cover falling back when a saved selection points past the lists, and starting
 * at the first chapter when another account logs in. Card data is read back through the list's
 * adapter rather than from the screen.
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.melberix.android.account.MelbeRixAccount;
import cn.melberix.android.course.common.bean.OpusSaveBean;
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean;
import cn.melberix.android.course.course.ProviderMultiAdapter;
import cn.melberix.android.course.ide.IDEActivity;
import cn.melberix.android.course.login.bean.LoginEvent;

import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The course tab: subjects, chapters and the lesson cards of the chosen chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-normal-land")
public class CourseJobsTest {

    @Before
    public void setUp() throws Exception {
        AppServers.start();
    }

    /**
     * Assumes R.id.recyclerView holds a RecyclerView whose adapter is the course
     * ProviderMultiAdapter; getData gives the card beans in list order.
     */
    private static List<StudentSchedulePageResultBean> cards(Activity main) {
        return ((ProviderMultiAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    @Test
    public void loggedOutOrOfflineShowsTheEmptyState() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        untilShown(main, "登录后才能查看课程信息哦～");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline. A new activity is built so that
        // this state is read afresh.
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        untilShown(main, "刷新");
    }

    @Test
    public void chaptersSubjectsAndLessonCards() {
        AppServers.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        untilShown(main, "拼一拼");
        assertEquals("积木是什么", cards(main).get(0).getCourseName());
        // After login, the second card of the first chapter is the one marked selected.
        assertTrue(cards(main).get(1).isSelect());

        main.findViewById(R.id.clClass).performClick();
        // A click on clClass opens the chapter list and the tap switches the chapter. clClass is
        // clicked once more before the cards are read.
        tap(main, "第二章 让角色...");
        untilShown(main, "小猫跳舞");
        main.findViewById(R.id.clClass).performClick();
        List<StudentSchedulePageResultBean> cards = cards(main);
        assertEquals(2, cards.size());
        assertTrue(cards.get(0).isSelect());
        assertFalse(cards.get(1).isSelect());
        assertFalse(texts(main).contains("停课通知"));

        tap(main, "小猫跳舞");
        // This card only shows a toast. String.valueOf turns a missing toast into "null", so
        // startsWith does not throw before any toast appears.
        AppServers.until(() -> String.valueOf(AppServers.toast()).startsWith("课程将于"));
        tap(main, "小猫走路");
        AppServers.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ide = shadowOf(main).getNextStartedActivity();
        assertEquals(IDEActivity.class.getName(), ide.getComponent().getClassName());
        // The editor intent carries the chosen card as an OpusSaveBean under the key bean; 7003 is
        // the task id this test expects for that card.
        assertEquals(Long.valueOf(7003), ((OpusSaveBean) ide.getSerializableExtra("bean")).getCourseTaskId());

        main.findViewById(R.id.llClassSwitch).performClick();
        untilShown(main, "启蒙编程 L2");
        tap(main, "启蒙编程 L2");
        untilShown(main, "会唱歌的鸭子");
    }

    @Test
    public void aSavedSelectionBeyondTheListsFallsBackToTheFirst() {
        AppServers.login();
        String key = "CourseIndex" + MelbeRixAccount.getCachedUserInfo().getId();
        // The selection is stored per user under CourseIndex plus the user id, as three
        // comma-separated indexes. A 5 in the third slot, and then in the second, points past its
        // list, and the screen must still reach the first chapter's lesson.
        SPUtils.getInstance().put(key, "0,0,5");
        untilShown(Robolectric.buildActivity(MainActivity.class).setup().get(), "拼一拼");
        SPUtils.getInstance().put(key, "0,5,0");
        untilShown(Robolectric.buildActivity(MainActivity.class).setup().get(), "拼一拼");
    }

    @Test
    public void anotherAccountWithNoSavedSelectionStartsAtItsFirstChapter() {
        AppServers.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        untilShown(main, "拼一拼");
        main.findViewById(R.id.clClass).performClick();
        tap(main, "第二章 让角色...");
        untilShown(main, "小猫跳舞");

        MelbeRixAccount.clearAccountCache();
        // A logout and then a login are announced on the login event bus. The phone account has no
        // saved selection, so its own first chapter shows instead of the second chapter chosen
        // above.
        LiveEventBus.get("login", LoginEvent.class).post(new LoginEvent(false));
        AppServers.loginByPhone("13800000002");
        LiveEventBus.get("login", LoginEvent.class).post(new LoginEvent(true));
        untilShown(main, "彩虹画笔");
    }
}
