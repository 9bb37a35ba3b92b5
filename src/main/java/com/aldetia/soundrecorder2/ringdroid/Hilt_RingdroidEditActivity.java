/*
 * Base activity that connects Hilt injection to RingdroidEditActivity. Each constructor registers
 * a context-available listener, and that listener calls inject once the activity has a context.
 * inject gets the activity component from an ActivityComponentManager created on first use and
 * casts it to RingdroidEditActivity_GeneratedInjector to fill the subclass's fields. onCreate
 * links the SavedStateHandleHolder, and onDestroy clears it.
 */
package com.aldetia.soundrecorder2.ringdroid;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


abstract class Hilt_RingdroidEditActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that the double-checked creation in componentManager makes a fully built manager
     * visible to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject run only once, even if the context-available callback fires again.
     */
    private boolean injected = false;

    public Hilt_RingdroidEditActivity() {
        super();

        _initHiltInternal();
    }

    public Hilt_RingdroidEditActivity(int contentLayoutId) {
        super(contentLayoutId);

        _initHiltInternal();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * A hook that can be overridden. componentManager calls it at most once for each activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
        // The check outside the lock skips locking once the manager exists. The second check
        // inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call made during injection returns
            // without injecting again.
            injected = true;
            // If the component does not implement the injector interface, this cast throws a
            // ClassCastException.
            RingdroidEditActivity_GeneratedInjector injector =
                    (RingdroidEditActivity_GeneratedInjector) generatedComponent();
            injector.injectRingdroidEditActivity((RingdroidEditActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the creation extras the holder keeps, so they are not kept after destroy. The holder
        // is null when the application is not a GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    private void initSavedStateHandleHolder() {
        // Only set when the application implements GeneratedComponentManager. Otherwise the holder
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid keeps the extras it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
