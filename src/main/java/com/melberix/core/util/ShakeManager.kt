package com.melberix.core.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlin.math.sqrt

/**
 * Shake detection for a screen: the accelerometer is listened to while the screen is resumed,
 * and a shake (well past gravity) calls onShake, at most once a second.
 */
object ShakeManager {
    private const val SHAKE_ACCELERATION = 2.5f * SensorManager.GRAVITY_EARTH
    private const val SHAKE_INTERVAL = 1000L

    fun create(onShake: () -> Unit): LifecycleObserver {
        val sensorManager = Utils.getApp().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val listener = object : SensorEventListener {
            private var lastShake = 0L

            override fun onSensorChanged(event: SensorEvent) {
                val (x, y, z) = event.values
                if (sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION && event.timestamp / 1000000 - lastShake > SHAKE_INTERVAL) {
                    lastShake = event.timestamp / 1000000
                    onShake()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        return LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
                Lifecycle.Event.ON_PAUSE -> sensorManager.unregisterListener(listener)
                else -> {}
            }
        }
    }
}
