/*
 * Fills four fields of an IndividualVideoActivity (view-model factory, repository, auth helper and
 * database) from Dagger providers. The constructor or the static create factory stores the
 * providers. Each injectMembers call then takes one value from every provider, in declaration
 * order, and hands it to the matching static inject method. Those methods can also be called alone
 * to set a single field.
 */
package com.garrovan.streaming.ibg.activity;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.utils.AuthHelper;
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndividualVideoActivity_MembersInjector implements MembersInjector<IndividualVideoActivity> {
  /**
   * The providers themselves are kept, not their values, so each injectMembers call asks for a new
   * get(). Whether that returns a new or a shared object is up to the provider's binding.
   */
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<RevoltDB> revoltDB1Provider;

  public IndividualVideoActivity_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<AuthHelper> authHelperProvider,
      Provider<RevoltDB> revoltDB1Provider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.authHelperProvider = authHelperProvider;
    this.revoltDB1Provider = revoltDB1Provider;
  }

  public static MembersInjector<IndividualVideoActivity> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<AuthHelper> authHelperProvider,
      Provider<RevoltDB> revoltDB1Provider) {
    // Arguments pass to the constructor by position, so this parameter order must match the
    // constructor's.
    return new IndividualVideoActivity_MembersInjector(mainViewModelFactoryProvider, mainRepositoryProvider, authHelperProvider, revoltDB1Provider);
  }

  @Override
  public void injectMembers(IndividualVideoActivity instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectRevoltDB1(instance, revoltDB1Provider.get());
  }

  public static void injectMainViewModelFactory(IndividualVideoActivity instance,
      MainViewModelFactory mainViewModelFactory) {
    // Writing the field directly needs it to be visible from this package, so making it private
    // would stop this compiling. The value is stored as given, with no null check.
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectMainRepository(IndividualVideoActivity instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectAuthHelper(IndividualVideoActivity instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectRevoltDB1(IndividualVideoActivity instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }
}
