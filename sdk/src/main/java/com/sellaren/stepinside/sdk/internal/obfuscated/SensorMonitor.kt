/*
 * Registers platform sensor listeners on behalf of SensorDataListener callers for the
 * accelerometer, gyroscope, magnetic field and pressure sensors, and reports which of these
 * features the device declares. Each start call looks up the default sensor of its type and wraps
 * the caller's listener in a SensorEventAdapter, which turns each SensorEvent into
 * SensorEventData. It then stores the wrapper under the sensor and listener pair in listenerMap.
 * Stop calls look up the same default sensor and use that pair to find and unregister the exact
 * wrapper, so stopping needs the same listener object that was passed to start.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.WindowManager

class SensorMonitor(private val context: Context) : SensorApi {
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Because the key is the pair, one listener can be registered on several sensors, and one
     * sensor can serve several listeners, each through its own wrapper.
     */
    private val listenerMap: MutableMap<Pair<Sensor, SensorApi.SensorDataListener>, SensorEventListener> =
        LinkedHashMap<Pair<Sensor, SensorApi.SensorDataListener>, SensorEventListener>()

    override fun startAccelerometer(listener: SensorApi.SensorDataListener, samplingPeriod: Int): Boolean {
        // Returns false when the device has no default accelerometer. Otherwise it returns
        // registerSensor's result.
        return getAccelerometer()?.let {
            this.registerSensor(it, listener, samplingPeriod)
        } ?: false
    }

    override fun stopAccelerometer(listener: SensorApi.SensorDataListener) {
        getAccelerometer()?.let {
            this.unregisterSensor(it, listener)
        }
    }

    override fun startGyroscope(listener: SensorApi.SensorDataListener, samplingPeriod: Int): Boolean {
        return getGyroscope()?.let {
            this.registerSensor(it, listener, samplingPeriod)
        } ?: false
    }

    override fun stopGyroscope(listener: SensorApi.SensorDataListener) {
        getGyroscope()?.let {
            this.unregisterSensor(it, listener)
        }
    }

    override fun stopUncalibratedGyroscope(listener: SensorApi.SensorDataListener) {
        getUncalibratedGyroscope()?.let {
            this.unregisterSensor(it, listener)
        }
    }

    override fun startCompass(listener: SensorApi.SensorDataListener, samplingPeriod: Int): Boolean {
        return getCompass()?.let {
            this.registerSensor(it, listener, samplingPeriod)
        } ?: false
    }

    override fun stopCompass(listener: SensorApi.SensorDataListener) {
        getCompass()?.let {
            this.unregisterSensor(it, listener)
        }
    }

    override fun startBarometer(listener: SensorApi.SensorDataListener, samplingPeriod: Int): Boolean {
        return getBarometer()?.let {
            this.registerSensor(it, listener, samplingPeriod)
        } ?: false
    }

    override fun stopBarometer(listener: SensorApi.SensorDataListener) {
        getBarometer()?.let {
            this.unregisterSensor(it, listener)
        }
    }

    /**
     * Returns the rotation value of the default display, read fresh on each call.
     */
    override fun getDisplayRotation(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay.rotation
    }

    /**
     * These checks use declared system features, not getDefaultSensor, so a true result here does
     * not by itself mean that the matching start call returns true.
     */
    override fun hasAccelerometer(): Boolean {
        return this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
    }

    override fun hasGyroscope(): Boolean {
        return this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
    }

    override fun hasCompass(): Boolean {
        return this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
    }

    override fun hasBarometer(): Boolean {
        return this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)
    }

    private fun registerSensor(sensor: Sensor, listener: SensorApi.SensorDataListener, samplingPeriod: Int): Boolean {
        // Starting the same pair again first unregisters the old wrapper, so one listener does not
        // get duplicate events from one sensor. For example, calling startCompass twice leaves
        // only the second call's wrapper registered.
        this.listenerMap[sensor to listener]?.let { this.sensorManager.unregisterListener(it, sensor) }
        val adapter = SensorEventAdapter(listener)
        // The wrapper is stored before registration, whether or not either registration attempt
        // succeeds.
        this.listenerMap[sensor to listener] = adapter
        // samplingPeriod is passed to registerListener unchanged, so it is either a
        // SensorManager.SENSOR_DELAY_* constant or a period in microseconds.
        var result: Boolean = this.sensorManager.registerListener(adapter, sensor, samplingPeriod)
        if (!result) {
            // Retry with the game rate when the requested rate is rejected
            result = this.sensorManager.registerListener(adapter, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        return result
    }

    private fun unregisterSensor(sensor: Sensor, listener: SensorApi.SensorDataListener) {
        val key = sensor to listener
        // Only the wrapper for this exact pair is affected. A listener started on other sensors
        // keeps receiving their events.
        val remove = this.listenerMap[key]
        this.listenerMap.remove(key)
        this.sensorManager.unregisterListener(remove, sensor)
    }

    private fun getAccelerometer(): Sensor? {
        return this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    private fun getCompass(): Sensor? {
        return this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    private fun getBarometer(): Sensor? {
        return this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
    }

    private fun getGyroscope(): Sensor? {
        return this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }

    private fun getUncalibratedGyroscope(): Sensor? {
        return this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)
    }

    private class SensorEventAdapter(private val listener: SensorApi.SensorDataListener) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            this.listener.onSensorData(SensorApi.SensorEventData(event.accuracy, event.sensor.type, event.timestamp, event.values))
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // Accuracy changes are forwarded with the sensor type instead of the Sensor object.
            this.listener.onAccuracyChanged(sensor.type, accuracy)
        }
    }
}
