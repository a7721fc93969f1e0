/*
 * Wraps a layout whose root is a FrameLayout rather than a ConstraintLayout. The constructor keeps
 * that view, and getRoot returns it unchanged.
 */
package cn.melberix.android.course.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  public ActivityWebviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
