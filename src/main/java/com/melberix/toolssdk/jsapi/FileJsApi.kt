/*
 * Lets page script pick an album image, shrinks it so no side exceeds 744 pixels, saves it in the
 * app cache and returns its URL and size as JSON. On Android M and later the storage grant is
 * requested first through CMToolsManager.handler, and a refusal answers 7120; below M the nested
 * pickImage runs at once. pickImage reads the image bounds, then decodes and scales the pixels and
 * compresses them into a timestamped file, answering 7122 if writing fails.
 */
package com.melberix.toolssdk.jsapi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.webkit.JavascriptInterface

import com.melberix.toolssdk.CMTStatus
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.ToolsWebView
import com.melberix.toolssdk.dsbridge.CompletionHandler
import com.melberix.toolssdk.model.dsbridge.FileData
import com.melberix.toolssdk.model.dsbridge.FileResult
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.SelectImageOption
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.permissionx.PermissionManager
import com.google.gson.Gson

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

class FileJsApi(var toolsWebView: ToolsWebView) {

    companion object {
        private const val MAX_WIDTH = 744F
        private const val MAX_HEIGHT = 744F
    }

    @JavascriptInterface
    fun selectImage(msg: Any, handler: CompletionHandler<String>) {
        fun pickImage(msg: Any, handler: CompletionHandler<String>) {
            val gson = Gson()
            // msg must be a JSONObject, otherwise the cast throws.
            val option = gson.fromJson<SelectImageOption>((msg as JSONObject).toString(), SelectImageOption::class.java)
            PermissionManager.toAlbum {
                val context = toolsWebView.context
                val opt = BitmapFactory.Options()
                // Bounds-only decode fills outWidth and outHeight without allocating pixels.
                opt.inJustDecodeBounds = true
                BitmapFactory.decodeFile(it, opt)
                val width = opt.outWidth
                val height = opt.outHeight
                // 长边超过 744 时按比例缩小
                val ratio = Math.max(Math.max(width / MAX_WIDTH, height / MAX_HEIGHT), 1.0F)
                // Example: 2000 by 1000 gives ratio max(2.69, 1.34, 1) = 2.69 and a 744 by 372
                // result; an image within 744 keeps ratio 1 and its own size.
                val resultHeight = height / ratio
                val resultWidth = width / ratio

                // The sample size is the ratio truncated, e.g. 2.69 becomes 2, and BitmapFactory
                // treats it as a power of two; the decoded bitmap is then scaled to the result size.
                opt.inSampleSize = ratio.toInt()
                opt.inJustDecodeBounds = false
                val bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(it, opt), resultWidth.toInt(), resultHeight.toInt(), true)
                // ext may be a MIME type or a name: 'image/png' has no dot and becomes 'png' after
                // the last slash, and 'photo.jpg' becomes 'jpg' after the dot.
                var ext = option.ext
                val dotIndex =  ext.indexOf('.')
                ext = if (dotIndex ==  -1) option.ext else option.ext.substring(dotIndex + 1)
                ext = ext.substringAfterLast('/')
                val file = File(context.cacheDir.path + "/CMTools/compress_images/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                val fileName = "image_${System.currentTimeMillis()}.${ext}"
                val filePath = file.path + "/" + fileName
                try {
                    FileOutputStream(filePath).use { fileOutputStream ->
                        bitmap.compress(if (option.ext.endsWith("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 75, fileOutputStream)
                        fileOutputStream.flush()
                    }
                } catch (e: IOException) {
                    handler.complete(gson.toJson(IResult(7122, ToolsError(CMTStatus.getDescription(7122)))))
                    return@toAlbum
                }
                // The url is a fixed prefix joined to the cache path; width and height are
                // truncated to whole pixels.
                val json = gson.toJson(IResult(2000, FileResult(listOf(FileData("https://codemaotools" + filePath, resultWidth.toInt(), resultHeight.toInt())))))
                handler.complete(json)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CMToolsManager.handler?.post {
                PermissionManager.requestExternalStoragePermission { result ->
                    if (result) {
                        pickImage(msg, handler)
                    } else {
                        handler.complete(Gson().toJson(IResult(7120, ToolsError(CMTStatus.getDescription(7120)))))
                    }
                }
            }
        } else {
            pickImage(msg, handler)
        }
    }


}
