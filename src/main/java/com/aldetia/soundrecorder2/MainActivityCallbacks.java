package com.aldetia.soundrecorder2;

import Q.B0_2;
import Q.v_2;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import j3.e_2;
import j3.h_2;

import l.T0_2;

/**
 * Adapts several callback interfaces to static MainActivity handlers, always passing the held
 * activity.
 */
public final class MainActivityCallbacks implements j3.c_2, v_2, e_2, j3.d_2, T0_2 {
  public final MainActivity activity;

  public MainActivityCallbacks(MainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void d(h_2 task) {
    MainActivity.onReviewFlowComplete(activity, task);
  }
  
  @Override
  public void i(Object account) {
    // The success result is cast to GoogleSignInAccount; any other type throws ClassCastException.
    MainActivity.onSignInAccount(activity, (GoogleSignInAccount) account);
  }
  
  @Override
  public B0_2 n(View view, B0_2 insets) {
    // The handler takes insets before view, the reverse of this method's parameter order.
    return MainActivity.onApplyWindowInsets(insets, view, activity);
  }
  
  @Override
  public void p(Exception exc) {
    MainActivity.onSignInFailure(activity, exc);
  }
}
