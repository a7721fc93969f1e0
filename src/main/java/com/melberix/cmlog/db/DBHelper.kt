/*
 * Persists log events to a Room database and reads back or deletes launch and page statistics
 * rows. Each add method first checks that init has run. It then either hands the work to an
 * Observable when called on the main thread, or runs it inline inside a try/catch, so failures are
 * dropped rather than thrown to the caller. The private helpers turn inputs into entity rows
 * stamped with CMLogConfigHelper's userId, versionType or todayMorning and insert them through the
 * matching DAO. init must come first, since until then every call does nothing or returns null.
 */
package com.melberix.cmlog.db

import android.annotation.SuppressLint
import android.app.Application
import androidx.room.Room
import com.blankj.utilcode.util.ThreadUtils
import com.melberix.cmlog.data.HttpLogModel
import com.melberix.cmlog.data.PageInfo
import com.melberix.cmlog.db.entity.DB_AppLaunchLog
import com.melberix.cmlog.db.entity.DB_CustomLog
import com.melberix.cmlog.db.entity.DB_HttpLog
import com.melberix.cmlog.db.entity.DB_PageStatisticsLog
import com.melberix.cmlog.helper.CMLogConfigHelper
import com.melberix.cmlog.utils.RxUtils
import io.reactivex.Observable

/**
 * desc   : 日志数据保存到数据库
 */
internal object DBHelper {
    /**
     * Set by init. Every entry point returns early while this is null, and each DAO call below is
     * null-safe, so logs before init are dropped instead of throwing.
     */
    private var database: LogDatabase? = null

    internal fun init(application: Application) {
        // The migration is registered so that a version 3 file upgrades to LogDatabase's version 4
        // in place; without a migration path Room would refuse to open the older file.
        database = Room.databaseBuilder(application, LogDatabase::class.java, "cm_log.db")
                .addMigrations(Migration3To4())
                .build()
    }

    /**
     * 添加 http 日志到数据库
     *
     * @param httpLog
     */
    @SuppressLint("CheckResult")
    internal fun addHttpLogData(httpLog: HttpLogModel) {
        if(database == null) return
        // This builder does not call allowMainThreadQueries, so Room would reject a query on the
        // main thread; main-thread calls are therefore rerouted through RxUtils.Schedulers_io().
        if (ThreadUtils.isMainThread()) {
            // The empty error lambda discards any failure, just as the catch-all in the inline
            // branch does.
            Observable.just(httpLog)
                    .compose(RxUtils.Schedulers_io())
                    .subscribe({ log: HttpLogModel? ->
                        addHttpLogToDatabase(
                                log
                        )
                    }) { }
        } else {
            try {
                addHttpLogToDatabase(httpLog)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 添加 自定义统计日志到数据库
     *
     * @param dataList
     */
    internal fun addCustomLogs(dataList: List<Map<String, Any?>>) {
        if(database == null) return
        if (ThreadUtils.isMainThread()) {
            Observable.just(dataList)
                    .compose(RxUtils.Schedulers_io())
                    .subscribe({ list: List<Map<String, Any?>>? ->
                        addCustomLogToDatabase(
                                list!!
                        )
                    }) { }
        } else {
            try {
                addCustomLogToDatabase(dataList)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 添加 应用启动埋点到数据库
     *
     */
    fun addAppLaunch() {
        // This flag is checked before the database, so with launch statistics off no launch is
        // counted even after init.
        if (!CMLogConfigHelper.isLaunchStatistics){
            return
        }
        if(database == null) return
        if (ThreadUtils.isMainThread()) {
            // The emitted 1 is only a trigger and its value is never read.
            Observable.just(1)
                    .compose(RxUtils.Schedulers_io())
                    .subscribe({
                        addAppLaunchToDatabase()
                    }
                    ) { }
        } else {
            try {
                addAppLaunchToDatabase()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * 添加 页面统计 到数据库
     *
     * @param dataList
     */
    internal fun addPageStatisticsLogs(dataList: List<PageInfo>) {
        if(database == null) return
        if (ThreadUtils.isMainThread()) {
            // Unlike the other add methods, this one prints failures from both branches instead of
            // dropping them silently.
            Observable.just(dataList)
                    .compose(RxUtils.Schedulers_io())
                    .subscribe({ list: List<PageInfo> ->
                        addPageStatisticsToDatabase(
                                list
                        )
                    }) { throwable: Throwable -> throwable.printStackTrace() }
        } else {
            try {
                addPageStatisticsToDatabase(dataList)
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }


    private fun addCustomLogToDatabase(list: List<Map<String, Any?>>) {
        val result: MutableList<DB_CustomLog> = ArrayList<DB_CustomLog>()
        for (map in list) {
            // Each value is converted with toString, so a missing key is stored as the text
            // "null". add_time must parse as a Long; a missing or non-numeric value throws, and
            // the whole batch is lost because nothing is inserted until the loop ends.
            result.add(DB_CustomLog(
                0,
                    map["app_info"].toString(),
                    map["device_info"].toString(),
                    map["user_id"].toString(),
                    map["device_state"].toString(),
                    map["unique_id"].toString(),
                    (map["add_time"].toString()).toLong(),
                    map["log_type"].toString(),
                    map["log_content"].toString(),
                    map["log_extra"].toString(),
                    CMLogConfigHelper.versionType
            ))
        }
        // The list is spread into the DAO's vararg insertAll, so one call writes the whole batch.
        database?.customLogDao()?.insertAll(*result.toTypedArray())
    }

    private fun addPageStatisticsToDatabase(list: List<PageInfo>) {
        val result = ArrayList<DB_PageStatisticsLog>()
        for (item in list) {
            // Each row is dated with todayMorning as read at insert time and takes the current
            // userId and versionType; only the name and duration come from the PageInfo.
            result.add(DB_PageStatisticsLog(
                    0,
                    CMLogConfigHelper.todayMorning,
                    item.pageReferenceName,
                    item.duration,
                    CMLogConfigHelper.userId,
                    CMLogConfigHelper.versionType
            ))
        }
        database?.pageLogDao()?.insertAll(*result.toTypedArray())
    }


    private fun addAppLaunchToDatabase() {
        val todayMorning = CMLogConfigHelper.todayMorning
        var launchLog: DB_AppLaunchLog? = null
        database?.appLaunchLogDao()?.let {
            // At most one row is looked up, keyed by todayMorning and the current versionType; a
            // found row is updated, otherwise a new one is created.
            launchLog = it.findByDate(todayMorning, CMLogConfigHelper.versionType)
        }

        if (launchLog != null) {
            launchLog?.apply {
                userId = CMLogConfigHelper.userId // （需要实时更新)
                // A null count is treated as 0, so it becomes 1; a stored 3 becomes 4.
                launchCount = (launchCount ?: 0L) + 1L
                database?.appLaunchLogDao()?.update(this)

            }
        } else {
            launchLog = (DB_AppLaunchLog(0,
                    todayMorning,
                    1,
                    CMLogConfigHelper.userId,
                    CMLogConfigHelper.versionType))
            database?.appLaunchLogDao()?.insertAll(launchLog!!)
        }

    }

    private fun addHttpLogToDatabase(model: HttpLogModel?) {
        val httpState: Int? = model?.httpState
        val elapsedTime: Long? = model?.elapsedTime
        val host: String? = model?.host
        val path: String? = model?.path
        val method: String? = model?.method
        val headers: String? = model?.headers
        val params: String? = model?.params
        val response: String? = model?.response
        // Integer division truncates, so 12345 becomes 12; a null model or requestTime stores 0.
        val requestTime = (model?.requestTime ?: 0L) / 1000
        val httpLog = DB_HttpLog(
                0,
                httpState, elapsedTime, host, path,
                method, headers, params, response, requestTime,
                CMLogConfigHelper.userId, CMLogConfigHelper.versionType
        )
        database?.httpLogDao()?.insertAll(httpLog)
    }


    internal fun getUnUploadLaunchData(date: Long): List<DB_AppLaunchLog>? {
        // Returns null before init; otherwise the DAO is queried with the given date and the
        // current versionType.
        return database?.appLaunchLogDao()?.findUnUploadDatas(date, CMLogConfigHelper.versionType)
    }

    internal fun getUnUploadPageStatisticsData(date: Long): List<DB_PageStatisticsLog>? {
        return database?.pageLogDao()?.findUnUploadDatas(date, CMLogConfigHelper.versionType)
    }


    /**
     * Deletes by date alone, so rows of every versionType for every other date go.
     */
    internal fun deleteLaunchData(date: Long) {
        database?.appLaunchLogDao()?.deleteByDate(date)
    }

    internal fun deletePageStatisticsData(date: Long) {
        // Like deleteLaunchData, this passes no versionType, only the date.
        database?.pageLogDao()?.deleteByDate(date)
    }
}
