/*
 * Creates OnBoardingActivityViewModel objects for Dagger from an OnBoardingRepository and a
 * SharedPreferencesManager supplied by providers. create() and the constructor only store the
 * providers. get() resolves both again on every call, so each view model gets whatever objects the
 * providers return at that moment.
 */
package com.garrovan.streaming.ibg.viewmodels;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.OnBoardingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingActivityViewModel_Factory implements Factory<OnBoardingActivityViewModel> {
  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnBoardingActivityViewModel_Factory(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public OnBoardingActivityViewModel get() {
    // Java evaluates arguments left to right, so the repository is resolved before the preferences
    // manager. This order only matters if building those objects has side effects.
    return newInstance(onBoardingRepositoryProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static OnBoardingActivityViewModel_Factory create(
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnBoardingActivityViewModel_Factory(onBoardingRepositoryProvider, sharedPreferencesManagerProvider);
  }

  public static OnBoardingActivityViewModel newInstance(
      OnBoardingRepository onBoardingRepository,
      SharedPreferencesManager sharedPreferencesManager) {
    return new OnBoardingActivityViewModel(onBoardingRepository, sharedPreferencesManager);
  }
}
