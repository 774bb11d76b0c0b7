package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
  Marker interface for generic sensor records
*/
public interface GenericSensorRecord extends SensorRecord {

}
