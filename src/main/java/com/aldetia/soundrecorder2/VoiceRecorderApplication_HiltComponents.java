/*
 * Declares the app's abstract Dagger/Hilt components, one per scope, and binds each component's
 * Builder to the matching library builder interface. Parents expose builders for their children:
 * SingletonC builds ActivityRetainedC and ServiceC, ActivityRetainedC builds ActivityC, ActivityC
 * builds FragmentC, ViewC and ViewModelC, and FragmentC builds ViewWithFragmentC. Each scope lists
 * the injector interfaces of the app classes it injects. Adding an injected activity, fragment or
 * service therefore means adding its injector to the matching component here.
 */
package com.aldetia.soundrecorder2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.aldetia.soundrecorder2.activities.SettingsActivity_GeneratedInjector;
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity_GeneratedInjector;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.dialog.StorageErrorDialogBox_GeneratedInjector;
import com.aldetia.soundrecorder2.fragments.FileDetailsFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment_GeneratedInjector;
import com.aldetia.soundrecorder2.ringdroid.RingdroidEditActivity_GeneratedInjector;
import com.aldetia.soundrecorder2.services.FileUploadService_GeneratedInjector;
import com.aldetia.soundrecorder2.services.playerservice.AudioPlayerService_GeneratedInjector;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService_GeneratedInjector;

import java.util.Map;
import java.util.Set;

/**
 * Serves only as a holder for the nested types; the private constructor keeps it from being
 * instantiated.
 */
public final class VoiceRecorderApplication_HiltComponents {
    private VoiceRecorderApplication_HiltComponents() {
    }

    /**
     * Each binding interface maps a component's own Builder to the generic builder type. Library
     * code that asks for, say, an ActivityComponentBuilder therefore receives ActivityC.Builder.
     */
    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder p0);
    }

    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder p0);
    }

    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder p0);
    }

    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder p0);
    }

    /**
     * ActivityC exposes this builder through getViewModelComponentBuilder, so view-model
     * components are built from activity scope.
     */
    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder p0);
    }

    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder p0);
    }

    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder p0);
    }

    /**
     * Activity scope: injects the four activities listed (settings, drive sign-in, main and
     * Ringdroid edit). It also serves the fragment, view and view-model builders, the view-model
     * keys and the internal factory used for default view-model factories.
     */
    public static abstract class ActivityC implements SettingsActivity_GeneratedInjector, DriveSignInActivity_GeneratedInjector, MainActivity_GeneratedInjector, RingdroidEditActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
        /**
         * Raw map of the view-model keys available at activity scope.
         */
        public abstract Map getViewModelKeys();
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();
        /**
         * Reached through DefaultViewModelFactories when an activity wraps its default factory, as
         * Hilt_SettingsActivity does.
         */
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
        public abstract ViewComponentBuilder viewComponentBuilder();
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        /**
         * Built by passing the Activity to activity(...) and then calling build().
         */
        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponent build();

            @Override
            ActivityComponentBuilder activity(Activity p0);
        }
    }

    /**
     * Sits between the singleton and activity scopes; in Hilt this scope outlives configuration
     * changes. It hands out the activity builder and its own lifecycle.
     */
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();
        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();

            /**
             * The retained component is seeded with a SavedStateHandleHolder before build().
             */
            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder p0);
        }
    }

    /**
     * Fragment scope: injects the seven fragments and dialog listed, supplies the fragment-level
     * view-model factory, and builds view components tied to a fragment.
     */
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, DriveDetailsFragment_GeneratedInjector, DriveLoginFragment_GeneratedInjector, FileDetailsFragment_GeneratedInjector, PlayerFragment_GeneratedInjector, RecorderFragment_GeneratedInjector, RecordsListFragment_GeneratedInjector, StorageErrorDialogBox_GeneratedInjector, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
        /**
         * Fragments reach view components only through this builder, not through ViewC.
         */
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            @Override
            FragmentComponentBuilder fragment(Fragment p0);
        }
    }

    /**
     * Service scope: injects the upload, audio-player and recorder services, and has no child
     * components.
     */
    public static abstract class ServiceC implements ServiceComponent, FileUploadService_GeneratedInjector, AudioPlayerService_GeneratedInjector, RecorderService_GeneratedInjector, GeneratedComponent {

        public interface Builder extends ServiceComponentBuilder {
            @Override
            ServiceComponent build();

            @Override
            ServiceComponentBuilder service(Service p0);
        }
    }

    /**
     * View scope with no injectors of its own; the View passed to view(...) seeds it.
     */
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            ViewComponentBuilder view(View p0);
        }
    }

    /**
     * View-model scope: exposes the two maps HiltViewModelFactory reads to create plain and
     * assisted view models.
     */
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Override
        public abstract Map getHiltViewModelAssistedMap();
        @Override
        public abstract Map getHiltViewModelMap();

        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            /**
             * Takes the SavedStateHandle and ViewModelLifecycle that seed each view-model
             * component.
             */
            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle p0);

            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle p0);
        }
    }

    /**
     * Works like ViewC, but its builder is reached from FragmentC, so views built here sit under a
     * fragment.
     */
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            ViewWithFragmentComponentBuilder view(View p0);
        }
    }

    /**
     * Root component: injects VoiceRecorderApplication and builds the retained-activity and
     * service components, the two branches every other scope here descends from.
     */
    public static abstract class SingletonC implements VoiceRecorderApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Supplies the set that the FragmentGetContextFix entry point reads to decide whether the
         * fragment getContext fix is disabled.
         */
        @Override
        public abstract Set getDisableFragmentGetContextFix();
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
        @Override
        public abstract ServiceComponentBuilder serviceComponentBuilder();
    }
}
