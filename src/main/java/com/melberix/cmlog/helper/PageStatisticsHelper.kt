/*
 * Measures how long each activity stays resumed. On resume, a PageInfo with the class name, mapped
 * name and start time is pushed onto the tail of a list. On pause, the tail is removed, its
 * duration is set from the start time, and it is stored through DBHelper. Both steps do nothing
 * while page statistics are off, and pairing relies on resume and pause alternating.
 */
package com.melberix.cmlog.helper

import android.app.Activity
import com.melberix.cmlog.data.PageInfo
import com.melberix.cmlog.db.DBHelper
import java.util.LinkedList

internal object PageStatisticsHelper {

    private var pageHistoryList: LinkedList<PageInfo>? = LinkedList()

    /**
     * @param activity    当前需要加入到栈的页面
     * <p>
     * 加入页面时，
     * 将该页面信息封装进PageInfo并加入队列
     * <p>
     */
    internal fun onActivityResumed(activity: Activity) {
        if (!CMLogConfigHelper.isPageStatistics()) return
        // 存入当前Activity的页面开始信息
        pageHistoryList?.offer(PageInfo(activity.javaClass.canonicalName ?: "", getRealName(activity), System.currentTimeMillis()))
    }


    /**
     * @param activity  被移除的页面
     * <p>
     * 与加入页面对应，离开页面时，
     * 从队列中调用removeLast方法得到之前进入时的存储的PageInfo
     * 计算停留时长并保存至数据库
     */
    internal fun onActivityPaused(activity: Activity) {
        if (!CMLogConfigHelper.isPageStatistics()) return
        try {
            // removeLast throws on an empty list, for example on a pause with no matching resume.
            // The catch below prints the error and no row is saved.
            val leavePageInfo = pageHistoryList?.removeLast()
            // 当前页面正常处理
            if (leavePageInfo != null) {
                // 设置页面停留时长
                leavePageInfo.duration = System.currentTimeMillis() - leavePageInfo.startTime
                DBHelper.addPageStatisticsLogs(mutableListOf(leavePageInfo))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * 将包名转换为标准name的页面名称
     *
     * @return 当前页面名称
     */
    private fun getRealName(activity: Activity): String {
        return getRealNameByMapping(activity.javaClass.canonicalName ?: "")
    }

    private fun getRealNameByMapping(className: String): String {
        // With no mapping, the canonical class name is used. With a mapping, a class that getName
        // returns null for is recorded as "".
        return if (CMLogConfigHelper.config?.pageNumMapping == null) {
            className
        } else {
            CMLogConfigHelper.config?.pageNumMapping?.getName(className) ?: ""
        }
    }
}
