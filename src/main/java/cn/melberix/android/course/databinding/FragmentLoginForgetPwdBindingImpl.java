/*
 * Keeps three text fields of a password-reset form in two-way sync with the code, phone and
 * password MutableLiveData of a LoginViewModel. Setting vm, or a change in one of those LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then re-reads only the values
 * behind the set bits, re-registers the LiveData observers and writes the text into the fields. In
 * the other direction, each field's text watcher hands typed text to an inverse listener that
 * pushes it into the matching LiveData. The first bind, driven by invalidateAll, also attaches
 * those watchers.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.melberix.android.course.R;
import cn.melberix.android.course.common.widget.FontEditText;

public class FragmentLoginForgetPwdBindingImpl extends FragmentLoginForgetPwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that carry no binding expression to their slots in the
        // bindings array. The root at slot 0 and the three edit texts at slots 1 to 3 are found
        // through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.clContent, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvGetVerCode, 7);
        sViewsWithIds.put(R.id.ivSwitchPwd, 8);
        sViewsWithIds.put(R.id.tvResetPwd, 9);
        sViewsWithIds.put(R.id.tvAgree, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener ePhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when ePhone's text changes and copies that text into vm.phone. When vm or its phone
        // LiveData is null, the text is dropped without error. MutableLiveData.setValue must run
        // on the main thread, which is where text watchers fire.
        @Override
        public void onChange() {
            // Inverse of mVm.phone.value
            //         is mVm.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ePhone);
            // localize variables for thread safety
            // mVm != null
            boolean mVmJavaLangObjectNull = false;
            // mVm.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> mVmPhone = null;
            // mVm
            cn.melberix.android.course.login.model.LoginViewModel mVm = FragmentLoginForgetPwdBindingImpl.this.mVm;
            // mVm.phone != null
            boolean mVmPhoneJavaLangObjectNull = false;

            mVmJavaLangObjectNull = (mVm) != (null);
            if (mVmJavaLangObjectNull) {

                mVmPhone = mVm.getPhone();

                mVmPhoneJavaLangObjectNull = (mVmPhone) != (null);
                if (mVmPhoneJavaLangObjectNull) {

                    // The new value reaches the observer registered in executeBindings, which sets
                    // the phone bit and rebinds. TextViewBindingAdapter.setText then finds the
                    // text already equal and leaves the field alone, which ends the round trip.
                    mVmPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the phone listener, but copies etPwd's text into vm.password.
     */
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mVm.password.value
            //         is mVm.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // mVm.password
            androidx.lifecycle.MutableLiveData<java.lang.String> mVmPassword = null;
            // mVm.password != null
            boolean mVmPasswordJavaLangObjectNull = false;
            // mVm
            cn.melberix.android.course.login.model.LoginViewModel mVm = FragmentLoginForgetPwdBindingImpl.this.mVm;
            // mVm != null
            boolean mVmJavaLangObjectNull = false;

            mVmJavaLangObjectNull = (mVm) != (null);
            if (mVmJavaLangObjectNull) {

                mVmPassword = mVm.getPassword();

                mVmPasswordJavaLangObjectNull = (mVmPassword) != (null);
                if (mVmPasswordJavaLangObjectNull) {

                    mVmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etVerCode's text into vm.code under the same two null checks.
     */
    private InverseBindingListener etVerCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mVm.code.value
            //         is mVm.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerCode);
            // localize variables for thread safety
            // mVm != null
            boolean mVmJavaLangObjectNull = false;
            // mVm
            cn.melberix.android.course.login.model.LoginViewModel mVm = FragmentLoginForgetPwdBindingImpl.this.mVm;
            // mVm.code != null
            boolean mVmCodeJavaLangObjectNull = false;
            // mVm.code
            androidx.lifecycle.MutableLiveData<java.lang.String> mVmCode = null;

            mVmJavaLangObjectNull = (mVm) != (null);
            if (mVmJavaLangObjectNull) {

                mVmCode = mVm.getCode();

                mVmCodeJavaLangObjectNull = (mVmCode) != (null);
                if (mVmCodeJavaLangObjectNull) {

                    mVmCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * 11 is the bindings array length: the root at 0, the three edit texts at 1 to 3, and the
     * seven ids above at 4 to 10.
     */
    public FragmentLoginForgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local observable fields. It matches the registration ids 0, 1 and 2
        // that executeBindings and onFieldChange use for code, phone and password.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (FontEditText) bindings[1]
            , (FontEditText) bindings[3]
            , (FontEditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[10]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[7]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[9]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[6]
            );
        // Clears the binding tags that located these views, so their tag no longer holds the
        // binding marker.
        this.ePhone.setTag(null);
        this.etPwd.setTag(null);
        this.etVerCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules the first full bind, which fills the fields and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is the initial-bind bit. Every mask in executeBindings includes it, so all
                // three fields are refreshed, and it is the only bit that attaches the watchers.
                // Assigning instead of or-ing replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "vm" variable
        if (1 == variableId) {
            // A value that is not a LoginViewModel throws ClassCastException here. Any other id is
            // ignored and reported with false.
            setVm((cn.melberix.android.course.login.model.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melberix.android.course.login.model.LoginViewModel Vm) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mVm = Vm;
        synchronized(this) {
            // 0x8L is part of all three read masks in executeBindings, so a new model re-reads all
            // three LiveData and moves the observers onto them.
            mDirtyFlags |= 0x8L;
        }
        // Id 1 is the vm property, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 for code, 1 for phone, 2
        // for password. Any other id is not tracked and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind, which picks up bit 0x1L.
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        // Same rule for phone. It sets bit 0x2L, so in executeBindings only the blocks masked with
        // 0x1aL run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        // Same rule for password. It sets bit 0x4L, which only the 0x1cL masks select.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        // Reads mVm once, so the whole pass works from one model even if setVm runs meanwhile.
        cn.melberix.android.course.login.model.LoginViewModel vm = mVm;
        java.lang.String vmPhoneGetValue = null;
        java.lang.String vmPasswordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;

        // 0x1fL covers every bit, so the reads below run on any pending change.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19L is initial 0x10 plus vm 0x8 plus code 0x1. For example, after setVm the flags
            // hold 0x8, and 0x8 & 0x19 = 0x8, so code is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.code
                    vmCode = vm.getCode();
                }
                    // Called even when vmCode is null, so a null vm or a model without code
                    // removes the observer left on the old LiveData.
                    updateLiveDataRegistration(0, vmCode);

                if (vmCode != null) {
                    // read vm.code.getValue()
                    vmCodeGetValue = vmCode.getValue();
                }
            }
            // 0x1aL is 0x10 plus 0x8 plus phone 0x2. A phone change alone gives 0x2 & 0x1a = 0x2,
            // while 0x2 & 0x19 = 0, so code is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.phone
                    vmPhone = vm.getPhone();
                }
                    updateLiveDataRegistration(1, vmPhone);

                if (vmPhone != null) {
                    // read vm.phone.getValue()
                    vmPhoneGetValue = vmPhone.getValue();
                }
            }
            // 0x1cL is 0x10 plus 0x8 plus password 0x4, so it is selected by a password change, a
            // new vm or the initial bind.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                    updateLiveDataRegistration(2, vmPassword);

                if (vmPassword != null) {
                    // read vm.password.getValue()
                    vmPasswordGetValue = vmPassword.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // With a null vm or null phone LiveData, vmPhoneGetValue stays null and the field ends
            // up empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ePhone, vmPhoneGetValue);
        }
        // Only the initial-bind bit reaches this block, so the watchers are attached once for each
        // invalidateAll and not on ordinary value changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // The before, on and after callbacks are null; only the inverse listener receives text
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ePhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ePhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs for a password change, a new vm or the initial bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, vmPasswordGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for a code change, a new vm or the initial bind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerCode, vmCodeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.code
        flag 1 (0x2L): vm.phone
        flag 2 (0x4L): vm.password
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
