/*
 * Declares the hook that injects a RecordsListFragment's dependencies.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

public interface RecordsListFragment_GeneratedInjector {
  void injectRecordsListFragment(RecordsListFragment recordsListFragment);
}
