/*
 * Main screen activity that holds MainFragment in R.id.container; goMain starts it with a plain
 * intent and no flags, so the calling activity stays below it unless it finishes itself, as
 * SplashActivity does.
 */
package cn.melberix.android.course

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated activity gets its MainFragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MainFragment()).commit()
        }
    }

    companion object {
        fun goMain(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
