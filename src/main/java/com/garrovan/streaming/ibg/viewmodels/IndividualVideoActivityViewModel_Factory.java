package com.garrovan.streaming.ibg.viewmodels;

import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes IndividualVideoActivityViewModel objects for Dagger, each built from one MainRepository
 * that the provider returns when get() runs.
 */
public final class IndividualVideoActivityViewModel_Factory implements Factory<IndividualVideoActivityViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public IndividualVideoActivityViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public IndividualVideoActivityViewModel get() {
    return newInstance(mainRepositoryProvider.get());
  }

  public static IndividualVideoActivityViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new IndividualVideoActivityViewModel_Factory(mainRepositoryProvider);
  }

  public static IndividualVideoActivityViewModel newInstance(MainRepository mainRepository) {
    return new IndividualVideoActivityViewModel(mainRepository);
  }
}
