package com.melberix.core.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The app's event bus: keys are the LiveEventBus keys, so an event sent here reaches the
 * LiveEventBus.get(key, ...) observers too, and the other way round.
 */
object Bus {

    inline fun <reified T> observe(key: String, owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
        LiveEventBus.get(key, T::class.java).observe(owner, Observer { observer(it) })
    }

    fun send(key: String, value: Any) {
        LiveEventBus.get<Any>(key).post(value)
    }

    fun post(key: String, value: Any) = send(key, value)
}
