/*
 * Declares the single method that injects dependencies into a MainActivity instance.
 */
package com.aldetia.soundrecorder2;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity MainActivity);
}
