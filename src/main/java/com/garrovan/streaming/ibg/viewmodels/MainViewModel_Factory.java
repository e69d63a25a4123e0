/*
 * Creates MainViewModel objects for Dagger from a MainRepository and a SharedPreferencesManager.
 * create() only stores the providers and resolves nothing. get() asks each provider once,
 * repository first, and passes both to the constructor in that order.
 */
package com.garrovan.streaming.ibg.viewmodels;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(mainRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Does the same construction as get(), but with values the caller already holds. The argument
   * order must match the MainViewModel constructor, with the repository first.
   */
  public static MainViewModel newInstance(MainRepository mainRepository,
      SharedPreferencesManager sharedPreferencesManager) {
    return new MainViewModel(mainRepository, sharedPreferencesManager);
  }
}
