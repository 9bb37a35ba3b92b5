/*
 * Implemented by the activity component so that inject can fill RingdroidEditActivity's fields.
 */
package com.aldetia.soundrecorder2.ringdroid;

public interface RingdroidEditActivity_GeneratedInjector {
  void injectRingdroidEditActivity(RingdroidEditActivity ringdroidEditActivity);
}
