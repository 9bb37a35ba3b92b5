/*
 * Fills the three dependency fields of a FileUploadService that already exists. injectMembers
 * reads each Provider and hands the value to a static setter. FileUploadService_Factory calls the
 * same static setters directly, so both paths write the same fields in the same order: drive
 * repository, preference utility, database.
 */
package com.aldetia.soundrecorder2.services;

import dagger.MembersInjector;
import dagger.internal.Provider;



import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class FileUploadService_MembersInjector implements MembersInjector {
    private final Provider databaseProvider;
    private final Provider driveServiceRepositoryProvider;
    private final Provider preferenceUtilProvider;

    public FileUploadService_MembersInjector(Provider driveServiceRepositoryProvider,Provider preferenceUtilProvider,Provider databaseProvider) {
        this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
        this.preferenceUtilProvider = preferenceUtilProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Returned as a raw MembersInjector; callers reach the typed overload through the Object
     * bridge.
     */
    public static MembersInjector create(Provider driveServiceRepositoryProvider,Provider preferenceUtilProvider,Provider databaseProvider) {
        return new FileUploadService_MembersInjector(driveServiceRepositoryProvider, preferenceUtilProvider, databaseProvider);
    }

    /**
     * Bridge for the untyped interface; an argument that is not a FileUploadService throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((FileUploadService) instance);
    }

    public void injectMembers(FileUploadService instance) {
        // Each call asks the providers again, so injecting twice replaces the fields with whatever
        // they now return.
        injectDriveServiceRepository(instance, (DriveServiceRepository) this.driveServiceRepositoryProvider.get());
        injectPreferenceUtil(instance, (PreferenceUtil2) this.preferenceUtilProvider.get());
        injectDatabase(instance, (VoiceRecordsDatabase) this.databaseProvider.get());
    }

    public static void injectDriveServiceRepository(FileUploadService instance, DriveServiceRepository driveServiceRepository) {
        // Writes the field directly, so the field must be visible from this package; no null check
        // is made.
        instance.driveServiceRepository = driveServiceRepository;
    }

    public static void injectPreferenceUtil(FileUploadService instance, PreferenceUtil2 preferenceUtil) {
        instance.preferenceUtil = preferenceUtil;
    }

    public static void injectDatabase(FileUploadService instance, VoiceRecordsDatabase database) {
        instance.database = database;
    }
}
