/*
 * EventHandler whose onEvent does nothing with the events it receives.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public class NoOpListener implements EventHandler {
  public void onEvent(EventSink event) {
  }
}
