/*
 * One file's url with its width and height, listed in FileResult.
 */
package com.melberix.toolssdk.model.dsbridge

data class FileData(val url: String, val width: Int, val height: Int)
