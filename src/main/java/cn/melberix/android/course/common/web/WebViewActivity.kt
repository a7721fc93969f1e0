package cn.melberix.android.course.common.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import cn.melberix.android.course.R

/**
 * Shows the page at the "url" extra inside the app, e.g. the agreement links.
 */
class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        findViewById<WebView>(R.id.webview).run {
            settings.javaScriptEnabled = true
            // Links stay in this WebView instead of opening a browser.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progressBar.progress = newProgress
                    progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }
            loadUrl(intent.getStringExtra("url").orEmpty())
        }
    }

    companion object {
        /**
         * A null activity (none in front) opens nothing.
         */
        fun goWeb(activity: Activity?, url: String) {
            activity?.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
