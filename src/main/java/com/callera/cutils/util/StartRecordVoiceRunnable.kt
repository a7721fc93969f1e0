/*
 * Drives a VoiceUtil's AudioRecord by reading 16-bit samples while isGetVoiceRun is true,
 * reporting each read's level to the VoiceListener and waiting up to 100 ms on the shared lock
 * between reads, then stops and releases the recorder.
 */
package com.callera.cutils.util

import com.callera.cutils.listener.VoiceListener

/**
 * 启动录音任务
 */
internal class StartRecordVoiceRunnable : Runnable {

    /**
     * Both fields must be assigned, and mAudioRecord created, before run is called.
     */
    lateinit var voiceUtil: VoiceUtil
    lateinit var voiceListener: VoiceListener

    override fun run() {
        voiceUtil.mAudioRecord!!.startRecording()

        val buffer = ShortArray(VoiceUtil.BUFFER_SIZE)
        while (voiceUtil.isGetVoiceRun) {
            //r是实际读取的数据长度，一般而言r会小于buffersize
            val r = voiceUtil.mAudioRecord!!.read(buffer, 0, VoiceUtil.BUFFER_SIZE)
            var v: Long = 0
            // 将 buffer 内容取出，进行平方和运算
            for (i in 0 until r) {
                v += (buffer[i] * buffer[i]).toLong()
            }
            // 平方和除以数据总长度，得到音量大小
            val mean = v / r.toDouble()
            // For example, samples that are all 100 give a mean of 10000, so the reported level is
            // 10·log10(10000) = 40.
            val volume = 10 * Math.log10(mean)
            voiceListener.getSize(volume)
            // 大概一秒十次
            synchronized(voiceUtil.mLock) {
                try {
                    voiceUtil.mLock.wait(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }

        }

        voiceUtil.mAudioRecord!!.stop()
        voiceUtil.mAudioRecord!!.release()
        voiceUtil.mAudioRecord = null
        LogUtils.d("停止录制")
        voiceUtil.isGetVoiceRun = false

    }
}
