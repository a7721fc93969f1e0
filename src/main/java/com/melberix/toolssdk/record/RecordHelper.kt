package com.melberix.toolssdk.record

import android.media.MediaRecorder
import android.os.SystemClock

/**
 * Records the microphone to an AAC file at the path set by updateRecordPath. One recording at a
 * time: starting again stops the running one first.
 */
object RecordHelper {
    private var recordPath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    private var startTime = 0L
    private var recordDuration = 0L

    fun updateRecordPath(path: String) {
        recordPath = path
    }

    fun startRecordVoice() {
        stopRecordVoice()
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(recordPath)
        try {
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            e.printStackTrace()
            recorder.release()
            return
        }
        mediaRecorder = recorder
        startTime = SystemClock.elapsedRealtime()
        recordDuration = 0L
    }

    fun stopRecordVoice() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        recordDuration = SystemClock.elapsedRealtime() - startTime
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop throws when nothing was recorded yet
            e.printStackTrace()
        }
        recorder.release()
    }

    /**
     * Length of the last finished recording in milliseconds.
     */
    fun getRecordFileDuration(): Long = recordDuration
}
