/*
 * Abstract base for the add-item binding that holds no view fields and only forwards its arguments
 * to ViewDataBinding.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", "deprecation"}) public abstract class ItemCreateAddBinding extends ViewDataBinding {

    protected ItemCreateAddBinding(Object _bindingComponent, View _root, int _localFieldCount ) {
        super(_bindingComponent, _root, _localFieldCount );
    }
}
