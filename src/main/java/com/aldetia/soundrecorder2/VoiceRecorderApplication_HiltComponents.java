package com.aldetia.soundrecorder2;

import L5.e_2;
import L5.f_2;
import L5.g;

import Q5.i_2;
import Q5.k_2;
import Q5.l_2;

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
 * Holds the Hilt component hierarchy for the app. The private constructor keeps it from being
 * instantiated.
 */
public final class VoiceRecorderApplication_HiltComponents {
    private VoiceRecorderApplication_HiltComponents() {
    }

    /**
     * Each builder module binds a component's nested Builder to the builder type its parent
     * component hands out. For example, FragmentC.Builder is bound to the type that
     * ActivityC.fragmentComponentBuilder() returns.
     */
    public interface ActivityRetainedCBuilderModule {
        O5.b_2 bind(ActivityRetainedC.Builder p0);
    }

    public interface ActivityCBuilderModule {
        O5.a bind(ActivityC.Builder p0);
    }

    public interface FragmentCBuilderModule {
        O5.c_2 bind(FragmentC.Builder p0);
    }

    public interface ServiceCBuilderModule {
        O5.d_2 bind(ServiceC.Builder p0);
    }

    public interface ViewModelCBuilderModule {
        O5.f_2 bind(ViewModelC.Builder p0);
    }

    public interface ViewCBuilderModule {
        O5.e_2 bind(ViewC.Builder p0);
    }

    public interface ViewWithFragmentCBuilderModule {
        O5.g bind(ViewWithFragmentC.Builder p0);
    }

    /**
     * Activity component. It extends the generated injector of every injected activity, so a new
     * injected activity needs its injector interface added to this list.
     */
    public static abstract class ActivityC implements SettingsActivity_GeneratedInjector, DriveSignInActivity_GeneratedInjector, MainActivity_GeneratedInjector, RingdroidEditActivity_GeneratedInjector, L5.a, P5.a, i_2, S5.a {
        public abstract Map getViewModelKeys();
        @Override
        public abstract O5.c_2 fragmentComponentBuilder();
        @Override
        public abstract P5.c_2 getHiltInternalFactoryFactory();
        public abstract O5.e_2 viewComponentBuilder();
        public abstract O5.f_2 getViewModelComponentBuilder();

        /**
         * The Activity must be supplied through activity() before build() is called.
         */
        public interface Builder extends O5.a {
            @Override
            L5.a build();

            @Override
            O5.a activity(Activity p0);
        }
    }

    /**
     * Parent of ActivityC. It hands out activity component builders and exposes the retained
     * lifecycle.
     */
    public static abstract class ActivityRetainedC implements L5.b_2, Q5.a, Q5.e_2, S5.a {
        @Override
        public abstract O5.a activityComponentBuilder();
        @Override
        public abstract K5.a getActivityRetainedLifecycle();

        /**
         * The saved-state handle holder must be set before build() is called.
         */
        public interface Builder extends O5.b_2 {
            @Override
            L5.b_2 build();

            @Override
            O5.b_2 savedStateHandleHolder(k_2 p0);
        }
    }

    /**
     * Fragment component. Every injected fragment or dialog fragment must list its generated
     * injector here.
     */
    public static abstract class FragmentC implements L5.c_2, P5.b_2, DriveDetailsFragment_GeneratedInjector, DriveLoginFragment_GeneratedInjector, FileDetailsFragment_GeneratedInjector, PlayerFragment_GeneratedInjector, RecorderFragment_GeneratedInjector, RecordsListFragment_GeneratedInjector, StorageErrorDialogBox_GeneratedInjector, S5.a {
        @Override
        public abstract P5.c_2 getHiltInternalFactoryFactory();
        /**
         * Builds the view component for views whose context comes from a fragment.
         */
        public abstract O5.g viewWithFragmentComponentBuilder();

        public interface Builder extends O5.c_2 {
            @Override
            L5.c_2 build();

            @Override
            O5.c_2 fragment(Fragment p0);
        }
    }

    /**
     * Service component covering the upload, player and recorder services. A new injected service
     * needs its injector added here.
     */
    public static abstract class ServiceC implements L5.d_2, FileUploadService_GeneratedInjector, AudioPlayerService_GeneratedInjector, RecorderService_GeneratedInjector, S5.a {

        public interface Builder extends O5.d_2 {
            @Override
            L5.d_2 build();

            @Override
            O5.d_2 service(Service p0);
        }
    }

    public static abstract class ViewC implements e_2, S5.a {

        public interface Builder extends O5.e_2 {
            e_2 build();

            O5.e_2 view(View p0);
        }
    }

    /**
     * ViewModel component. Its builder needs both the SavedStateHandle and the view model
     * lifecycle before build().
     */
    public static abstract class ViewModelC implements f_2, P5.e_2, S5.a {
        @Override
        public abstract Map getHiltViewModelAssistedMap();
        @Override
        public abstract Map getHiltViewModelMap();

        /**
         * Both setters must be called before build(), in either order.
         */
        public interface Builder extends O5.f_2 {
            @Override
            f_2 build();

            @Override
            O5.f_2 savedStateHandle(SavedStateHandle p0);

            @Override
            O5.f_2 viewModelLifecycle(K5.b_2 p0);
        }
    }

    public static abstract class ViewWithFragmentC implements g, S5.a {

        public interface Builder extends O5.g {
            g build();

            O5.g view(View p0);
        }
    }

    /**
     * Root component. It injects the application and is the source of the retained and service
     * component builders.
     */
    public static abstract class SingletonC implements VoiceRecorderApplication_GeneratedInjector, M5.a, Q5.c_2, l_2, S5.a {
        @Override
        public abstract Set getDisableFragmentGetContextFix();
        @Override
        public abstract O5.b_2 retainedComponentBuilder();
        @Override
        public abstract O5.d_2 serviceComponentBuilder();
    }
}
