/*
 * Declares typed references to the views of a personal-info screen together with a PersonalModel
 * variable named vm. A concrete subclass locates the views, passes them to the protected
 * constructor and implements setVm. Callers read the views through the public final fields and the
 * model through getVm.
 */
package cn.melberix.android.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.common.widget.EmptyFrameLayout;
import cn.melberix.android.course.common.widget.FontTextView;
import cn.melberix.android.course.personal.model.PersonalModel;

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final EmptyFrameLayout emptyLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBirthDay;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final FontTextView tvBirthDay;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvNickName;

  @NonNull
  public final FontTextView tvSex;

  @Bindable
  protected PersonalModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view argument is
   * stored unchanged in the public final field of the same name.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyFrameLayout emptyLayout, ImageView ivIcon, LinearLayout llBirthDay,
      LinearLayout llNickName, LinearLayout llSex, FontTextView tvBirthDay, FontTextView tvId,
      FontTextView tvNickName, FontTextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.ivIcon = ivIcon;
    this.llBirthDay = llBirthDay;
    this.llNickName = llNickName;
    this.llSex = llSex;
    this.tvBirthDay = tvBirthDay;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
  }

  /**
   * Each concrete subclass decides whether setting the model also marks bindings dirty or requests
   * a rebind.
   */
  public abstract void setVm(@Nullable PersonalModel Vm);

  @Nullable
  public PersonalModel getVm() {
    return mVm;
  }
}
