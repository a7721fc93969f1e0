package com.melberix.toolssdk.utils

import android.webkit.MimeTypeMap

object MimeTypeMapUtils {
    /**
     * The MIME type of the file the url names, from its extension; null when it has none or the
     * extension is unknown.
     */
    fun getMimeTypeFromUrl(url: String): String? {
        val fileName = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
        val extension = fileName.substringAfterLast('.', "")
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}
