/*
 * Wraps the FileData entries as a single files list.
 */
package com.melberix.toolssdk.model.dsbridge

data class FileResult(val files: List<FileData>)
