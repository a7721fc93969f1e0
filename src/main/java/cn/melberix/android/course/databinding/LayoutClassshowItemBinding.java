/*
 * Wraps a layout whose root is a single FontTextView, so that view is the whole binding.
 */
package cn.melberix.android.course.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutClassshowItemBinding implements ViewBinding {
    @NonNull
    private cn.melberix.android.course.common.widget.FontTextView rootView;

    public LayoutClassshowItemBinding(@NonNull cn.melberix.android.course.common.widget.FontTextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the FontTextView given to the constructor, typed narrowly so callers need no cast.
     */
    @Override
    @NonNull
    public cn.melberix.android.course.common.widget.FontTextView getRoot() {
        return rootView;
    }

}
