// Stand-in for XPopup (com.lxj.xpopup), which no reachable registry serves: only what the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        // The popup is shown on its own context; this one may be null (a fragment's context).
        public Builder(Context context) {
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
