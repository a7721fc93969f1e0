/*
 * Outcome of a save; workId is nullable, so it may be absent.
 */
package com.melberix.toolssdk.model.dsbridge

data class SaveResult(val workId: Long?)
