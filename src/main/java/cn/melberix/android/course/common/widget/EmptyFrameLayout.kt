/*
 * Shows a placeholder for empty or error screens. The constructor inflates a fixed layout into the
 * frame, and showStatus picks one of six numbered states (0 to 5) and fills that layout's icon,
 * message and button to match. A button click goes through the callback field, which is read only
 * when the click happens, so setBtnCallBack may be called before or after showStatus. showStatus
 * returns the view itself so calls can be chained.
 */
package cn.melberix.android.course.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.setSpannableString

class EmptyFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    companion object

    /**
     * Null until setBtnCallBack runs; until then, button clicks do nothing because the call is
     * made with a safe call.
     */
    private var callback: ((View) -> Unit)? = null

    init {
        // Adds the inflated layout as a child of this frame (attach is true), which is what lets
        // the later findViewById calls reach the icon, text and button.
        LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true)
    }

    /**
     * A status outside 0 to 5 matches no branch, so the view is only made visible and given its
     * background. Each branch sets only some views, so values left by an earlier call stay in
     * place when switching states, such as a hidden button, the icon image or the text colour set
     * by status 4. Only status 0 reads message; when it is null or empty, the built-in login text
     * is used.
     */
    fun showStatus(
        status: Int, showBackground: Boolean = true, message: String? = null
    ): EmptyFrameLayout {
        visibility = View.VISIBLE
        when (status) {
            // 未登录
            0 -> {
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.VISIBLE
                findViewById<FontTextView>(R.id.tvBtn).text = "去登录"
                if (TextUtils.isEmpty(message)) {
                    findViewById<FontTextView>(R.id.tvContent).text = "登录后才能查看课程信息哦～"
                } else {
                    findViewById<FontTextView>(R.id.tvContent).text = message
                }
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_bg_none)
                // Passes the clicked button view to whatever callback is set at click time.
                findViewById<FontTextView>(R.id.tvBtn).setOnClickListener { callback?.invoke(it) }
            }

            // 账号下没有课程
            1 -> {
                findViewById<FontTextView>(R.id.tvContent).text = "您的账号下没有任何课程\n请更换账号登录或联系学校注册账户排课～"
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.GONE
                // Hands the final phrase of the message, the link colour resource and an empty
                // action block to setSpannableString; it runs after the text is assigned because
                // that text contains the phrase.
                findViewById<FontTextView>(R.id.tvContent).setSpannableString(
                    mutableMapOf("联系学校注册账户排课～" to ""), R.color.color_empty_link, false
                ) {}
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_bg_contrlive)
            }

            // 网络异常
            2 -> {
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.VISIBLE
                findViewById<FontTextView>(R.id.tvContent).text = "网络异常加载失败，请刷新重试"
                findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_bg_nonet)
                findViewById<FontTextView>(R.id.tvBtn).text = "刷新"
                findViewById<FontTextView>(R.id.tvBtn).setOnClickListener {
                    callback?.invoke(it)
                }
            }

            // 还没有课堂作品
            3 -> {
                findViewById<FontTextView>(R.id.tvContent).text = "还没有生成课堂作品，先去上课吧~"
                findViewById<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
                findViewById<FontTextView>(R.id.tvBtn).text = "去上课"
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.VISIBLE
                findViewById<FontTextView>(R.id.tvBtn).setOnClickListener { callback?.invoke(it) }
            }

            // 未登录，无法查看宝贝信息
            4 -> {
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_bg_none)
                findViewById<FontTextView>(R.id.tvContent).text = "登录后才能查看宝贝信息哦～"
                findViewById<FontTextView>(R.id.tvBtn).text = "去登录"
                findViewById<FontTextView>(R.id.tvContent)
                    .setTextColor(ContextCompat.getColor(context, R.color.color_FFA1A6BD))
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.VISIBLE
                findViewById<FontTextView>(R.id.tvBtn).setOnClickListener { callback?.invoke(it) }
            }

            // 非谷雨账号
            5 -> {
                findViewById<FontTextView>(R.id.tvContent).text =
                    "您的账号非谷雨账号\n请更换账号或联系学校注册账号～"
                findViewById<FontTextView>(R.id.tvBtn).visibility = View.GONE
                findViewById<FontTextView>(R.id.tvContent).setSpannableString(
                    mutableMapOf("联系学校注册账号～" to ""), R.color.color_empty_link, false
                ) {}
                findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.ic_bg_contrlive)
            }
        }
        // Runs after every branch, including unmatched statuses: true gives the root the
        // background_white_10 drawable, false clears the background.
        if (showBackground) findViewById<ConstraintLayout>(R.id.root).setBackgroundResource(R.drawable.background_white_10)
        else findViewById<ConstraintLayout>(R.id.root).background = null
        return this
    }

    /**
     * Stores the click handler shared by every button listener set in showStatus, so replacing it
     * changes what an already shown button does.
     */
    fun setBtnCallBack(callback: (View) -> Unit) {
        this.callback = callback
    }
}
