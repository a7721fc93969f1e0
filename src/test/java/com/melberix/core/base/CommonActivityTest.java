/*
 * Tests that CommonActivity listens to the accelerometer when a subclass returns true from
 * openShake. A strong reading must call onShake, a resting one must not, and no reading counts
 * after the screen is paused. ShakeScreen counts the onShake calls so the test can read them.
 */
package com.melberix.core.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    public static class Model extends ViewModel {
    }

    public static class ShakeScreen extends CommonActivity<Model> {
        int shakes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is applied before super.onCreate so it is in place when the base
            // class sets up the screen.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public boolean openShake() {
            return true;
        }

        @Override
        public void onShake() {
            shakes++;
        }
    }

    @Test
    public void shakingTheDeviceWhileTheScreenIsShownCallsOnShake() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the activity is built so one exists when the screen
        // registers its listener.
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<ShakeScreen> controller = Robolectric.buildActivity(ShakeScreen.class).setup();

        // A reading of gravity alone on the z axis must not count as a shake; the 30 and 5 reading
        // below must.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
        assertEquals(0, controller.get().shakes);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 5f, 9.8f}).build());
        assertEquals(1, controller.get().shakes);

        // After pause the same strong reading must leave the count at 1, so the listener stops at
        // pause.
        controller.pause();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 5f, 9.8f}).build());
        assertEquals(1, controller.get().shakes);
    }
}
