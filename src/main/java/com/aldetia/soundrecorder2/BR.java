package com.aldetia.soundrecorder2;

/**
 * Ids of the data binding variables, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int playerViewModel = 2;

  public static final int recordItem = 3;

  public static final int recorderViewModel = 4;

  public static final int viewModel = 5;
}
