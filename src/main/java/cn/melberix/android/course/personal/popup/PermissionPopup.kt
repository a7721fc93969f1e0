/*
 * Explains one runtime permission in a centered popup and, on confirm, either requests it or sends
 * the user to the system settings page for it. A preference flag, keyed by the permission name
 * joined with the cached user id and read once in onCreate, picks the path. While the flag is
 * unset, the library request runs and its result reaches callBack. Once a denial stores false,
 * later popups for that user and permission open settings instead. Title, body and confirm label
 * are set from the permission and the flag.
 */
package cn.melberix.android.course.personal.popup

import android.Manifest
import android.content.Context
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.widget.FontTextView
import com.blankj.utilcode.util.SPUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.CenterPopupView

/**
 * callBack gets true only when every requested permission is granted, and false on any denial.
 */
class PermissionPopup(context: Context, val permission: String, val callBack: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_permission

    @RequiresApi
    override fun onCreate() {
        super.onCreate()
        // true until the user has denied this permission once
        val isFirstOpen = SPUtils.getInstance().getBoolean(permission + MelbeRixAccount.getCachedUserInfo().id, true)
        // The close icon only dismisses, so callBack is never invoked on this path.
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            dismiss()
        }
        // The popup dismisses right after starting the request or the settings page, so callBack
        // fires later, after the popup is gone.
        findViewById<FontTextView>(R.id.tvConfirm).setOnClickListener {
            if (isFirstOpen) {
                // If the library throws, the request falls back to the activity's own
                // requestPermissions with the library's request code. This needs context to be an
                // AppCompatActivity, and the result then goes to that activity rather than to
                // callBack.
                try {
                    XXPermissions.with(context)
                        .permission(permission)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                callBack(all)
                            }

                            // callBack runs before the flag is stored, and storing false switches
                            // every later popup for this user and permission to the settings
                            // branch.
                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                callBack(false)
                                SPUtils.getInstance()
                                    .put(permission + MelbeRixAccount.getCachedUserInfo().id, false)
                            }
                        })
                } catch (e: Exception) {
                    (context as AppCompatActivity).requestPermissions(arrayOf(permission), XXPermissions.REQUEST_CODE)
                }
            } else {
                XXPermissions.startPermissionActivity(context, permission)
            }
            dismiss()
        }
        // Storage-write gets the album-upload wording, and any other permission falls to the
        // microphone and recording wording.
        when (permission) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                findViewById<FontTextView>(R.id.tvTitle).text = "启蒙编程想要获取你的相册写入权限"
                findViewById<FontTextView>(R.id.tvContent).text =
                    "你将可以正常使用作品创作的上传图片功能"
            }
            else -> {
                findViewById<FontTextView>(R.id.tvTitle).text = "启蒙编程想要获取你的麦克风权限"
                findViewById<FontTextView>(R.id.tvContent).text =
                    "你将可以正常使用作品创作的录音积木功能"
            }
        }
        // The label matches the branch the confirm click takes: an acknowledge label for the first
        // request, a go-to-settings label afterwards.
        if (isFirstOpen) {
            findViewById<FontTextView>(R.id.tvConfirm).text = "我知道了"
        } else {
            findViewById<FontTextView>(R.id.tvConfirm).text = "去设置"
        }
    }
}
