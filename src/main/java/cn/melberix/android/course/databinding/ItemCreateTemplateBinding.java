/*
 * Abstract binding for a template item in the create list, exposing an icon image plus name and
 * delete text views as final fields. The protected constructor first lets ViewDataBinding take the
 * root and local field count, then stores the three views a concrete subclass supplies.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", "deprecation"}) public abstract class ItemCreateTemplateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final cn.melberix.android.course.common.widget.FontTextView tvDelete;
    @NonNull
    public final cn.melberix.android.course.common.widget.FontTextView tvName;
    protected ItemCreateTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, cn.melberix.android.course.common.widget.FontTextView tvDelete, cn.melberix.android.course.common.widget.FontTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
    }
}
