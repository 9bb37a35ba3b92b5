package com.aldetia.soundrecorder2.activities.drive;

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


/**
 * Base class that injects the subclass's fields once a context is available, before any subclass
 * onCreate code that follows super.onCreate.
 */
abstract class Hilt_DriveSignInActivity extends AppCompatActivity
      implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DriveSignInActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_DriveSignInActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires during ComponentActivity's onCreate, which is what makes the fields ready inside the
    // subclass's onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Provides the ComponentManager which manages creating the hilt component.
   *
   * <p>Subclasses should override {@link #createComponentManager()} to return a custom instance,
   * rather than overriding this method directly.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field creates at most one manager, even with
    // concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new {@link ActivityComponentManager}. Override to return a subclass.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the generated component from the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    // The holder is set only when the application implements GeneratedComponentManager;
    // otherwise it stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Fall back to the default creation extras when none are set
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the creation extras when the activity is destroyed. The null check covers the case
    // where the holder was never set.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    // The flag turns repeat calls into no-ops, so the fields are assigned once per instance.
    if (!injected) {
      injected = true;
      ((DriveSignInActivity_GeneratedInjector) generatedComponent()).injectDriveSignInActivity((DriveSignInActivity) this);
    }
  }
}
