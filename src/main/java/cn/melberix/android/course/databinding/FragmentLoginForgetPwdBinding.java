/*
 * Declares final references to a layout's views and a bindable LoginViewModel variable. The views
 * are a ConstraintLayout, three FontEditText inputs, two ImageViews and four FontTextViews, all
 * assigned once by the protected constructor. setVm is abstract, so a subclass decides how the
 * model is stored and pushed into these views.
 */
package cn.melberix.android.course.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.common.widget.FontEditText;
import cn.melberix.android.course.common.widget.FontTextView;
import cn.melberix.android.course.login.model.LoginViewModel;

public abstract class FragmentLoginForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FontEditText ePhone;

  @NonNull
  public final FontEditText etPwd;

  @NonNull
  public final FontEditText etVerCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitchPwd;

  @NonNull
  public final FontTextView tvAgree;

  @NonNull
  public final FontTextView tvGetVerCode;

  @NonNull
  public final FontTextView tvResetPwd;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Only a subclass's setVm writes this field, so getVm returns null until a model has been set.
   */
  @Bindable
  protected LoginViewModel mVm;

  protected FragmentLoginForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FontEditText ePhone, FontEditText etPwd, FontEditText etVerCode,
      ImageView ivClose, ImageView ivSwitchPwd, FontTextView tvAgree, FontTextView tvGetVerCode,
      FontTextView tvResetPwd, FontTextView tvTitle) {
    // The base class receives the binding component, the root view and the subclass's count of
    // observed local fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ePhone = ePhone;
    this.etPwd = etPwd;
    this.etVerCode = etVerCode;
    this.ivClose = ivClose;
    this.ivSwitchPwd = ivSwitchPwd;
    this.tvAgree = tvAgree;
    this.tvGetVerCode = tvGetVerCode;
    this.tvResetPwd = tvResetPwd;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }
}
