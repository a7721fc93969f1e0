// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no reachable registry serves: only what the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup laid over the whole activity (dimmed backdrop, touches kept from the page below).
 * onCreate runs once, before the first show; onDismiss after each dismiss.
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean created;
    private boolean show;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Puts the layout of getImplLayoutId() into this view. */
    protected abstract void initPopupContent();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return show;
    }

    public BasePopupView show() {
        if (show) return this;
        if (!created) {
            created = true;
            setBackgroundColor(0x7F000000);
            setClickable(true);
            initPopupContent();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show = true;
        return this;
    }

    public void dismiss() {
        if (!show) return;
        ((ViewGroup) getParent()).removeView(this);
        show = false;
        onDismiss();
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
