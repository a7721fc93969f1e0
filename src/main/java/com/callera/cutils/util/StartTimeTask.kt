/*
 * A repeating TimerTask that calls its TimerHelper's process on each run, so timerHelper must be
 * assigned first.
 */
package com.callera.cutils.util

import java.util.TimerTask

/**
 * 循环执行的定时任务
 */
class StartTimeTask :TimerTask(){

    lateinit var timerHelper:TimerHelper

    override fun run() {
        //处理自己的逻辑
        timerHelper.mTimeProcessor.process()
    }
}
