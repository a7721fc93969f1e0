/*
 * Builds "used/total" text for device memory and storage. Memory figures come from
 * ActivityManager.MemoryInfo and storage figures from StatFs block counts. Every byte count passes
 * through the nested Formatter, which hands it to ConvertUtils.byte2FitMemorySize with two
 * decimals, so each side of the slash gets its own unit.
 */
package com.melberix.cmlog.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

import com.blankj.utilcode.util.ConvertUtils

/*
 *
 * 获取内存信息和储存空间信息
 */
object UserInfoHelper {
    fun getMemoryInfo(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo =
            ActivityManager.MemoryInfo() //MemoryInfo是Android中提供的内存信息对象，其中availMem是剩余内存，
        //totalMem是总内存，UN-USE的可能还需要信息。
        am.getMemoryInfo(memoryInfo)
        // Used memory is total minus availMem, so 4 GB total with 1.5 GB available yields about
        // 2.5 GB before the slash and 4 GB after it.
        val free = memoryInfo.availMem
        val total = memoryInfo.totalMem
        return Formatter.formatFileSize(
            context,
            total - free
        ) + "/" + Formatter.formatFileSize(context, total)
    }

    fun getStorageInfo(context: Context?): String {
        var total = ""
        var use = ""
        // Reads the external storage root only when its state is mounted. Otherwise it measures
        // the internal data directory with the same block arithmetic.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val file = Environment.getExternalStorageDirectory()
            val statFs = StatFs(file.path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks = statFs.blockCountLong
            // Available blocks times block size, e.g. 250,000 × 4096 = 1,024,000,000 bytes.
            val availableSpace = statFs.availableBlocksLong * blockSize
            // Total bytes are block count times block size in Long, so 1,000,000 blocks of 4096
            // bytes give 4,096,000,000 bytes.
            val totalSpace = totalBlocks * blockSize
            total = Formatter.formatFileSize(context, totalSpace)
            use = Formatter.formatFileSize(context, totalSpace - availableSpace)
        } else {
            val file = Environment.getDataDirectory()
            val statFs = StatFs(file.path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks = statFs.blockCountLong
            // Same arithmetic as the mounted branch: the free byte count here is subtracted from
            // the total to give the used part.
            val availableSpace = statFs.availableBlocksLong * blockSize
            val totalSpace = totalBlocks * blockSize
            total = Formatter.formatFileSize(context, totalSpace)
            use = Formatter.formatFileSize(context, totalSpace - availableSpace)
        }
        return "$use/$total"
    }

    /**
     * 转换文件大小,保留两位小数
     */
    object Formatter {
        fun formatFileSize(context: Context?, size: Long): String {
            return ConvertUtils.byte2FitMemorySize(size, 2)
        }
    }
}
