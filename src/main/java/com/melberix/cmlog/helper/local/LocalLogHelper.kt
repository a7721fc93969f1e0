/*
 * Moves queued custom log maps from memory into the database through DBHelper each time a page
 * switch calls uploadCacheData.
 */
package com.melberix.cmlog.helper.local

import com.melberix.cmlog.db.DBHelper
import com.melberix.cmlog.utils.LogUtils
import java.util.LinkedList

object LocalLogHelper {
    private val localQueue: LinkedList<Map<String, Any>> = LinkedList()

    /**
     * 页面切换上传缓存参数
     */
    internal fun uploadCacheData() {
        val list = ArrayList<Map<String, Any>>()
        LogUtils.log("页面切换本地日志上传一次数据，当前列表长度：${localQueue.size}")
        // The size is read once, so only entries present at the start are popped; a failed pop is
        // swallowed and that slot skipped.
        val localLength = localQueue.size
        if (localLength > 0) {
            for (i in 0 until localLength) {
                try {
                    list.add(localQueue.pop())
                } catch (e: Throwable) {
                }
            }
        }
        // Called even when nothing was popped.
        DBHelper.addCustomLogs(list)
    }
}
