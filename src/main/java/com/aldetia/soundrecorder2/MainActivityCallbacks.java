/*
 * Adapts one MainActivity instance to five callback interfaces from Play services tasks, AndroidX
 * window insets and SearchView. Each callback forwards straight to a static MainActivity method,
 * together with the stored activity. One object can therefore be registered for review-flow
 * completion, sign-in success and failure, inset dispatch and search closing.
 */
package com.aldetia.soundrecorder2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import androidx.appcompat.widget.SearchView;

public final class MainActivityCallbacks implements com.google.android.gms.tasks.OnCompleteListener, OnApplyWindowInsetsListener, OnSuccessListener, com.google.android.gms.tasks.OnFailureListener, SearchView.OnCloseListener {
  public final MainActivity activity;

  public MainActivityCallbacks(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onComplete(Task task) {
    MainActivity.onReviewFlowComplete(activity, task);
  }
  
  @Override
  public void onSuccess(Object account) {
    MainActivity.onSignInAccount(activity, (GoogleSignInAccount) account);
  }
  
  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    return MainActivity.onApplyWindowInsets(insets, view, activity);
  }
  
  @Override
  public void onFailure(Exception exc) {
    MainActivity.onSignInFailure(activity, exc);
  }

  @Override
  public boolean onClose() {
    return MainActivity.collapseSearchView(activity);
  }
}
