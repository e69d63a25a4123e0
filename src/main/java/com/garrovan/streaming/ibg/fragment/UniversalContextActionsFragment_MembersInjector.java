/*
 * Fills three dependency fields of a UniversalContextActionsFragment: the repository, the database
 * stored as revoltDB1, and the preferences manager. Unlike the series page's injector, it takes no
 * AuthHelper. Building it only stores the providers. injectMembers then reads each provider once
 * and writes the values through the static setters in that order.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniversalContextActionsFragment_MembersInjector implements MembersInjector<UniversalContextActionsFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<RevoltDB> revoltDB1Provider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * No provider is called here, so a provider that fails only fails later, inside injectMembers.
   */
  public UniversalContextActionsFragment_MembersInjector(
      Provider<MainRepository> mainRepositoryProvider, Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.revoltDB1Provider = revoltDB1Provider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<UniversalContextActionsFragment> create(
      Provider<MainRepository> mainRepositoryProvider, Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new UniversalContextActionsFragment_MembersInjector(mainRepositoryProvider, revoltDB1Provider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(UniversalContextActionsFragment instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectRevoltDB1(instance, revoltDB1Provider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectMainRepository(UniversalContextActionsFragment instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  /**
   * A plain field write, usable alone to give one fragment a different database.
   */
  public static void injectRevoltDB1(UniversalContextActionsFragment instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }

  public static void injectSharedPreferencesManager(UniversalContextActionsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
