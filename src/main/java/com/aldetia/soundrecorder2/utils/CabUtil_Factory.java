/*
 * Supplies CabUtil for dependency injection. Each get call pulls a FileRepository from the wrapped
 * provider and passes it to newInstance, so every call yields a new CabUtil.
 */
package com.aldetia.soundrecorder2.utils;


import dagger.internal.Provider;

import com.aldetia.soundrecorder2.repository.FileRepository;

public final class CabUtil_Factory implements Provider {
    private final Provider fileRepositoryProvider;

    @Override
    public CabUtil get() {
        // The cast throws ClassCastException if the provider returns anything but a
        // FileRepository.
        return newInstance((FileRepository) fileRepositoryProvider.get());
    }

    public CabUtil_Factory(Provider fileRepositoryProvider) {
        this.fileRepositoryProvider = fileRepositoryProvider;
    }

    public static CabUtil_Factory create(Provider provider) {
        return new CabUtil_Factory(provider);
    }

    public static CabUtil newInstance(FileRepository fileRepository) {
        return new CabUtil(fileRepository);
    }
}
