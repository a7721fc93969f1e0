/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root through getRoot, with
 * no child view references or data variables.
 */
package cn.melberix.android.course.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentLoginPhoneBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  public FragmentLoginPhoneBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
