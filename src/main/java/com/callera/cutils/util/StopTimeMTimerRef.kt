/*
 * Hand-written mutable property reference to TimerHelper.mTimer, where get and set cast the
 * receiver to TimerHelper and owner, name and signature describe the property.
 */
package com.callera.cutils.util

import java.util.Timer

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * TimerHelper.mTimer 的属性引用
 */
internal class StopTimeMTimerRef : MutablePropertyReference0() {
    override fun get(): Any? {
        return (receiver as TimerHelper).mTimer
    }

    /**
     * A null or non-Timer value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as TimerHelper).mTimer = value as Timer
    }

    override fun getOwner(): KDeclarationContainer {
        return TimerHelper::class
    }

    override val name: String
        get() = "mTimer"

    override fun getSignature(): String {
        return "getMTimer()Ljava/util/Timer;"
    }
}
