/*
 * Checks the create tab. Opening a blank work, a template or a saved work starts IDEActivity with
 * the matching extras, and a long press leads to a confirmed delete. A work saved directly on the
 * course server appears after an IDEActivitySave event. The class-works tab then lists its own
 * work and not the new one.
 */
package cn.melberix.android.course;

import static cn.melberix.android.course.AppServers.tap;
import static cn.melberix.android.course.AppServers.texts;
import static cn.melberix.android.course.AppServers.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.melberix.android.course.create.ProviderMultiAdapter;
import cn.melberix.android.course.ide.IDEActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The create tab: free creation and class works, templates, deleting, reload after a save. */
@RunWith(RobolectricTestRunner.class)
public class CreateJobsTest {

    @Before
    public void setUp() throws Exception {
        AppServers.start();
    }

    /**
     * Each call consumes the next started intent, so consecutive calls check consecutive taps. It
     * fails if the started activity is not IDEActivity.
     */
    private static Intent started(Activity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IDEActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView grid(View view) {
        // Depth-first search for the create grid, told apart from other RecyclerViews by its
        // adapter type; returns null when there is none.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ProviderMultiAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void worksTemplatesDeleteAndReload() throws Exception {
        AppServers.login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvCreate).performClick();
        untilShown(main, "我的第一个作品");

        grid(main.getWindow().getDecorView()).getChildAt(0).performClick();
        assertEquals("", started(main).getStringExtra("url"));
        tap(main, "作品模板");
        // A template opens the editor with its file address as the url extra.
        assertEquals("https://static-assets.example/b8305d02-4e7c-46c2-b8d7-0597611f5205", started(main).getStringExtra("url"));
        tap(main, "我的第一个作品");
        // A saved work opens with sign 2; the default of -1 makes a missing extra fail.
        assertEquals(2, started(main).getIntExtra("sign", -1));

        View work = AppServers.withText(main, "我的第一个作品");
        while (!work.isLongClickable()) work = (View) work.getParent();
        work.performLongClick();
        // The first tap picks the menu's delete action and the second confirms in the dialog whose
        // prompt untilShown waits for. find returns the last match in drawing order, so the
        // dialog's button wins over the menu's.
        tap(main, "删除");
        untilShown(main, "删除后，将无法找回作品");
        tap(main, "删除");
        AppServers.until(() -> !texts(main).contains("我的第一个作品"));

        // The work is saved straight to the course server with sign 2. The same event the editor
        // posts after a save then makes the tab reload and show it.
        AppServers.courseCall("POST", "student/work/opus/save", "{\"workName\":\"小火箭\",\"sign\":2}");
        LiveEventBus.get("IDEActivitySave", Boolean.class).post(true);
        untilShown(main, "小火箭");

        tap(main, "课堂作品");
        untilShown(main, "认识积木");
        assertFalse(texts(main).contains("小火箭"));
    }
}
