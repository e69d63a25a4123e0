/*
 * Fills the four dependency fields of a SeriesFilmFragment from stored providers. Building the
 * injector, by constructor or create, only keeps the providers, and nothing is fetched until
 * injectMembers. That method calls each provider's get once per call and assigns the results in
 * field order through the static inject methods. The static setters can also be called alone to
 * set one field, for example to hand a fragment a different repository.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.utils.AuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeriesFilmFragment_MembersInjector implements MembersInjector<SeriesFilmFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<RevoltDB> revoltDB1Provider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Keeps the providers without calling them, so building the injector resolves no dependency.
   */
  public SeriesFilmFragment_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<AuthHelper> authHelperProvider, Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.authHelperProvider = authHelperProvider;
    this.revoltDB1Provider = revoltDB1Provider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Static route to the same constructor, taking the providers in the same order.
   */
  public static MembersInjector<SeriesFilmFragment> create(
      Provider<MainRepository> mainRepositoryProvider, Provider<AuthHelper> authHelperProvider,
      Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SeriesFilmFragment_MembersInjector(mainRepositoryProvider, authHelperProvider, revoltDB1Provider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SeriesFilmFragment instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectRevoltDB1(instance, revoltDB1Provider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectMainRepository(SeriesFilmFragment instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectAuthHelper(SeriesFilmFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectRevoltDB1(SeriesFilmFragment instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }

  public static void injectSharedPreferencesManager(SeriesFilmFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
