package com.melberix.toolssdk.model.dsbridge

/**
 * duration is the longest recording in milliseconds.
 */
data class RecordOption(val duration: Long?)
