/*
 * Makes the edit text load its typeface from an assets font file. The constructor reads an
 * optional path attribute, keeps the default path when the attribute is absent, and loads the font
 * through TypefaceHelper. It then centres the text vertically and lets the field take focus on
 * touch.
 */
package cn.melberix.android.course.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatEditText

import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.TypefaceHelper

class FontEditText : AppCompatEditText {

    companion object

    //字体文件
    private var fontAssetsPath = "font/FZY3JW-regular.otf"

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.FontEditText).run {
            if (hasValue(R.styleable.FontEditText_editTextFontPath))
                // hasValue is checked first so the default path survives when the attribute is
                // absent.
                fontAssetsPath = getString(R.styleable.FontEditText_editTextFontPath)!!
            typeface = TypefaceHelper.get(context, fontAssetsPath)
            recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        isFocusableInTouchMode= true
    }
}
