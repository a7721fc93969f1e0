/*
 * Builds lifecycle observers that turn accelerometer readings into shake callbacks. The owner's
 * ON_RESUME registers the listener and ON_PAUSE unregisters it, so readings arrive only in
 * between. Each observer keeps its own last-shake time.
 */
package com.melberix.core.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.sqrt

/**
 * 摇一摇：监听加速度传感器，页面可见时注册，离开时注销
 */
object ShakeManager {

    // A shake is an acceleration above 2.7 g; shakes closer than 500 ms count once.
    private const val SHAKE_G_FORCE = 2.7f
    private const val SHAKE_GAP_MS = 500L

    fun create(onShake: () -> Unit): LifecycleObserver = object : LifecycleEventObserver, SensorEventListener {
        private var sensorManager: SensorManager? = null
        private var lastShake = 0L

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // The lifecycle owner must be a Context, such as an Activity, or this cast throws.
                val manager = (source as Context).getSystemService(Context.SENSOR_SERVICE) as SensorManager
                manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
                // Kept so ON_PAUSE can unregister. A pause before any resume finds null and does
                // nothing.
                sensorManager = manager
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                sensorManager?.unregisterListener(this)
            }
        }

        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // At rest the magnitude is about 9.81, so gForce is about 1. A reading of (20, 20, 10)
            // gives sqrt(900) = 30, then 30 / 9.81 ≈ 3.06, which passes 2.7.
            val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
            val now = System.currentTimeMillis()
            // lastShake starts at 0, so the first strong reading always counts.
            if (gForce > SHAKE_G_FORCE && now - lastShake > SHAKE_GAP_MS) {
                lastShake = now
                onShake()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }
}
