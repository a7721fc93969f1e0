/*
 * Wraps the root ConstraintLayout of the subject-switch popup layout without exposing any child
 * view.
 */
package cn.melberix.android.course.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupSubjectSwitchBinding implements ViewBinding {
    @NonNull
    private androidx.constraintlayout.widget.ConstraintLayout rootView;

    public PopupSubjectSwitchBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root passed to the constructor, already typed as ConstraintLayout for the
     * caller.
     */
    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
