package com.callera.cutils.helper

import android.content.Context
import android.media.SoundPool

/**
 *Desc SoundPool 封装：load 之后 play，加载完成时才真正播放
 */
class SoundPoolHelper {

    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1).build()
    private var soundId = 0
    private var streamId = 0

    // SoundPool loads asynchronously, so play() only marks the sound; it starts once loaded.
    private var soundToPlay = 0

    init {
        soundPool.setOnLoadCompleteListener { pool, sampleId, status ->
            if (status == 0 && sampleId == soundToPlay) {
                streamId = pool.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
        }
    }

    fun load(context: Context, resId: Int): SoundPoolHelper {
        soundId = soundPool.load(context, resId, 1)
        return this
    }

    fun play() {
        soundToPlay = soundId
    }

    fun pause() {
        soundPool.pause(streamId)
    }
}
