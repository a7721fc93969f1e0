package cn.melberix.android.course.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for this layout; getRoot returns its top NestedScrollView.
 */
public final class FragmentPersonalSettingBinding implements ViewBinding {

  @NonNull
  private NestedScrollView rootView;

  public FragmentPersonalSettingBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
