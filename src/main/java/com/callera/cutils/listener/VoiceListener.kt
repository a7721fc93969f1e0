package com.callera.cutils.listener

/**
 * 录音监听
 */
interface VoiceListener {

    /**
     * 录音的声音大小
     */
    fun getSize(size: Double)

}
