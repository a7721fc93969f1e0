/*
 * Holds a TimeProcessor, a Timer and a TimerTask in lateinit fields, and StartTimeTask and
 * StartDelayTimeTask call process on each run.
 */
package com.callera.cutils.util

import java.util.Timer
import java.util.TimerTask

/**
 *Desc 循环计时器封装
 */
class TimerHelper {

    //定时执行的处理
    lateinit var mTimeProcessor: TimeProcessor
    //定时器
    lateinit var mTimer: Timer
    //定时任务
    lateinit var mTimerTask: TimerTask

    interface TimeProcessor {
        fun process()
    }

}
