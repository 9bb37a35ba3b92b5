/*
 * Stores PlayerViewModel's fully qualified class name as a key, plus a field that keeps its type
 * referenced.
 */
package com.aldetia.soundrecorder2.fragments.player;

public final class PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.aldetia.soundrecorder2.fragments.player.PlayerViewModel";

  static PlayerViewModel keepFieldType;
}
