/*
 * Shows a first-launch welcome popup with scrollable text and a progress bar that follows the
 * scroll position. Confirming sets up the health manager, records that the app has been opened,
 * starts the main screen and then runs callBack. Either button dismisses the popup, and every
 * dismissal finishes the host activity. The companion's initHealthManager holds the health-manager
 * configuration so it can be called without a popup instance.
 */
package cn.melberix.android.course.personal.popup

import android.app.Activity
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import cn.melberix.android.course.KidsApplication
import cn.melberix.android.course.MainActivity
import cn.melberix.android.course.R
import cn.melberix.android.course.SplashActivity
import cn.melberix.android.course.common.utils.setSpannableString
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.common.widget.ScrollProgressBarView
import com.blankj.utilcode.util.SPUtils
import com.melberix.healthmanager.HealthManager
import com.melberix.healthmanager.config.HMConfig
import com.lxj.xpopup.core.CenterPopupView

class WelcomePopup(private val activity: Activity, val callBack: () -> Unit) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.popup_welcome

    @RequiresApi
    override fun onCreate() {
        super.onCreate()
        val progressBar = findViewById<ScrollProgressBarView>(R.id.progressBar)
        val scrollView = findViewById<NestedScrollView>(R.id.slContent)
        // The bar reads its progress from this scroll view, so both views must come from the
        // inflated layout first.
        progressBar.setNestedScrollView(scrollView)
        // Storing false for isFirstOpenApp before leaving marks the welcome as seen, and dismiss
        // comes last because it finishes the activity.
        findViewById<FontTextView>(R.id.tvConfirm).setOnClickListener {
            initHealthManager()
            SPUtils.getInstance().put("isFirstOpenApp", false)
            MainActivity.goMain(activity)
            callBack()
            dismiss()
        }
        findViewById<FontTextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        (findViewById<FontTextView>(R.id.tvContent)).setSpannableString()
    }

    /**
     * Cancel also ends up here, so declining closes the host activity without reaching the main
     * screen.
     */
    override fun onDismiss() {
        activity.finish()
    }

    companion object {
        fun initHealthManager(){
            // The background and study limits are passed as 300 and 1800, and the splash activity
            // plus the two layouts are handed to the manager for its cover and dialog.
            val config = HMConfig.createConfig()
                .isDebug(false)
                // 设置后台最长停留时长
                .setMaxInBackgroundTime(5 * 60)
                // 设置学习时长
                .setStudyTimeLimit(30 * 60)
                // 设置splash页面
                .setAppSplashActivity(SplashActivity::class.java)
                // 设置软件启动覆盖出现的xml layout
                .setLayoutCover(R.layout.item_health_manager_cover)
                // 设置弹窗的xml layout
                .setLayoutDialog(R.layout.item_health_manager_dialog)
                .setNightModeInfo(21,0,0,6,0,0,true)
            // Initialisation uses the application instance, so the setup is not tied to this
            // popup's activity.
            HealthManager.init(KidsApplication.application, config)
        }
    }
}
