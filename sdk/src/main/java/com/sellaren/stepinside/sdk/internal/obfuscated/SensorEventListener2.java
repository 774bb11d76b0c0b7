/*
 * Combines five listener interfaces; Defaults.initDefaults hands start handling to the default
 * onStart in LifecycleListener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface SensorEventListener2 extends HeadingListener, ServiceListener, SensorListener, LifecycleListener, PowerModeListener {

  public final class Defaults {

    public static void initDefaults(SensorEventListener2 sensorEventListener) {
      LifecycleListener.DefaultImpls.onStart(sensorEventListener);
    }
  }
}
