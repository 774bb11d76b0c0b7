/*
 * Wraps Android's SensorManager for the accelerometer, magnetometer, barometer and gyroscope. Each
 * has an availability check based on declared system features, plus a register and an unregister
 * call. Registration goes through registerListener, which wraps the caller's SensorListener in a
 * SensorListenerAdapter and stores it under the (sensor, listener) pair. Unregistering looks up
 * that pair to remove the same adapter. Incoming SensorEvents become SampleData carrying the
 * sensor type, accuracy, timestamp and values. The default sensor of each type is fetched from
 * SensorManager on every use rather than cached.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.WindowManager

internal class SensorMonitorImpl internal constructor(
  private val context: Context
) : SensorController {

  private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

  /**
   * Availability comes from a package-manager feature flag, so it can be true while
   * getDefaultSensor still returns null; registration then returns false.
   */
  override fun isAccelerometerAvailable() =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

  override fun registerAccelerometer(listener: SensorController.SensorListener, samplingPeriod: Int): Boolean {
    val sensor = accelerometerSensor
    // With no default sensor, this returns false without touching the listeners map.
    return if (sensor != null) registerListener(sensor, listener, samplingPeriod) else false
  }

  override fun unregisterAccelerometer(listener: SensorController.SensorListener) {
    // With no sensor, nothing could have been registered, so nothing is looked up or removed.
    accelerometerSensor?.let { unregisterListener(it, listener) }
  }

  override fun isMagnetometerAvailable() =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)

  override fun registerMagnetometer(listener: SensorController.SensorListener, samplingPeriod: Int): Boolean {
    val sensor = magnetSensor
    return if (sensor != null) registerListener(sensor, listener, samplingPeriod) else false
  }

  override fun unregisterMagnetometer(listener: SensorController.SensorListener) {
    magnetSensor?.let { unregisterListener(it, listener) }
  }

  override fun isBarometerAvailable() =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_BAROMETER)

  override fun registerBarometer(listener: SensorController.SensorListener, samplingPeriod: Int): Boolean {
    val sensor = pressureSensor
    return if (sensor != null) registerListener(sensor, listener, samplingPeriod) else false
  }

  override fun unregisterBarometer(listener: SensorController.SensorListener) {
    pressureSensor?.let { unregisterListener(it, listener) }
  }

  override fun isGyroscopeAvailable() =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)

  override fun registerGyroscope(listener: SensorController.SensorListener, samplingPeriod: Int): Boolean {
    val sensor = gyroscopeSensor
    return if (sensor != null) registerListener(sensor, listener, samplingPeriod) else false
  }

  override fun unregisterGyroscope(listener: SensorController.SensorListener) {
    gyroscopeSensor?.let { unregisterListener(it, listener) }
  }

  /**
   * The registered SensorEventListener for each sensor and listener.
   */
  private val listeners = mutableMapOf<Pair<Sensor, SensorController.SensorListener>, SensorEventListener>()

  /**
   * Registers a listener for the given sensor, retrying with SENSOR_DELAY_GAME if the
   * requested sampling period is rejected.
   */
  private fun registerListener(sensor: Sensor, listener: SensorController.SensorListener, samplingPeriod: Int): Boolean {
    // Removing an earlier adapter for the same pair first keeps one platform listener per (sensor,
    // listener), so registering twice does not double the samples delivered.
    listeners[sensor to listener]?.let { sensorManager.unregisterListener(it, sensor) }
    val callback = SensorListenerAdapter(listener)
    // The entry is stored before registering, so it stays even when both attempts fail. A later
    // registration for the same sensor and listener pair unregisters and replaces it.
    listeners.put(sensor to listener, callback);

    // samplingPeriod goes straight to SensorManager, so it may be a SENSOR_DELAY_* constant or a
    // period in microseconds.
    var registered = sensorManager.registerListener(callback, sensor, samplingPeriod);

    if (!registered) {
      registered = sensorManager.registerListener(callback, sensor, SensorManager.SENSOR_DELAY_GAME);
    }
    // True if either the requested rate or the game-rate fallback was accepted.
    return registered
  }

  private fun unregisterListener(sensor: Sensor, listener: SensorController.SensorListener) {
    // The Pair key is matched by equality of its components, so the same sensor and listener
    // object passed at registration must be given here.
    val callback = listeners.get(sensor to listener);
    listeners.remove(sensor to listener);
    sensorManager.unregisterListener(callback, sensor);
  }

  /**
   * Default sensors of each type.
   */
  private val accelerometerSensor: Sensor?
    get() = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

  private val magnetSensor: Sensor?
    get() = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

  private val pressureSensor: Sensor?
    get() = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

  private val gyroscopeSensor: Sensor?
    get() = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

  /**
   * Rotation of the default display.
   */
  override fun getSensorCount(): Int =
    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

  /**
   * Converts platform sensor callbacks into SensorController.SensorListener calls.
   */
  private class SensorListenerAdapter(
    private val listener: SensorController.SensorListener
  ) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
      // Only the sensor's type constant is forwarded, not the Sensor object, so listeners tell
      // sensors apart by type.
      listener.onSample(SensorController.SampleData(event.sensor.type, event.accuracy, event.timestamp, event.values))
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
      listener.onAccuracyChanged(sensor.type, accuracy)
    }
  }
}
