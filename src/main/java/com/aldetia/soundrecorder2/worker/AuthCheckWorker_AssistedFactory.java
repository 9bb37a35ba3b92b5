package com.aldetia.soundrecorder2.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates AuthCheckWorker with the Context and WorkerParameters that WorkManager hands to
 * HiltWorkerFactory; the component supplies the other constructor arguments.
 */
@AssistedFactory
public interface AuthCheckWorker_AssistedFactory extends WorkerAssistedFactory<AuthCheckWorker> {
}
