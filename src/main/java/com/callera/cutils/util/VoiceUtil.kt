/*
 * Holds the state shared with StartRecordVoiceRunnable, namely the wait lock, the run flag that
 * ends its loop and the recorder that it releases and clears, along with a buffer size taken from
 * the 8000 Hz, 16-bit minimum.
 */
package com.callera.cutils.util

import android.media.AudioFormat
import android.media.AudioRecord

class VoiceUtil {

    var mLock: Object = Object()
    var isGetVoiceRun: Boolean = false
    var mAudioRecord: AudioRecord? = null

    companion object {
        //采样率
        private const val SAMPLE_RATE_IN_HZ = 8000
        //录音所需的最小缓冲区大小
        internal val BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT)

    }
}
