/*
 * Abstract binding for a subject-switch item, exposing background, icon and top-tag images plus a
 * content text view and a SubjectSwitchProgressTextView as final fields. The protected constructor
 * lets ViewDataBinding set up the root and local field count first. It then stores the five views
 * that a concrete subclass supplies, so they stay fixed for the binding's lifetime.
 */
package cn.melberix.android.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", "deprecation"}) public abstract class ItemSubjectSwitchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivTopTag;
    @NonNull
    public final cn.melberix.android.course.common.widget.FontTextView tvContent;
    @NonNull
    public final cn.melberix.android.course.course.widget.SubjectSwitchProgressTextView tvProgress;
    protected ItemSubjectSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.widget.ImageView ivIcon, android.widget.ImageView ivTopTag, cn.melberix.android.course.common.widget.FontTextView tvContent, cn.melberix.android.course.course.widget.SubjectSwitchProgressTextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.ivTopTag = ivTopTag;
        this.tvContent = tvContent;
        this.tvProgress = tvProgress;
    }
}
