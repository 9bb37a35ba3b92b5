/*
 * Acts as a Kotlin one-argument function that feeds a list into one of three MainActivityViewModel
 * update methods, chosen by the selector, and returns that method's result.
 */
package com.aldetia.soundrecorder2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelCallback implements Function1 {
  public final int selector;
  public final MainActivityViewModel viewModel;

  public ViewModelCallback(MainActivityViewModel viewModel, int selector) {
    this.selector = selector;
    this.viewModel = viewModel;
  }
  
  @Override
  public final Object invoke(Object it) {
    // 0 updates categories, 1 updates counts per category, and anything else updates all records;
    // every branch casts the argument to List.
    switch (selector) {
      case 0:
        return MainActivityViewModel.updateCategoriesList(viewModel, (List) it);
      case 1:
        return MainActivityViewModel.updateRecordsCountByCategory(viewModel, (List) it);
      default:
        return MainActivityViewModel.updateAllRecords(viewModel, (List) it);
    }
  }
}
