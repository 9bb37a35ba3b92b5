/*
 * Fills DriveDetailsFragment's injected fields from two Dagger providers. create builds the
 * injector. injectMembers asks each provider for a value, casts it and passes it to a static
 * setter that assigns the fragment's field.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import dagger.internal.Provider;


import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class DriveDetailsFragment_MembersInjector implements MembersInjector<DriveDetailsFragment> {

    /**
     * Raw providers, so injectMembers casts each result. A provider of the wrong type fails there
     * with ClassCastException.
     */
    private final Provider driveServiceRepositoryProvider;
    private final Provider preferencesUtilProvider;

    public DriveDetailsFragment_MembersInjector(Provider driveServiceRepositoryProvider, Provider preferencesUtilProvider) {

        this.driveServiceRepositoryProvider = driveServiceRepositoryProvider;
        this.preferencesUtilProvider = preferencesUtilProvider;
    }

    public static MembersInjector<DriveDetailsFragment> create(
            Provider driveServiceRepositoryProvider,
            Provider preferencesUtilProvider) {

        return new DriveDetailsFragment_MembersInjector(driveServiceRepositoryProvider, preferencesUtilProvider);
    }

    @Override
    public void injectMembers(DriveDetailsFragment instance) {
        // get() is called on every injection, so each fragment receives whatever instance the
        // provider returns at that moment.
        injectDriveServiceRepository(instance, (DriveServiceRepository) this.driveServiceRepositoryProvider.get());
        injectPreferencesUtil(instance, (PreferenceUtil2) this.preferencesUtilProvider.get());
    }

    public static void injectDriveServiceRepository(
            DriveDetailsFragment driveDetailsFragment,
            DriveServiceRepository driveServiceRepository) {

        // Assigns the field directly, which works because the field is package-private and this
        // class shares its package.
        driveDetailsFragment.driveServiceRepository = driveServiceRepository;
    }

    public static void injectPreferencesUtil(
            DriveDetailsFragment driveDetailsFragment,
            PreferenceUtil2 preferencesUtil) {

        driveDetailsFragment.preferencesUtil = preferencesUtil;
    }
}
