/*
 * Creates view-binding objects for nine layouts of this module and maps between layout resource
 * ids, layout tag strings and binding variable names. getDataBinder translates a resource id into
 * a local index through a static table, checks that the view's tag matches the tag expected for
 * that layout, and constructs the matching binding class. getLayoutId works the other way, from a
 * tag string to a resource id. collectDependencies returns three further mappers from libraries.
 */
package cn.melberix.android.course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.databinding.FragmentLoginBindingImpl;
import cn.melberix.android.course.databinding.FragmentLoginForgetPwdBindingImpl;
import cn.melberix.android.course.databinding.FragmentPersonalInfoBindingImpl;
import cn.melberix.android.course.databinding.ItemCourseCenterSelectBindingImpl;
import cn.melberix.android.course.databinding.ItemCourseCenterUnselectBindingImpl;
import cn.melberix.android.course.databinding.ItemCreateAddBindingImpl;
import cn.melberix.android.course.databinding.ItemCreateNormalBindingImpl;
import cn.melberix.android.course.databinding.ItemCreateTemplateBindingImpl;
import cn.melberix.android.course.databinding.ItemSubjectSwitchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index from 1 to 9; the index selects the case in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.fragment_login, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.fragment_login_forget_pwd, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.fragment_personal_info, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_course_center_select, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_course_center_unselect, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_create_add, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_create_normal, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_create_template, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.melberix.android.course.R.layout.item_subject_switch, 9);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table, so a layout from outside
    // this list gives 0 and skips to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout without a tag cannot be matched and fails at once with a
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the exact string for this layout; for example, a fragment_login
          // view tagged with anything else throws IllegalArgumentException instead of returning a
          // binding.
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_login_forget_pwd_0".equals(tag)) {
            return new FragmentLoginForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_forget_pwd is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new FragmentPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_course_center_select_0".equals(tag)) {
            return new ItemCourseCenterSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_center_select is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_course_center_unselect_0".equals(tag)) {
            return new ItemCourseCenterUnselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_center_unselect is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_create_add_0".equals(tag)) {
            return new ItemCreateAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_add is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_create_normal_0".equals(tag)) {
            return new ItemCreateNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_normal is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_create_template_0".equals(tag)) {
            return new ItemCreateTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_template is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_subject_switch_0".equals(tag)) {
            return new ItemSubjectSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_switch is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for a layout id that is not listed in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this path only checks that the first view has a tag, then returns null;
    // none of the nine layouts gets a binding from multiple views here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Looks up the tag in InnerLayoutIdLookup; an unknown tag, like a null tag, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the three mappers from the libraries this module uses, returned in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.melberix.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids: 0 is "_all" and 1 is "vm".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
     * checks, so a tag from there maps back to the layout it was tested for.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_login_0", cn.melberix.android.course.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_forget_pwd_0", cn.melberix.android.course.R.layout.fragment_login_forget_pwd);
      sKeys.put("layout/fragment_personal_info_0", cn.melberix.android.course.R.layout.fragment_personal_info);
      sKeys.put("layout/item_course_center_select_0", cn.melberix.android.course.R.layout.item_course_center_select);
      sKeys.put("layout/item_course_center_unselect_0", cn.melberix.android.course.R.layout.item_course_center_unselect);
      sKeys.put("layout/item_create_add_0", cn.melberix.android.course.R.layout.item_create_add);
      sKeys.put("layout/item_create_normal_0", cn.melberix.android.course.R.layout.item_create_normal);
      sKeys.put("layout/item_create_template_0", cn.melberix.android.course.R.layout.item_create_template);
      sKeys.put("layout/item_subject_switch_0", cn.melberix.android.course.R.layout.item_subject_switch);
    }
  }
}
