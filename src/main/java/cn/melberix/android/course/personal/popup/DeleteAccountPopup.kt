/*
 * Shows a centered popup whose confirm button only closes it, while the cancel button opens the
 * phone dialer with a fixed service number and then closes it.
 */
package cn.melberix.android.course.personal.popup

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.showCenterToast
import cn.melberix.android.course.common.widget.FontTextView
import com.lxj.xpopup.core.CenterPopupView

class DeleteAccountPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_delete_account

    override fun onCreate() {
        super.onCreate()
        findViewById<FontTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }

        findViewById<FontTextView>(R.id.tvCancel).setOnClickListener {
            // If no activity can handle the dial intent, startActivity throws and a toast shows
            // the number instead; dismiss runs in either case.
            try {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-5550100")))
            } catch (e: Exception) {
                showCenterToast("此设备不能拨打电话,请致电400-5550100")
            }
            dismiss()
        }
    }
}
