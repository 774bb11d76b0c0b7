package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
  Marker interface for event sensor records
*/
public interface EventSensorRecord extends SensorRecord {

}
