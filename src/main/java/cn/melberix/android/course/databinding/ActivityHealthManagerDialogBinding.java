/*
 * Keeps a single ConstraintLayout as the layout's root, with no child view references. getRoot
 * hands back exactly the object given to the constructor.
 */
package cn.melberix.android.course.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityHealthManagerDialogBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  public ActivityHealthManagerDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
