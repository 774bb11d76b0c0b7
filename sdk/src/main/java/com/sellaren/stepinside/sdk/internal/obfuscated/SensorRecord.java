package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
  Marker interface for sensor records
*/
public interface SensorRecord extends Record {

}
