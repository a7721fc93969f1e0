/*
 * A centered XPopup dialog whose content comes from popup_delete_ide. onCreate adds nothing beyond
 * the base setup.
 */
package cn.melberix.android.course.create

import android.annotation.SuppressLint
import cn.melberix.android.course.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeleteIdePopup protected constructor() :
    CenterPopupView(null) {

    override fun onCreate() {
        super.onCreate()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_delete_ide
    }
}
