/*
 * Plays a sound resource through one shared SoundPoolHelper, calling its pause before loading and
 * playing the new resource.
 */
package com.callera.cutils.util

import android.content.Context

import com.callera.cutils.helper.SoundPoolHelper

/**
 *Desc 用于分享轨播放音乐控制
 */
object SoundPoolUtils {

    private var soundPoolHelper = SoundPoolHelper()

    fun play(resId: Int, context: Context) {
        //播放音乐
        soundPoolHelper.pause()
        soundPoolHelper.load(context, resId).play()
    }

}
