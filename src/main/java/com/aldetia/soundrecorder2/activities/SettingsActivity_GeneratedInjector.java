/*
 * Declares one method that injects dependencies into a given SettingsActivity instance.
 */
package com.aldetia.soundrecorder2.activities;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
