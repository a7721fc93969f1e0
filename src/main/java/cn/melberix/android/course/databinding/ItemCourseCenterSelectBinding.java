/*
 * Holds typed references to the eleven views of a selectable course-center list item, with clRoot
 * as the root view. No data variables are declared, so a concrete subclass only has to locate
 * these views and pass them in.
 */
package cn.melberix.android.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.common.widget.FontTextView;

public abstract class ItemCourseCenterSelectBinding extends ViewDataBinding {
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
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored unchanged in the public final field of the same name, and the fields never change after
   * construction.
   */
  protected ItemCourseCenterSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clRoot, ImageView ivArrow, ImageView ivCourseIcon,
      ImageView ivCourseStatus, ImageView ivMakeUp, Space space1, FontTextView tvInfo,
      FontTextView tvStudyStatus, FontTextView tvTitle, View viewBg) {
    // The base constructor takes the binding component, the root and the local field count before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.ivCourseIcon = ivCourseIcon;
    this.ivCourseStatus = ivCourseStatus;
    this.ivMakeUp = ivMakeUp;
    this.space1 = space1;
    this.tvInfo = tvInfo;
    this.tvStudyStatus = tvStudyStatus;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }
}
