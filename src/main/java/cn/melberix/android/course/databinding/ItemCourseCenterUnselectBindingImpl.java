/*
 * Connects the views of a course-center list item layout to typed fields and tracks whether a
 * rebind is pending. The static id table tells mapBindings which array slot each view fills. The
 * public constructor builds that array, and the private one casts each slot and passes it to the
 * superclass. No variables or observed fields exist, so the only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears, each under the same lock.
 */
package cn.melberix.android.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melberix.android.course.R;

public class ItemCourseCenterUnselectBindingImpl extends ItemCourseCenterUnselectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is kept for the root view, so
        // numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.viewBg, 2);
        sViewsWithIds.put(R.id.ivArrow, 3);
        sViewsWithIds.put(R.id.ivCourseIcon, 4);
        sViewsWithIds.put(R.id.ivUnlock, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvInfo, 7);
        sViewsWithIds.put(R.id.ivCourseStatus, 8);
        sViewsWithIds.put(R.id.space1, 9);
        sViewsWithIds.put(R.id.tvStudyStatus, 10);
        sViewsWithIds.put(R.id.ivMakeUp, 11);
    }

    public ItemCourseCenterUnselectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slot 0 plus the 11 ids in the table, so a view added to the table
        // needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCourseCenterUnselectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the casts must follow the
        // superclass parameter order, e.g. slot 1 goes first as a ConstraintLayout and slot 0, the
        // root, second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Space) bindings[9]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[7]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[10]
            , (cn.melberix.android.course.common.widget.FontTextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass is requested only after every field and the root tag
        // are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 replaces the all-ones starting value, and requestRebind then
                // schedules a pass that runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, yet any id passed here is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flags, after which
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
