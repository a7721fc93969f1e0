/*
 * Robolectric tests check that the generated data-binding classes tie views to their view models:
 * two-way login fields, a fragment's views and model, and the rows of three RecyclerView adapters
 * held in BaseDataBindingHolders. For the lists, list() builds and lays out a real RecyclerView so
 * its rows exist. binding() then takes the ViewDataBinding of one adapter position, and the test
 * reads the text that binding set on its views.
 */
package cn.melberix.android.course.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melberix.android.course.R;
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean;
import cn.melberix.android.course.common.bean.Subject;
import cn.melberix.android.course.course.ProviderMultiAdapter;
import cn.melberix.android.course.course.SubjectSwitchAdapter;
import cn.melberix.android.course.create.CreateCenterBean;
import cn.melberix.android.course.login.LoginActivity;
import cn.melberix.android.course.personal.PersonalInfoFragment;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void loginFieldsBindBothWaysToTheViewModel() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // getMBinding is read after setup() has taken the activity through create, start and
        // resume, so the binding and its vm already exist here.
        FragmentLoginBinding binding = activity.getMBinding();

        // Typing into the EditText reaches the view model's account value before the next line,
        // with no looper step in between; the other direction below needs one.
        binding.etAccount.setText("kid01");
        assertEquals("kid01", binding.getVm().getAccount().getValue());

        binding.getVm().getPassword().setValue("secret");
        // Updates from the view model's value to the view go through the main looper, which
        // Robolectric keeps paused; idling it runs the queued update before etPwd is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret", binding.etPwd.getText().toString());
    }

    @Test
    public void personalInfoFragmentBindsItsViews() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        // commitNow attaches the fragment at once, so its view and binding exist on the next line;
        // android.R.id.content is the host activity's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentPersonalInfoBinding binding = fragment.getMBinding();

        assertSame(fragment.getModel(), binding.getVm());
        // The binding's emptyLayout must be the very view found in the fragment's own tree, not a
        // copy inflated elsewhere.
        assertSame(fragment.requireView().findViewById(R.id.emptyLayout), binding.emptyLayout);
        fragment.getModel().getNickName().setValue("Tom");
        assertEquals("Tom", binding.tvNickName.getText().toString());
    }

    @Test
    public void courseCreateAndSubjectItemsBindThroughDataBindingHolders() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The two beans differ in two id values, the title, one int and the last two flags; the
        // asserts expect the first, at position 0, to use the selected row binding and the second
        // the unselected one.
        StudentSchedulePageResultBean selected =
            new StudentSchedulePageResultBean(0L, 1L, "", 2L, 3L, "Shapes", 102, 4L, false, true, true);
        StudentSchedulePageResultBean other =
            new StudentSchedulePageResultBean(0L, 1L, "", 5L, 6L, "Colours", 101, 4L, false, false, false);
        RecyclerView courses = list(host, RecyclerView.HORIZONTAL,
            new ProviderMultiAdapter(new ArrayList<>(Arrays.asList(selected, other)), new View(host)));
        assertEquals("Shapes", ((ItemCourseCenterSelectBinding) binding(courses, 0)).tvTitle.getText().toString());
        assertEquals("Colours", ((ItemCourseCenterUnselectBinding) binding(courses, 1)).tvTitle.getText().toString());

        // The work bean (first argument 1, named) and the template bean (first argument 2, empty
        // name) are expected to map to different row bindings; the template row shows a fixed
        // label rather than its empty name.
        CreateCenterBean work = new CreateCenterBean(1, "", "", 9L, 2, null, "Rocket");
        CreateCenterBean template = new CreateCenterBean(2, "", "", 0L, 2, null, "");
        RecyclerView works = list(host, RecyclerView.VERTICAL,
            new cn.melberix.android.course.create.ProviderMultiAdapter(new ArrayList<>(Arrays.asList(work, template)), 2, bean -> null));
        assertEquals("Rocket", ((ItemCreateNormalBinding) binding(works, 0)).tvName.getText().toString());
        assertEquals("作品模板", ((ItemCreateTemplateBinding) binding(works, 1)).tvName.getText().toString());

        // The asserts below expect 3 and 12 to show as "3/12" and the true flag to make the top
        // tag visible.
        Subject subject = new Subject(3, 12, 7L, "Logic", true, "");
        ItemSubjectSwitchBinding switchItem = (ItemSubjectSwitchBinding)
            binding(list(host, RecyclerView.VERTICAL, new SubjectSwitchAdapter(new ArrayList<>(Arrays.asList(subject)), i -> null)), 0);
        assertEquals("Logic", switchItem.tvContent.getText().toString());
        assertEquals("3/12", switchItem.tvProgress.getText().toString());
        assertEquals(View.VISIBLE, switchItem.ivTopTag.getVisibility());
    }

    /**
     * Without a measure and layout pass no view holders are created and
     * findViewHolderForAdapterPosition returns null, so the list gets a linear layout manager and
     * a fixed 1080 by 4000 pixel size that must fit every row the test reads.
     */
    private static RecyclerView list(FragmentActivity host, int orientation, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, orientation, false));
        list.setAdapter(adapter);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static ViewDataBinding binding(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A missing holder is null and fails instanceof too, so an absent or wrongly typed row
        // ends as an assertion failure rather than a cast exception.
        assertTrue(holder instanceof BaseDataBindingHolder);
        return ((BaseDataBindingHolder<?>) holder).getDataBinding();
    }
}
