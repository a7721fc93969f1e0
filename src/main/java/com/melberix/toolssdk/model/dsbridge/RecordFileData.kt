package com.melberix.toolssdk.model.dsbridge

/**
 * duration is the recorded length in milliseconds.
 */
data class RecordFileData(val url: String, val duration: Long)
