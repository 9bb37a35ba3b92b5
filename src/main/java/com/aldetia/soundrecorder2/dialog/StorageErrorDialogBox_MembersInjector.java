/*
 * Fills StorageErrorDialogBox's preferenceUtil field from a Provider. The untyped
 * injectMembers(Object) casts its argument and forwards to the typed overload.
 */
package com.aldetia.soundrecorder2.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;



import com.aldetia.soundrecorder2.utils.PreferenceUtil2;

public final class StorageErrorDialogBox_MembersInjector implements MembersInjector {
    private final Provider preferenceUtilProvider;

    public StorageErrorDialogBox_MembersInjector(Provider provider) {
        this.preferenceUtilProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new StorageErrorDialogBox_MembersInjector(provider);
    }

    public void injectMembers(Object instance) {
        injectMembers((StorageErrorDialogBox) instance);
    }

    public void injectMembers(StorageErrorDialogBox storageErrorDialogBox) {
        // get() is called on every injection, so whether dialogs share one PreferenceUtil2 depends
        // on the provider's scope.
        injectPreferenceUtil(storageErrorDialogBox, (PreferenceUtil2) this.preferenceUtilProvider.get());
    }

    public static void injectPreferenceUtil(StorageErrorDialogBox storageErrorDialogBox, PreferenceUtil2 preferenceUtil2) {
        // The field is written directly, which requires preferenceUtil to stay non-private.
        storageErrorDialogBox.preferenceUtil = preferenceUtil2;
    }
}
