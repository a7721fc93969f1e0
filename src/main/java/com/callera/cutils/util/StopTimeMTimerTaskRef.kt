/*
 * Hand-written mutable property reference to TimerHelper.mTimerTask, where get and set cast the
 * receiver to TimerHelper and owner, name and signature describe the property for reflection.
 */
package com.callera.cutils.util

import java.util.TimerTask

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * TimerHelper.mTimerTask 的属性引用
 */
internal class StopTimeMTimerTaskRef : MutablePropertyReference0() {
    override fun get(): Any? {
        return (receiver as TimerHelper).mTimerTask
    }

    /**
     * A null value, or one that is not a TimerTask, fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as TimerHelper).mTimerTask = value as TimerTask
    }

    override fun getOwner(): KDeclarationContainer {
        return TimerHelper::class
    }

    override val name: String
        get() = "mTimerTask"

    override fun getSignature(): String {
        return "getMTimerTask()Ljava/util/TimerTask;"
    }
}
