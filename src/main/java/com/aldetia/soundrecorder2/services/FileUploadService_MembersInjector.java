package com.aldetia.soundrecorder2.services;

import I5.a;

import T5.c_2;

import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class FileUploadService_MembersInjector implements a {
    private final c_2 databaseProvider;
    private final c_2 driveServiceRepositoryProvider;
    private final c_2 preferenceUtilProvider;

    public FileUploadService_MembersInjector(c_2 driveServiceRepositoryProvider,c_2 preferenceUtilProvider,c_2 databaseProvider) {
        this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
        this.preferenceUtilProvider = preferenceUtilProvider;
        this.databaseProvider = databaseProvider;
    }

    public static a create(c_2 driveServiceRepositoryProvider,c_2 preferenceUtilProvider,c_2 databaseProvider) {
        return new FileUploadService_MembersInjector(driveServiceRepositoryProvider, preferenceUtilProvider, databaseProvider);
    }

    /**
     * Casts to FileUploadService, so any other instance type throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((FileUploadService) instance);
    }

    /**
     * Each call fetches values from all three providers again and overwrites fields that were
     * already set.
     */
    public void injectMembers(FileUploadService instance) {
        injectDriveServiceRepository(instance, (DriveServiceRepository) this.driveServiceRepositoryProvider.get());
        injectPreferenceUtil(instance, (PreferenceUtil2) this.preferenceUtilProvider.get());
        injectDatabase(instance, (VoiceRecordsDatabase) this.databaseProvider.get());
    }

    /**
     * The fields are assigned directly, so these fields on FileUploadService must stay
     * non-private.
     */
    public static void injectDriveServiceRepository(FileUploadService instance, DriveServiceRepository driveServiceRepository) {
        instance.driveServiceRepository = driveServiceRepository;
    }

    public static void injectPreferenceUtil(FileUploadService instance, PreferenceUtil2 preferenceUtil) {
        instance.preferenceUtil = preferenceUtil;
    }

    public static void injectDatabase(FileUploadService instance, VoiceRecordsDatabase database) {
        instance.database = database;
    }
}
