/*
 * Builds FileUploadService instances for dependency injection. get creates the service with its
 * no-argument constructor. It then fills the drive repository, preference utility and database
 * fields through the static setters of FileUploadService_MembersInjector, pulling each value from
 * its own Provider on every call.
 */
package com.aldetia.soundrecorder2.services;

import dagger.internal.Factory;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class FileUploadService_Factory implements Factory {
    private final Provider databaseProvider;
    private final Provider driveServiceRepositoryProvider;
    private final Provider preferenceUtilProvider;

    /**
     * All three parameters share the raw Provider type, so passing them in the wrong order still
     * compiles but fails with a ClassCastException in get.
     */
    public FileUploadService_Factory(Provider driveServiceRepositoryProvider,Provider preferenceUtilProvider,Provider databaseProvider) {
        this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
        this.preferenceUtilProvider = preferenceUtilProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FileUploadService get() {
        // Each call returns a new service; whether the injected dependencies are shared depends on
        // the providers.
        FileUploadService instance = newInstance();
        FileUploadService_MembersInjector.injectDriveServiceRepository(instance, (DriveServiceRepository) this.driveServiceRepositoryProvider.get());
        FileUploadService_MembersInjector.injectPreferenceUtil(instance, (PreferenceUtil2) this.preferenceUtilProvider.get());
        FileUploadService_MembersInjector.injectDatabase(instance, (VoiceRecordsDatabase) this.databaseProvider.get());
        return instance;
    }

    public static FileUploadService_Factory create(Provider driveServiceRepositoryProvider,Provider preferenceUtilProvider,Provider databaseProvider) {
        return new FileUploadService_Factory(driveServiceRepositoryProvider, preferenceUtilProvider, databaseProvider);
    }

    public static FileUploadService newInstance() {
        return new FileUploadService();
    }
}
