/*
 * Holds typed references to the twelve views of an unselected course-center list item. These are
 * the same views as the selectable item's binding plus ivUnlock, with clRoot as the root. No data
 * variables are declared, so a concrete subclass only has to locate the views and pass them in.
 */
package cn.melberix.android.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.common.widget.FontTextView;

public abstract class ItemCourseCenterUnselectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCourseIcon;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final ImageView ivMakeUp;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final Space space1;

  @NonNull
  public final FontTextView tvInfo;

  @NonNull
  public final FontTextView tvStudyStatus;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each of the twelve
   * view arguments is stored unchanged in the public final field of the same name.
   */
  protected ItemCourseCenterUnselectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clRoot, ImageView ivArrow,
      ImageView ivCourseIcon, ImageView ivCourseStatus, ImageView ivMakeUp, ImageView ivUnlock,
      Space space1, FontTextView tvInfo, FontTextView tvStudyStatus, FontTextView tvTitle,
      View viewBg) {
    // The base constructor takes the binding component, the root and the local field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.ivCourseIcon = ivCourseIcon;
    this.ivCourseStatus = ivCourseStatus;
    this.ivMakeUp = ivMakeUp;
    // ivUnlock is the one view this item has that the selectable item's binding lacks.
    this.ivUnlock = ivUnlock;
    this.space1 = space1;
    this.tvInfo = tvInfo;
    this.tvStudyStatus = tvStudyStatus;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }
}
