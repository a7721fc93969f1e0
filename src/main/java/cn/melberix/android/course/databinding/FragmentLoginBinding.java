/*
 * Declares final references to the login layout's views and a bindable LoginViewModel variable.
 * FragmentLoginBindingImpl supplies the views from its bindings array through the protected
 * constructor and implements setVm to store the model and schedule a rebind.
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

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FontEditText etAccount;

  @NonNull
  public final FontEditText etPwd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final ImageView ivSwitchPwd;

  @NonNull
  public final FontTextView tvAgree;

  @NonNull
  public final FontTextView tvForget;

  @NonNull
  public final FontTextView tvLogin;

  @NonNull
  public final FontTextView tvTitle;

  @Bindable
  protected LoginViewModel mVm;

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FontEditText etAccount, FontEditText etPwd, ImageView ivClose,
      ImageView ivPhoneLogin, ImageView ivSwitchPwd, FontTextView tvAgree, FontTextView tvForget,
      FontTextView tvLogin, FontTextView tvTitle) {
    // _localFieldCount is the number of observable objects the subclass tracks;
    // FragmentLoginBindingImpl passes 2, for the account and password LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivClose = ivClose;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivSwitchPwd = ivSwitchPwd;
    this.tvAgree = tvAgree;
    this.tvForget = tvForget;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model in mVm and request a rebind; passing null is allowed.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }
}
