/*
 * Fills RingdroidEditActivity's database field from a VoiceRecordsDatabase provider. The untyped
 * injectMembers casts its argument and hands it to the typed overload. That overload reads the
 * provider on each call and assigns the value through the static injectDatabase.
 */
package com.aldetia.soundrecorder2.ringdroid;

import dagger.MembersInjector;
import dagger.internal.Provider;



import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;

public final class RingdroidEditActivity_MembersInjector implements MembersInjector {
  private final Provider databaseProvider;

  public RingdroidEditActivity_MembersInjector(
      Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector create(
      Provider databaseProvider) {
    return new RingdroidEditActivity_MembersInjector(databaseProvider);
  }

  public void injectMembers(Object instance) {
    // A non-RingdroidEditActivity argument fails this cast with a ClassCastException.
    injectMembers((RingdroidEditActivity) instance);
  }

  public void injectMembers(RingdroidEditActivity instance) {
    injectDatabase(instance, (VoiceRecordsDatabase) databaseProvider.get());
  }

  public static void injectDatabase(RingdroidEditActivity instance, VoiceRecordsDatabase database) {
    // Assigns the field directly, so database must stay visible to this package in
    // RingdroidEditActivity.
    instance.database = database;
  }
}
