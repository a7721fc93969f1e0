/*
 * Makes the text view load its typeface from an assets font file. The constructor reads the
 * optional fontAssetsPath attribute, keeps the default path when it is absent, and loads the
 * result through TypefaceHelper.
 */
package cn.melberix.android.course.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.TypefaceHelper

class FontTextView : AppCompatTextView {

    companion object

    //字体文件
    private var fontAssetsPath = "font/FZY3JW-regular.otf"


     constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

     constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        // The typed array is recycled after use, as required for arrays returned by
        // obtainStyledAttributes.
        context.obtainStyledAttributes(attrs, R.styleable.FontTextView).run {
            if (hasValue(R.styleable.FontTextView_fontAssetsPath))
                fontAssetsPath = getString(R.styleable.FontTextView_fontAssetsPath)!!
            typeface = TypefaceHelper.get(context, fontAssetsPath)
            recycle()
        }

    }

}
