/*
 * Declares the Hilt entry point, installed in the fragment component, through which
 * DriveDetailsFragment gets its fields injected.
 */
package com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DriveDetailsFragment_GeneratedInjector {

    void injectDriveDetailsFragment(DriveDetailsFragment driveDetailsFragment);
}
