package com.aldetia.soundrecorder2.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SyncWorker with the Context and WorkerParameters that WorkManager hands to
 * HiltWorkerFactory; the component supplies the other constructor arguments.
 */
@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
