/*
 * Binds the account and password fields to the view model in both directions. Every change is
 * recorded as a bit in mDirtyFlags: setVm and LiveData notifications arriving through
 * onFieldChange set bits and request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the affected LiveData, re-registers its observers and writes the values into the
 * EditTexts. The text watchers attached on a full rebind carry the user's edits back into the same
 * LiveData objects.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.R;
import cn.melberix.android.course.login.model.LoginViewModel;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the 11-entry bindings array. Slots 0 to 2, the root and the
        // two EditTexts, are not listed here, because the constructor reads them from the array
        // and then clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivSwitchPwd, 6);
        sViewsWithIds.put(R.id.tvForget, 7);
        sViewsWithIds.put(R.id.tvLogin, 8);
        sViewsWithIds.put(R.id.tvAgree, 9);
        sViewsWithIds.put(R.id.ivPhoneLogin, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener etAccountTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current account text into vm.getAccount(). If either the model or its
            // LiveData is null, the edit stays in the field but never reaches the model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // vm
            LoginViewModel vm = mVm;
            // vm.getAccount()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getAccount() != null
            boolean vmAccountJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccount = vm.getAccount();

                vmAccountJavaLangObjectNull = (vmAccount) != (null);
                if (vmAccountJavaLangObjectNull) {




                    vmAccount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private InverseBindingListener etPwdTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Handles the password field the same way the account listener handles its field,
            // writing into vm.getPassword() under the same two null checks.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // localize variables for thread safety
            // vm
            LoginViewModel vm = mVm;
            // vm.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getPassword() != null
            boolean vmPasswordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmPassword = vm.getPassword();

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {




                    vmPassword.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: id 0 is the account LiveData and id 1 is the
        // password LiveData. These ids match onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (cn.melberix.android.course.common.widget.FontEditText) bindings[1]
            , (cn.melberix.android.course.common.widget.FontEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[9]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[7]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[8]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[5]
            );
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Bit 0x8 falls inside every mask in executeBindings, so both
        // values are pushed to the fields and the watchers are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced. Nothing is lost,
                // because 0x8 alone satisfies the 0xe, 0xd and 0x8 tests in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 1 is the id of the vm variable, the same id that setVm passes to notifyPropertyChanged.
        // Any other id is ignored and reported as not set.
        if (1 == variableId) {
            setVm((cn.melberix.android.course.login.model.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.melberix.android.course.login.model.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies in both 0xe and 0xd, so the next pass re-reads both LiveData objects
            // from the new model. With a null model, both fields get null text and both observers
            // are dropped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids come from updateLiveDataRegistration: 0 is the account LiveData and 1 is the
        // password LiveData. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAccount(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccount, int fieldId) {
        // fieldId 0 means the LiveData value itself changed, so only the account bit 0x1 is
        // marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives while this
            // pass runs sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPasswordGetValue = null;
        java.lang.String vmAccountGetValue = null;
        cn.melberix.android.course.login.model.LoginViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;

        // 0xe covers password, vm and full rebind. For example, when only the account LiveData
        // fires, dirtyFlags is 0x1. Then 0x1 & 0xe is 0, so the password is skipped, while 0x1 &
        // 0xd is nonzero, so the account is re-read and set.
        if ((dirtyFlags & 0xeL) != 0) {



                if (vm != null) {
                    // read vm.getPassword()
                    vmPassword = vm.getPassword();
                }
            // Moves observer slot 1 to the current password LiveData, or drops it when vmPassword
            // is null, so a replaced model stops driving this field.
            updateLiveDataRegistration(1, vmPassword);


            if (vmPassword != null) {
                // read vm.getPassword().getValue()
                vmPasswordGetValue = vmPassword.getValue();
            }
        }
        // 0xd covers account, vm and full rebind.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vm != null) {
                    // read vm.getAccount()
                    vmAccount = vm.getAccount();
                }
            updateLiveDataRegistration(0, vmAccount);


            if (vmAccount != null) {
                // read vm.getAccount().getValue()
                vmAccountGetValue = vmAccount.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value
            // the watcher has just written back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, vmAccountGetValue);
        }
        // Only a full rebind (0x8) attaches the watchers; later value or model changes leave them
        // as they are.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, null, null, null, etPwdTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, vmPasswordGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.account
        flag 1 (0x2L): vm.password
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
