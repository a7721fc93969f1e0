/*
 * Locates the views for the abstract selectable course item. mapBindings fills an eleven-slot
 * array using the id table, with slot 0 as the root. The constructor then hands the slots to the
 * parent in the parent's parameter order. No data is bound, so the dirty flags only record the
 * pending initial bind, which executeBindings clears.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melberix.android.course.R;

public class ItemCourseCenterSelectBindingImpl extends ItemCourseCenterSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each layout id to a slot from 1 to 10; the root takes slot 0 through its binding
        // tag.
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.viewBg, 2);
        sViewsWithIds.put(R.id.ivArrow, 3);
        sViewsWithIds.put(R.id.ivCourseIcon, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvInfo, 6);
        sViewsWithIds.put(R.id.ivCourseStatus, 7);
        sViewsWithIds.put(R.id.space1, 8);
        sViewsWithIds.put(R.id.tvStudyStatus, 9);
        sViewsWithIds.put(R.id.ivMakeUp, 10);
    }

    public ItemCourseCenterSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCourseCenterSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. For example, clRoot is slot 0 but
        // the second argument, and tvTitle is slot 5 but the tenth. The count 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Space) bindings[8]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[6]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[9]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // clRoot is the root, so its binding tag is cleared once the view is found.
        this.clRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit in the flag mapping. It stays set, and hasPendingBindings
                // returns true, until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to data, so a bind pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
