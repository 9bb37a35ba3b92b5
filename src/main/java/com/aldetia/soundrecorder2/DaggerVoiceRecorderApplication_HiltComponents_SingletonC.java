/*
 * Builds the voice recorder app's object graph as a chain of nested containers: one app-wide
 * SingletonCImpl, then activity-retained, activity, fragment, view, service and ViewModel
 * containers, each made by a Builder that demands its one required Android object. SingletonCImpl
 * caches the shared objects behind integer-keyed SwitchingProvider branches, and every child
 * container reaches back to it for repositories, preferences, the database and helper utilities.
 * Inject methods take an Android object that already exists and set its fields from those cached
 * providers. Workers and ViewModels are built on demand through maps keyed by class name. Callers
 * start with builder(), then applicationContextModule(...), then build(); child containers are
 * built from their parent so the shared SingletonCImpl and ActivityRetainedCImpl references are
 * passed down.
 */
package com.aldetia.soundrecorder2;

import com.google.common.collect.ImmutableMap;

import com.google.common.collect.ImmutableSet;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.aldetia.soundrecorder2.activities.SettingsActivity;
import com.aldetia.soundrecorder2.activities.SettingsActivity_MembersInjector;
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity;
import com.aldetia.soundrecorder2.activities.drive.DriveSignInActivity_MembersInjector;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsFragment;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsFragment_MembersInjector;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel_HiltModules;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.aldetia.soundrecorder2.activities.drive.drivedetailsfragment.DriveDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginFragment;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel_HiltModules;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.aldetia.soundrecorder2.activities.drive.driveloginfragment.DriveLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.aldetia.soundrecorder2.dialog.StorageErrorDialogBox;
import com.aldetia.soundrecorder2.dialog.StorageErrorDialogBox_MembersInjector;
import com.aldetia.soundrecorder2.fragments.FileDetailsFragment;
import com.aldetia.soundrecorder2.fragments.FileDetailsFragment_MembersInjector;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragment;
import com.aldetia.soundrecorder2.fragments.player.PlayerFragment_MembersInjector;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel_Factory;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel_HiltModules;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.player.PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderFragment_MembersInjector;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel_HiltModules;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.recorder.RecorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel;
import com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel_HiltModules;
import com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.recordings.RecordingsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment;
import com.aldetia.soundrecorder2.fragments.recordings.RecordsListFragment_MembersInjector;
import com.aldetia.soundrecorder2.repository.DriveServiceRepository;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.ringdroid.RingdroidEditActivity;
import com.aldetia.soundrecorder2.ringdroid.RingdroidEditActivity_MembersInjector;
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase;
import com.aldetia.soundrecorder2.services.FileUploadService;
import com.aldetia.soundrecorder2.services.FileUploadService_MembersInjector;
import com.aldetia.soundrecorder2.services.playerservice.AudioPlayerService;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderServiceRepository;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService_MembersInjector;
import com.aldetia.soundrecorder2.utils.AndroidUtils;
import com.aldetia.soundrecorder2.utils.CabUtil;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.utils.PreferenceUtil2;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker;
import com.aldetia.soundrecorder2.worker.AuthCheckWorker_AssistedFactory;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker;
import com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker_AssistedFactory;
import com.aldetia.soundrecorder2.worker.SyncWorker;
import com.aldetia.soundrecorder2.worker.SyncWorker_AssistedFactory;
import com.aldetia.soundrecorder2.worker.SyncWorker_Factory;
import com.aldetia.soundrecorder2.worker.SyncWorker_MembersInjector;
import com.aldetia.soundrecorder2.worker.UploadWorker;
import com.aldetia.soundrecorder2.worker.UploadWorker_AssistedFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

/**
 * Holds only static nested types and the static builder() method; the private constructor below
 * keeps it from ever being instantiated.
 */
public final class DaggerVoiceRecorderApplication_HiltComponents_SingletonC {

    private DaggerVoiceRecorderApplication_HiltComponents_SingletonC() {
    }

    /**
     * Collects the one module the root container needs; build() rejects a missing module, so
     * applicationContextModule(...) must be called before build().
     */
    public static final class Builder {
        /**
         * Null until applicationContextModule(...) is called; build() checks it before creating
         * the container.
         */
        private ApplicationContextModule applicationContextModule;

        /**
         * Public overload used by builder(); it forwards to the private no-argument constructor.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Calling getClass() on the argument throws NullPointerException for null, so a null
            // module fails at this call rather than later inside a provider.
            applicationContextModule.getClass();
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        public VoiceRecorderApplication_HiltComponents.SingletonC build() {
            // Throws IllegalStateException naming ApplicationContextModule if the setter was never
            // called, so a container without an application Context can't be created.
            Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(this.applicationContextModule);
        }
    }

    /**
     * App-wide container; each provider field is filled once in initialize() and then shared with
     * every child container, so activities, fragments, services, workers and ViewModels all
     * receive the same PreferenceUtil2, DriveServiceRepository, database, FileRepository and other
     * cached objects.
     */
    public static final class SingletonCImpl extends VoiceRecorderApplication_HiltComponents.SingletonC {
        /**
         * Self reference handed to SwitchingProvider and to child builders so that nested objects
         * can reach this container's provider fields.
         */
        private final SingletonCImpl singletonCImpl = this;
        /**
         * Each provider field stays null until initialize() runs; calling get() on one before that
         * would throw NullPointerException.
         */
        Provider authCheckWorker_AssistedFactoryProvider;
        Provider cabUtilProvider;
        Provider cloudFolderSyncWorker_AssistedFactoryProvider;
        Provider driveServiceRepositoryProvider;
        Provider fileRepositoryProvider;
        Provider popupDialogUtilsProvider;
        Provider preferenceUtil2Provider;
        Provider provideAndroidUtilsProvider;
        Provider provideFireBaseRemoteConfigProvider;
        Provider provideTransactionDatabaseProvider;
        Provider recorderServiceRepositoryProvider;
        Provider syncWorker_AssistedFactoryProvider;
        Provider uploadWorker_AssistedFactoryProvider;
        /**
         * Source of the application Context; SwitchingProvider reads it through
         * getApplicationContextModule() each time it builds an object that needs a Context.
         */
        private final ApplicationContextModule applicationContextModule;

        /**
         * One class serves all thirteen app-wide bindings: the id chosen at construction selects a
         * switch branch, and that branch reads sibling providers from singletonCImpl at get()
         * time, so dependencies are resolved lazily and are never captured when the provider is
         * created.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;
            /**
             * Valid ids are 0 through 12; any other value falls to the default branch and throws
             * AssertionError carrying the id.
             */
            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int i) {
                this.singletonCImpl = singletonCImpl;
                this.id = i;
            }

            @Override
            public T get() {
                // This switch builds a new object on every call; caching to one instance comes
                // from the DoubleCheck or SingleCheck wrapper set in initialize(). For example, id
                // 8 builds a FileRepository and first pulls the database through
                // provideTransactionDatabaseProvider, so the first FileRepository request also
                // creates the database.
                switch (this.id) {
                    case 0:
                        // Returns a factory, not a worker: each AuthCheckWorker is made later in
                        // create() from the Context and WorkerParameters passed in, while its
                        // DriveServiceRepository is fetched from the cached provider at that
                        // moment.
                        return (T) new AuthCheckWorker_AssistedFactory() {
                            @Override
                            public AuthCheckWorker create(Context context, WorkerParameters workerParameters) {
                                return new AuthCheckWorker(context, workerParameters, (DriveServiceRepository) SwitchingProvider.this.singletonCImpl.driveServiceRepositoryProvider.get());
                            }
                        };
                    case 1: {
                        // The Context is fetched from the application module on each build;
                        // checkNotNullFromProvides throws NullPointerException if the module
                        // returns null, before the repository ever receives it.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(this.singletonCImpl));
                        Preconditions.checkNotNullFromProvides(context);
                        // DriveServiceRepository depends on PreferenceUtil2, so the first request
                        // for id 1 also builds id 2 through preferenceUtil2Provider.
                        return (T) new DriveServiceRepository(context, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
                    }
                    case 2: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(this.singletonCImpl));
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) new PreferenceUtil2(context);
                    }
                    case 3:
                        // Like the AuthCheckWorker branch, this returns one reusable factory;
                        // every create() call makes a new CloudFolderSyncWorker, but the database,
                        // DriveServiceRepository and PreferenceUtil2 it receives are the shared
                        // cached instances.
                        return (T) new CloudFolderSyncWorker_AssistedFactory() {
                            @Override
                            public CloudFolderSyncWorker create(Context context, WorkerParameters workerParameters) {
                                return new CloudFolderSyncWorker(context, workerParameters, (VoiceRecordsDatabase) SwitchingProvider.this.singletonCImpl.provideTransactionDatabaseProvider.get(), (DriveServiceRepository) SwitchingProvider.this.singletonCImpl.driveServiceRepositoryProvider.get(), (PreferenceUtil2) SwitchingProvider.this.singletonCImpl.preferenceUtil2Provider.get());
                            }
                        };
                    case 4: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(this.singletonCImpl));
                        Preconditions.checkNotNullFromProvides(context);
                        // Database construction is delegated to
                        // AppModule_ProvideTransactionDatabaseFactory with the application
                        // Context; the DoubleCheck wrapper keeps the first database for every
                        // later caller.
                        return (T) AppModule_ProvideTransactionDatabaseFactory.provideTransactionDatabase(context);
                    }
                    case 5:
                        // SyncWorker is built in two steps: SyncWorker_Factory.newInstance passes
                        // the constructor arguments, then injectSyncWorkerOf sets the database
                        // field afterwards, so the database is not yet set while the SyncWorker
                        // constructor runs.
                        return (T) new SyncWorker_AssistedFactory() {
                            @Override
                            public SyncWorker create(Context context, WorkerParameters workerParameters) {
                                return SingletonCImpl.injectSyncWorkerOf(SwitchingProvider.this.singletonCImpl, SyncWorker_Factory.newInstance(context, workerParameters, (DriveServiceRepository) SwitchingProvider.this.singletonCImpl.driveServiceRepositoryProvider.get(), (PreferenceUtil2) SwitchingProvider.this.singletonCImpl.preferenceUtil2Provider.get()));
                            }
                        };
                    case 6:
                        // Same shape as the CloudFolderSyncWorker factory: one factory object, and
                        // a new UploadWorker per create() call holding the shared database, drive
                        // repository and preferences.
                        return (T) new UploadWorker_AssistedFactory() {
                            @Override
                            public UploadWorker create(Context context, WorkerParameters workerParameters) {
                                return new UploadWorker(context, workerParameters, (VoiceRecordsDatabase) SwitchingProvider.this.singletonCImpl.provideTransactionDatabaseProvider.get(), (DriveServiceRepository) SwitchingProvider.this.singletonCImpl.driveServiceRepositoryProvider.get(), (PreferenceUtil2) SwitchingProvider.this.singletonCImpl.preferenceUtil2Provider.get());
                            }
                        };
                    case 7:
                        // Built with no Context argument; the DoubleCheck wrapper returns the
                        // first FirebaseRemoteConfig to every later caller, including the
                        // application's injected field.
                        return (T) AppModule_ProvideFireBaseRemoteConfigFactory.provideFireBaseRemoteConfig();
                    case 8: {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(SingletonCImpl.getApplicationContextModule(this.singletonCImpl));
                        Preconditions.checkNotNullFromProvides(context);
                        // FileRepository needs both the application Context and the cached
                        // database, so it can't exist before the database provider has been set
                        // up.
                        return (T) new FileRepository(context, (VoiceRecordsDatabase) this.singletonCImpl.provideTransactionDatabaseProvider.get());
                    }
                    case 9:
                        // CabUtil and PopupDialogUtils in the next branch both receive the same
                        // cached FileRepository instance.
                        return (T) new CabUtil((FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
                    case 10:
                        return (T) new PopupDialogUtils((FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
                    case 11:
                        // Supplied by AppModule_ProvideAndroidUtilsFactory with no arguments and
                        // cached by its DoubleCheck wrapper.
                        return (T) AppModule_ProvideAndroidUtilsFactory.provideAndroidUtils();
                    case 12:
                        // Has no dependencies; because its provider is a DoubleCheck,
                        // RecorderService and RecorderViewModel are both handed this one instance.
                        return (T) new RecorderServiceRepository();
                    default:
                        // Reached only for an id outside 0 to 12, which initialize() never passes.
                        throw new AssertionError(this.id);
                }
            }
        }

        /**
         * Stores the module before initialize() so that the providers created there can reach the
         * Context once their get() is called.
         */
        public SingletonCImpl(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = applicationContextModule;
            initialize(applicationContextModule);
        }

        /**
         * Static accessor that lets SwitchingProvider read the private module field.
         */
        public static ApplicationContextModule getApplicationContextModule(SingletonCImpl singletonCImpl) {
            return singletonCImpl.applicationContextModule;
        }

        /**
         * Static bridge that lets the anonymous SyncWorker factory run the private field injection
         * below.
         */
        public static SyncWorker injectSyncWorkerOf(SingletonCImpl singletonCImpl, SyncWorker syncWorker) {
            return singletonCImpl.injectSyncWorker(syncWorker);
        }

        /**
         * Wraps each SwitchingProvider id in a caching provider: DoubleCheck locks so concurrent
         * callers all receive one instance, while SingleCheck caches the worker factories without
         * locking and may build one more than once under a race before settling on a cached one.
         * Assignment order here does not change the graph, since dependencies are read at get()
         * time, but every assignment must finish before any get() call.
         */
        private void initialize(ApplicationContextModule applicationContextModule) {
            this.preferenceUtil2Provider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 2));
            this.driveServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 1));
            // The worker factory ids 0, 3, 5 and 6 are wrapped in SingleCheck; every other id uses
            // DoubleCheck.
            this.authCheckWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 0));
            this.provideTransactionDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 4));
            this.cloudFolderSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 3));
            this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 5));
            this.uploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 6));
            this.provideFireBaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 7));
            this.fileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 8));
            this.cabUtilProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 9));
            this.popupDialogUtilsProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 10));
            this.provideAndroidUtilsProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 11));
            this.recorderServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 12));
        }

        /**
         * Field injection after construction: sets the database on an already built SyncWorker and
         * returns that same object.
         */
        private SyncWorker injectSyncWorker(SyncWorker syncWorker) {
            SyncWorker_MembersInjector.injectDatabase(syncWorker, (VoiceRecordsDatabase) this.provideTransactionDatabaseProvider.get());
            return syncWorker;
        }

        /**
         * Sets three fields on the running application: a HiltWorkerFactory built new on each call
         * from the worker map, plus the cached FirebaseRemoteConfig and the cached
         * PreferenceUtil2.
         */
        private VoiceRecorderApplication injectVoiceRecorderApplication2(VoiceRecorderApplication voiceRecorderApplication) {
            VoiceRecorderApplication_MembersInjector.injectWorkerFactory(voiceRecorderApplication, hiltWorkerFactory());
            VoiceRecorderApplication_MembersInjector.injectMFirebaseRemoteConfig(voiceRecorderApplication, (FirebaseRemoteConfig) this.provideFireBaseRemoteConfigProvider.get());
            VoiceRecorderApplication_MembersInjector.injectPreferenceUtil(voiceRecorderApplication, (PreferenceUtil2) this.preferenceUtil2Provider.get());
            return voiceRecorderApplication;
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Returns an empty set, so nothing is contributed to this flag set from this graph.
            return ImmutableSet.<Boolean>of();
        }

        /**
         * Builds a new HiltWorkerFactory each call around a newly built map, yet the providers
         * inside the map are the same SingleCheck fields, so the worker factories themselves are
         * reused.
         */
        public HiltWorkerFactory hiltWorkerFactory() {
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
        }

        @Override
        public void injectVoiceRecorderApplication(VoiceRecorderApplication voiceRecorderApplication) {
            injectVoiceRecorderApplication2(voiceRecorderApplication);
        }

        /**
         * Maps each worker's fully qualified class name to the provider of its assisted factory;
         * HiltWorkerFactory looks up the class name it is asked for and calls create() on the
         * matching factory. The array holds 8 items as key, value pairs, so the loop runs with i =
         * 0, 2, 4, 6, reads index i as the String key and i + 1 as the provider, and yields 4
         * entries. Renaming a worker class without changing its string here leaves that name
         * without a factory in this map.
         */
        public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
            Object[] keysAndValues = new Object[]{"com.aldetia.soundrecorder2.worker.AuthCheckWorker", this.authCheckWorker_AssistedFactoryProvider, "com.aldetia.soundrecorder2.worker.CloudFolderSyncWorker", this.cloudFolderSyncWorker_AssistedFactoryProvider, "com.aldetia.soundrecorder2.worker.SyncWorker", this.syncWorker_AssistedFactoryProvider, "com.aldetia.soundrecorder2.worker.UploadWorker", this.uploadWorker_AssistedFactoryProvider};
            // Every key and value is checked before the map is created from the array
            ImmutableMap.Builder<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapBuilder = ImmutableMap.builderWithExpectedSize(4);
            // The array length must stay even: an odd length would make the last keysAndValues[i +
            // 1] read throw ArrayIndexOutOfBoundsException, and a key that is not a String fails
            // the cast with ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                mapBuilder.put((String) keysAndValues[i], (javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>) keysAndValues[i + 1]);
            }
            // buildOrThrow throws IllegalArgumentException if two pairs share a key, so a repeated
            // worker name fails here instead of one entry silently replacing the other.
            return mapBuilder.buildOrThrow();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(this.singletonCImpl, 0);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            return new ServiceCBuilder(this.singletonCImpl, 0);
        }
    }

    /**
     * Requires the Service before build() and links the new container to the app container it was
     * created with.
     */
    public static final class ServiceCBuilder implements VoiceRecorderApplication_HiltComponents.ServiceC.Builder {
        private Service service;
        private final SingletonCImpl singletonCImpl;

        public ServiceCBuilder(SingletonCImpl singletonCImpl, int i) {
            this(singletonCImpl);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            // getClass() throws NullPointerException for a null service.
            service.getClass();
            this.service = service;
            return this;
        }

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ServiceC build() {
            // Throws IllegalStateException if service(...) was never called.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            return new ServiceCImpl(this.singletonCImpl, this.service);
        }
    }

    /**
     * Per-service container with no bindings of its own; each inject method pulls values straight
     * from the app-wide providers, so services share the same objects as activities and workers.
     */
    public static final class ServiceCImpl extends VoiceRecorderApplication_HiltComponents.ServiceC {
        private final ServiceCImpl serviceCImpl = this;
        private final SingletonCImpl singletonCImpl;

        public ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
            this.singletonCImpl = singletonCImpl;
        }

        /**
         * Sets three fields on FileUploadService from the shared DriveServiceRepository,
         * PreferenceUtil2 and database; the first request for the drive repository also builds
         * PreferenceUtil2 if it doesn't exist yet, so the second field reuses that instance.
         */
        private FileUploadService injectFileUploadService2(FileUploadService fileUploadService) {
            FileUploadService_MembersInjector.injectDriveServiceRepository(fileUploadService, (DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
            FileUploadService_MembersInjector.injectPreferenceUtil(fileUploadService, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            FileUploadService_MembersInjector.injectDatabase(fileUploadService, (VoiceRecordsDatabase) this.singletonCImpl.provideTransactionDatabaseProvider.get());
            return fileUploadService;
        }

        /**
         * RecorderService receives the same RecorderServiceRepository instance that each
         * RecorderViewModel gets, plus the shared FileRepository and PreferenceUtil2.
         */
        private RecorderService injectRecorderService2(RecorderService recorderService) {
            RecorderService_MembersInjector.injectRecorderServiceRepository(recorderService, (RecorderServiceRepository) this.singletonCImpl.recorderServiceRepositoryProvider.get());
            RecorderService_MembersInjector.injectRepository(recorderService, (FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
            RecorderService_MembersInjector.injectPreferenceUtil(recorderService, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return recorderService;
        }

        /**
         * No fields are set on AudioPlayerService here; the method returns without touching it.
         */
        @Override
        public void injectAudioPlayerService(AudioPlayerService audioPlayerService) {
        }

        @Override
        public void injectFileUploadService(FileUploadService fileUploadService) {
            injectFileUploadService2(fileUploadService);
        }

        @Override
        public void injectRecorderService(RecorderService recorderService) {
            injectRecorderService2(recorderService);
        }
    }

    /**
     * Carries the app container and the activity-retained container it was made from into each
     * activity container it builds.
     */
    public static final class ActivityCBuilder implements VoiceRecorderApplication_HiltComponents.ActivityC.Builder {
        private Activity activity;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SingletonCImpl singletonCImpl;

        public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // getClass() throws NullPointerException for a null activity.
            activity.getClass();
            this.activity = activity;
            return this;
        }

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ActivityC build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
        }
    }

    /**
     * Per-activity container: injects four activity types from app-wide providers and hands out
     * fragment, view and ViewModel builders that carry this container or its activity-retained
     * parent.
     */
    public static final class ActivityCImpl extends VoiceRecorderApplication_HiltComponents.ActivityC {
        private final ActivityCImpl activityCImpl = this;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SingletonCImpl singletonCImpl;

        public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * DriveSignInActivity receives the shared DriveServiceRepository and PreferenceUtil2.
         */
        private DriveSignInActivity injectDriveSignInActivity2(DriveSignInActivity driveSignInActivity) {
            DriveSignInActivity_MembersInjector.injectDriveServiceRepository(driveSignInActivity, (DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
            DriveSignInActivity_MembersInjector.injectPreferencesUtil(driveSignInActivity, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return driveSignInActivity;
        }

        /**
         * MainActivity gets six fields; fetching CabUtil first builds FileRepository and with it
         * the database, so PopupDialogUtils and the FileRepository field all end up holding that
         * same repository, and DriveServiceRepository builds PreferenceUtil2 if neither exists
         * yet.
         */
        private MainActivity injectMainActivity2(MainActivity mainActivity) {
            MainActivity_MembersInjector.injectFileRepository(mainActivity, (FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
            MainActivity_MembersInjector.injectCabUtil(mainActivity, (CabUtil) this.singletonCImpl.cabUtilProvider.get());
            MainActivity_MembersInjector.injectPopupDialogUtils(mainActivity, (PopupDialogUtils) this.singletonCImpl.popupDialogUtilsProvider.get());
            MainActivity_MembersInjector.injectDriveServiceRepository(mainActivity, (DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
            MainActivity_MembersInjector.injectPreferenceUtil(mainActivity, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            MainActivity_MembersInjector.injectAndroidUtils(mainActivity, (AndroidUtils) this.singletonCImpl.provideAndroidUtilsProvider.get());
            return mainActivity;
        }

        /**
         * Only the shared database is set on this activity.
         */
        private RingdroidEditActivity injectRingdroidEditActivity2(RingdroidEditActivity ringdroidEditActivity) {
            RingdroidEditActivity_MembersInjector.injectDatabase(ringdroidEditActivity, (VoiceRecordsDatabase) this.singletonCImpl.provideTransactionDatabaseProvider.get());
            return ringdroidEditActivity;
        }

        /**
         * Only the shared PreferenceUtil2 is set on this activity.
         */
        private SettingsActivity injectSettingsActivity2(SettingsActivity settingsActivity) {
            SettingsActivity_MembersInjector.injectPreferencesUtil(settingsActivity, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return settingsActivity;
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragments hosted by this activity get their own container through a new builder that
            // carries this ActivityCImpl.
            return new FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 0);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the ViewModel key set with a new ViewModelCBuilder tied to the
            // activity-retained container, so ViewModels are built from that retained container
            // rather than from this activity container.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl, 0));
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Each call hands back a new builder; both SavedStateHandle and ViewModelLifecycle
            // must be set on it before build().
            return new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl, 0);
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(6);
            mapBuilder.put(DriveDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DriveDetailsViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(DriveLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DriveLoginViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlayerViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(RecorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecorderViewModel_HiltModules.KeyModule.provide());
            mapBuilder.put(RecordingsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecordingsListViewModel_HiltModules.KeyModule.provide());
            // buildOrThrow throws IllegalArgumentException if two entries share a key.
            return LazyClassKeyMap.of(mapBuilder.buildOrThrow());
        }

        @Override
        public void injectDriveSignInActivity(DriveSignInActivity driveSignInActivity) {
            injectDriveSignInActivity2(driveSignInActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectRingdroidEditActivity(RingdroidEditActivity ringdroidEditActivity) {
            injectRingdroidEditActivity2(ringdroidEditActivity);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
            injectSettingsActivity2(settingsActivity);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 0);
        }
    }

    /**
     * Requires a SavedStateHandleHolder before build().
     */
    public static final class ActivityRetainedCBuilder implements VoiceRecorderApplication_HiltComponents.ActivityRetainedC.Builder {
        private SavedStateHandleHolder savedStateHandleHolder;
        private final SingletonCImpl singletonCImpl;

        public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int i) {
            this(singletonCImpl);
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // getClass() throws NullPointerException for a null holder.
            savedStateHandleHolder.getClass();
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ActivityRetainedC build() {
            // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
            Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(this.singletonCImpl, this.savedStateHandleHolder);
        }
    }

    /**
     * Sits between the app container and activity containers; its only binding is the retained
     * lifecycle, cached per instance, and it produces builders for activity containers.
     */
    public static final class ActivityRetainedCImpl extends VoiceRecorderApplication_HiltComponents.ActivityRetainedC {
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        Provider provideActivityRetainedLifecycleProvider;
        private final SingletonCImpl singletonCImpl;

        /**
         * Single-binding switching provider: id 0 builds a RetainedLifecycleImpl and any other id
         * throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final SingletonCImpl singletonCImpl;
            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int i) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = i;
            }

            @Override
            public T get() {
                if (this.id == 0) {
                    return (T) new RetainedLifecycleImpl();
                }
                throw new AssertionError(this.id);
            }
        }

        /**
         * Created only through ActivityRetainedCBuilder.build(), which has already checked that
         * the holder is non-null.
         */
        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolder) {
            this.singletonCImpl = singletonCImpl;
            initialize(savedStateHandleHolder);
        }

        private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
            // DoubleCheck makes every getActivityRetainedLifecycle() call on this container return
            // the same RetainedLifecycleImpl.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, 0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Every activity container built here shares this retained container and its
            // lifecycle.
            return new ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl, 0);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast is needed because the provider field is declared as a raw Provider.
            return (ActivityRetainedLifecycle) this.provideActivityRetainedLifecycleProvider.get();
        }
    }

    /**
     * Requires a View before build().
     */
    public static final class ViewCBuilder implements VoiceRecorderApplication_HiltComponents.ViewC.Builder {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SingletonCImpl singletonCImpl;
        private View view;

        public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewCBuilder view(View view) {
            // getClass() throws NullPointerException for a null view.
            view.getClass();
            this.view = view;
            return this;
        }

        private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ViewC build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.view);
        }
    }

    /**
     * Holds references to its parent containers and defines no bindings or inject methods of its
     * own.
     */
    public static final class ViewCImpl extends VoiceRecorderApplication_HiltComponents.ViewC {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final SingletonCImpl singletonCImpl;
        private final ViewCImpl viewCImpl = this;

        public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Requires a Fragment before build() and passes on the app, activity-retained and activity
     * containers it was made with.
     */
    public static final class FragmentCBuilder implements VoiceRecorderApplication_HiltComponents.FragmentC.Builder {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private Fragment fragment;
        private final SingletonCImpl singletonCImpl;

        public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // getClass() throws NullPointerException for a null fragment.
            fragment.getClass();
            this.fragment = fragment;
            return this;
        }

        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.FragmentC build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
        }
    }

    /**
     * Per-fragment container: injects six fragment and dialog types from app-wide providers and
     * reuses the activity container's ViewModel factory.
     */
    public static final class FragmentCImpl extends VoiceRecorderApplication_HiltComponents.FragmentC {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final FragmentCImpl fragmentCImpl = this;
        private final SingletonCImpl singletonCImpl;

        public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * DriveDetailsFragment receives the shared DriveServiceRepository and PreferenceUtil2.
         */
        private DriveDetailsFragment injectDriveDetailsFragment2(DriveDetailsFragment driveDetailsFragment) {
            DriveDetailsFragment_MembersInjector.injectDriveServiceRepository(driveDetailsFragment, (DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
            DriveDetailsFragment_MembersInjector.injectPreferencesUtil(driveDetailsFragment, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return driveDetailsFragment;
        }

        /**
         * FileDetailsFragment, like PlayerFragment below, receives only the shared FileRepository.
         */
        private FileDetailsFragment injectFileDetailsFragment2(FileDetailsFragment fileDetailsFragment) {
            FileDetailsFragment_MembersInjector.injectFileRepository(fileDetailsFragment, (FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
            return fileDetailsFragment;
        }

        private PlayerFragment injectPlayerFragment2(PlayerFragment playerFragment) {
            PlayerFragment_MembersInjector.injectFileRepository(playerFragment, (FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
            return playerFragment;
        }

        /**
         * RecorderFragment receives only the shared PreferenceUtil2.
         */
        private RecorderFragment injectRecorderFragment2(RecorderFragment recorderFragment) {
            RecorderFragment_MembersInjector.injectPreferenceUtil(recorderFragment, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return recorderFragment;
        }

        /**
         * RecordsListFragment gets CabUtil and FileRepository; CabUtil was itself built with the
         * cached FileRepository, so both paths lead to one repository instance.
         */
        private RecordsListFragment injectRecordsListFragment2(RecordsListFragment recordsListFragment) {
            RecordsListFragment_MembersInjector.injectCabUtil(recordsListFragment, (CabUtil) this.singletonCImpl.cabUtilProvider.get());
            RecordsListFragment_MembersInjector.injectFileRepository(recordsListFragment, (FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
            return recordsListFragment;
        }

        /**
         * The dialog receives only the shared PreferenceUtil2.
         */
        private StorageErrorDialogBox injectStorageErrorDialogBox2(StorageErrorDialogBox storageErrorDialogBox) {
            StorageErrorDialogBox_MembersInjector.injectPreferenceUtil(storageErrorDialogBox, (PreferenceUtil2) this.singletonCImpl.preferenceUtil2Provider.get());
            return storageErrorDialogBox;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent activity container, so fragment ViewModels use the same key
            // set and a builder tied to the same activity-retained container as the activity's own
            // ViewModels.
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectDriveDetailsFragment(DriveDetailsFragment driveDetailsFragment) {
            injectDriveDetailsFragment2(driveDetailsFragment);
        }

        @Override
        public void injectDriveLoginFragment(DriveLoginFragment driveLoginFragment) {
        }

        @Override
        public void injectFileDetailsFragment(FileDetailsFragment fileDetailsFragment) {
            injectFileDetailsFragment2(fileDetailsFragment);
        }

        @Override
        public void injectPlayerFragment(PlayerFragment playerFragment) {
            injectPlayerFragment2(playerFragment);
        }

        @Override
        public void injectRecorderFragment(RecorderFragment recorderFragment) {
            injectRecorderFragment2(recorderFragment);
        }

        @Override
        public void injectRecordsListFragment(RecordsListFragment recordsListFragment) {
            injectRecordsListFragment2(recordsListFragment);
        }

        @Override
        public void injectStorageErrorDialogBox(StorageErrorDialogBox storageErrorDialogBox) {
            injectStorageErrorDialogBox2(storageErrorDialogBox);
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Views inside this fragment get a container that also carries this fragment
            // container.
            return new ViewWithFragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl, 0);
        }
    }

    /**
     * Requires a View before build() and passes on all four parent containers.
     */
    public static final class ViewWithFragmentCBuilder implements VoiceRecorderApplication_HiltComponents.ViewWithFragmentC.Builder {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final FragmentCImpl fragmentCImpl;
        private final SingletonCImpl singletonCImpl;
        private View view;

        public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            // getClass() throws NullPointerException for a null view.
            view.getClass();
            this.view = view;
            return this;
        }

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view(...) was never called.
            Preconditions.checkBuilderRequirement(this.view, View.class);
            return new ViewWithFragmentCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl, this.view);
        }
    }

    /**
     * Keeps references to its four parent containers and defines no bindings of its own.
     */
    public static final class ViewWithFragmentCImpl extends VoiceRecorderApplication_HiltComponents.ViewWithFragmentC {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final FragmentCImpl fragmentCImpl;
        private final SingletonCImpl singletonCImpl;
        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * Needs two values, a SavedStateHandle and a ViewModelLifecycle, each set through its own
     * method before build().
     */
    public static final class ViewModelCBuilder implements VoiceRecorderApplication_HiltComponents.ViewModelC.Builder {
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private SavedStateHandle savedStateHandle;
        private final SingletonCImpl singletonCImpl;
        private ViewModelLifecycle viewModelLifecycle;

        public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int i) {
            this(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // getClass() throws NullPointerException for a null handle.
            savedStateHandle.getClass();
            this.savedStateHandle = savedStateHandle;
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // getClass() throws NullPointerException for a null lifecycle.
            viewModelLifecycle.getClass();
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public VoiceRecorderApplication_HiltComponents.ViewModelC build() {
            // The checks run in this order, so when both values are missing the
            // IllegalStateException names SavedStateHandle.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle, this.viewModelLifecycle);
        }
    }

    /**
     * Per-ViewModel container: getHiltViewModelMap() hands out providers for six ViewModels, which
     * draw their repositories from the app container.
     */
    public static final class ViewModelCImpl extends VoiceRecorderApplication_HiltComponents.ViewModelC {
        private final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * These provider fields get no DoubleCheck wrapper, so every get() builds a new ViewModel
         * instance.
         */
        Provider driveDetailsViewModelProvider;
        Provider driveLoginViewModelProvider;
        Provider mainActivityViewModelProvider;
        Provider playerViewModelProvider;
        Provider recorderViewModelProvider;
        Provider recordingsListViewModelProvider;
        private final SingletonCImpl singletonCImpl;
        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Same id-switch pattern as the app-level provider, for ids 0 to 5.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int i) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = i;
            }

            @Override
            public T get() {
                // For example id 4 returns a new RecorderViewModel holding the single cached
                // RecorderServiceRepository, the same object that RecorderService is given.
                switch (this.id) {
                    case 0:
                        return (T) new DriveDetailsViewModel((DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
                    case 1:
                        return (T) new DriveLoginViewModel((DriveServiceRepository) this.singletonCImpl.driveServiceRepositoryProvider.get());
                    case 2:
                        return (T) new MainActivityViewModel((FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
                    case 3:
                        // PlayerViewModel takes no dependencies and is built through its factory's
                        // newInstance().
                        return (T) PlayerViewModel_Factory.newInstance();
                    case 4:
                        return (T) new RecorderViewModel((RecorderServiceRepository) this.singletonCImpl.recorderServiceRepositoryProvider.get());
                    case 5:
                        return (T) new RecordingsListViewModel((FileRepository) this.singletonCImpl.fileRepositoryProvider.get());
                    default:
                        // Reached only for an id outside 0 to 5, which initialize() never passes.
                        throw new AssertionError(this.id);
                }
            }
        }

        /**
         * Called only from ViewModelCBuilder.build(), after both arguments have been checked
         * non-null.
         */
        public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Creates one provider per ViewModel with ids matching the switch cases; an id changed
         * here without its case would hand out the wrong ViewModel type for that key.
         */
        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.driveDetailsViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 0);
            this.driveLoginViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 1);
            this.mainActivityViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 2);
            this.playerViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 3);
            this.recorderViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 4);
            this.recordingsListViewModelProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 5);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.<Class<?>, Object>of();
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            ImmutableMap.Builder<String, javax.inject.Provider<ViewModel>> mapBuilder = ImmutableMap.builderWithExpectedSize(6);
            mapBuilder.put(DriveDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.driveDetailsViewModelProvider);
            mapBuilder.put(DriveLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.driveLoginViewModelProvider);
            mapBuilder.put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.mainActivityViewModelProvider);
            mapBuilder.put(PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.playerViewModelProvider);
            mapBuilder.put(RecorderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.recorderViewModelProvider);
            mapBuilder.put(RecordingsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, this.recordingsListViewModelProvider);
            return LazyClassKeyMap.of(mapBuilder.buildOrThrow());
        }
    }

    /**
     * Starting point for the app container: call applicationContextModule(...) on the returned
     * Builder, then build().
     */
    public static Builder builder() {
        return new Builder(0);
    }
}
