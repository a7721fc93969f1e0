package cn.melberix.android.course

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.melberix.android.course.personal.popup.WelcomePopup
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup

/**
 * The launcher. WelcomePopup stores isFirstOpenApp=false once it is confirmed, so only the first
 * open shows it; later opens go straight to the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (SPUtils.getInstance().getBoolean("isFirstOpenApp", true)) {
            // The popup opens the main screen on confirm and finishes this screen on any dismiss.
            XPopup.Builder(this).asCustom(WelcomePopup(this) {}).show()
        } else {
            MainActivity.goMain(this)
            finish()
        }
    }
}
