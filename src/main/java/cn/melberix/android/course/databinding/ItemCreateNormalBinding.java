/*
 * Abstract binding for a create-list item that exposes its icon image plus its name and delete
 * text views as final fields. A concrete subclass locates these views and passes them through the
 * protected constructor, which stores them after ViewDataBinding is set up with the root and local
 * field count.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", "deprecation"}) public abstract class ItemCreateNormalBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final cn.melberix.android.course.common.widget.FontTextView tvDelete;
    @NonNull
    public final cn.melberix.android.course.common.widget.FontTextView tvName;
    protected ItemCreateNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, cn.melberix.android.course.common.widget.FontTextView tvDelete, cn.melberix.android.course.common.widget.FontTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
    }
}
