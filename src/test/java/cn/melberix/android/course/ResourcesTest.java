/*
 * Checks that resource ids the app uses as plain numbers name the resources they should, then
 * inflates the login layout to confirm its data-binding tags, a view found by number, and the
 * custom font.
 */
package cn.melberix.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.melberix.android.course.common.utils.TypefaceHelper;
import cn.melberix.android.course.common.widget.FontTextView;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The code names these resources by number; each must be the one it means. */
    @Test
    public void numericIdsInTheCodeNameTheIntendedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[][] expected = {
                {"2131034170", "color/color_empty_link"}, {"2131034178", "color/color_toast_bg"},
                {"2131034181", "color/color_toast_success"}, {"2131034184", "color/common_color_link"},
                {"2131165434", "drawable/ic_course_dialog_submit"}, {"2131165441", "drawable/bg_login_enabled"},
                {"2131165476", "drawable/bg_login_disabled"}, {"2131427377", "layout/activity_ideactivity"},
                {"2131230845", "id/clContent"}, {"2131230915", "id/emptyLayout"}, {"2131231002", "id/ivIcon"},
                {"2131231236", "id/space1"}, {"2131231350", "id/tvTitle"}, {"2131231379", "id/viewBg"},
        };
        for (String[] e : expected) {
            // Each id fits in an int, so parseInt gives the resource id. For 2131034170 the
            // lookups give type color and entry color_empty_link, which are joined as
            // color/color_empty_link for the comparison.
            int id = Integer.parseInt(e[0]);
            // The id string is the failure message, so a mismatch names the id that broke.
            assertEquals(e[0], e[1], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }

    /** fragment_login holds the views LoginActivity and FragmentLoginBindingImpl look up, and the font loads. */
    @Test
    public void loginLayoutInflatesWithItsViewsAndFont() {
        // Wrapping the application in AppTheme lets the theme attributes the layout uses resolve
        // during inflation.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(ctx).inflate(R.layout.fragment_login, null);
        // Data binding tags a layout's root as layout/<name>_0 and its bound views as binding_N,
        // so these tags show the layout went through data binding.
        assertEquals("layout/fragment_login_0", root.getTag());
        // This view is looked up by the same number the code uses, and it must be an ImageView.
        assertTrue(root.findViewById(2131230995) instanceof ImageView);
        assertTrue(root.findViewById(R.id.tvLogin) instanceof FontTextView);
        assertEquals("binding_2", root.findViewById(R.id.etPwd).getTag());
        assertNotNull(TypefaceHelper.INSTANCE.get(ctx, "font/FZY3JW-regular.otf"));
    }
}
