/*
 * On launch, reads launch and page records that have not been uploaded and works off the caller's
 * thread via RxUtils.Schedulers_io(). It folds the page rows into totals per page, user and day,
 * then sends both lists in one request with the app id and today's midnight. The subscribe
 * handlers are empty, so results and errors are dropped. deleteLocalDailyData removes stored rows
 * through DBHelper for a given timestamp.
 */
package com.melberix.cmlog.helper

import com.melberix.cmlog.data.request.UploadDailyDataRequest
import com.melberix.cmlog.db.DBHelper
import com.melberix.cmlog.network.NetworkHelper
import com.melberix.cmlog.utils.RxUtils
import io.reactivex.Observable

internal object DataUploadHelper {

    /**
     * Called from AppLaunchHelper only on a launch that is counted, so rotations do not trigger
     * uploads.
     */
    internal fun uploadDataWhenLaunch() {
        Observable.just(0)
                .compose(RxUtils.Schedulers_io())
                .map {
                    val todayMorning = CMLogConfigHelper.todayMorning

                    //加载本地数据
                    val localLaunchLogs = DBHelper.getUnUploadLaunchData(todayMorning)
                    val localPageStatistics = DBHelper.getUnUploadPageStatisticsData(todayMorning)

                    //缓存本地统计数据的List
                    val pageStatisticsDataList = mutableListOf<UploadDailyDataRequest.PageStatisticsData>()

                    //临时Map，以pageName和userId为key
                    val tempMap: MutableMap<Pair<String, String>, MutableList<MutableMap<Long, String>>> = mutableMapOf()
                    // Groups rows by page name, user id and date; each value is the string
                    // "stay count", e.g. two rows of 300 and 200 on one date give "500 2".
                    localPageStatistics?.onEach {
                        // A null page name or user id becomes "", so null and empty values fall
                        // into the same group.
                        val key = (it.pageName ?: "") to (it.userId ?: "")

                        // 看是否存在该key的value，存在则需要分别在天数对应的value进行更新
                        if (tempMap.containsKey(key)) {
                            val mutableList = tempMap[key]
                            if (mutableList == null) {
                                val dailyStays = mutableListOf<MutableMap<Long, String>>()
                                dailyStays.add(mutableMapOf((it.date ?: 0L) to "${it.stayTime} 1"))
                                tempMap[key] = dailyStays
                                return@onEach
                            }
                            // 尝试在已有数据中寻找相同天数的value
                            val sameDayStay = mutableList.firstOrNull { dailyStay ->
                                dailyStay[it.date] != null
                            }
                            // The first row for a new date under an existing key starts its own
                            // one-entry map with a count of 1.
                            if (sameDayStay == null) {
                                mutableList.add(mutableMapOf((it.date ?: 0L) to "${it.stayTime} 1"))
                                return@onEach
                            }
                            //更新原有找到的Map
                            //如果有就加到对应的天数里去
                            val date = it.date ?: 0L
                            val oldValue = sameDayStay[date]?.split(" ")
                            // Adds the row's stay time and bumps the count. For example, "500 2"
                            // plus a row of 100 becomes "600 3".
                            sameDayStay[date] = "${(oldValue?.get(0)?.toLong() ?: 0L) + (it.stayTime ?: 0L)} ${(oldValue?.get(1)?.toLong() ?: 0L) + 1L}"
                        } else {
                            // 如果不存在就将这个天放上去
                            // 同时设置pageName对应的key同时对应当前天的list
                            val dailyStays = mutableListOf<MutableMap<Long, String>>()
                            // The first row for this page and user creates the key with a
                            // single-day list.
                            dailyStays.add(mutableMapOf((it.date ?: 0L) to "${it.stayTime} 1"))
                            tempMap[key] = dailyStays
                        }
                    }

                    //获取Data数据
                    for ((key, list) in tempMap.entries) {
                        // Turns each grouped string back into numbers: index 0 is the summed stay
                        // time and index 1 the row count. For example, "600 3" gives one
                        // PageStatisticsData with stayTime 600 and count 3 for that page, user and
                        // date.
                        val (pageName, userId) = key
                        for (dailyStay in list) {
                            for ((date, stayTimeAndCount) in dailyStay.entries) {
                                val count = stayTimeAndCount.split(" ")[1].toLong()
                                val stayTime = stayTimeAndCount.split(" ")[0].toLong()
                                pageStatisticsDataList.add(
                                        UploadDailyDataRequest.PageStatisticsData(
                                                date,
                                                pageName,
                                                count,
                                                stayTime,
                                                userId
                                        )
                                )
                            }
                        }
                    }
                    //处理本地统计data
                    val appLaunchLogs = mutableListOf<UploadDailyDataRequest.AppLaunchData>()
                    localLaunchLogs?.onEach {
                        val launchTimes = it.launchCount
                        // A null launchCount is sent as 0 launches.
                        appLaunchLogs.add(UploadDailyDataRequest.AppLaunchData(it.date, it.userId, launchTimes?.toInt() ?: 0))
                    }

                    //两项数据有一项为空就跳过本次统计上传
                    if (appLaunchLogs.isEmpty() || pageStatisticsDataList.isEmpty()) {
                        // Returns Unit from map without calling the network, so nothing is sent
                        // unless both lists have entries.
                        return@map
                    }
                    // 组装数据进行发送
                    val uploadDailyDataRequest = UploadDailyDataRequest(appLaunchLogs, pageStatisticsDataList, CMLogConfigHelper.getPid())
                    // todayMorning goes along with the request so the network layer gets the day
                    // the upload belongs to.
                    NetworkHelper.uploadDailyData(todayMorning, uploadDailyDataRequest)
                }
                .subscribe(
                        {
                        },
                        {
                        })
    }

    /**
     *删除本地已收集发送的日统计数据
     */
    internal fun deleteLocalDailyData(timestamp: Long) {
        // Removes launch rows and page rows of every date but this timestamp, launch rows first.
        DBHelper.deleteLaunchData(timestamp)
        DBHelper.deletePageStatisticsData(timestamp)
    }
}
