/*
 * Gives a FastChannelsFragment its preferences manager and MainRepository. Both providers are kept
 * from construction, and each injectMembers call fetches one value from each, manager first, and
 * writes them into the fragment through static setters.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastChannelsFragment_MembersInjector implements MembersInjector<FastChannelsFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * Provider order here is manager then repository, and injectMembers follows the same order.
   */
  public FastChannelsFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<FastChannelsFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new FastChannelsFragment_MembersInjector(sharedPreferencesManagerProvider, mainRepositoryProvider);
  }

  @Override
  public void injectMembers(FastChannelsFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    // If the repository provider throws, the manager set just before stays assigned; nothing rolls
    // it back.
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  public static void injectSharedPreferencesManager(FastChannelsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Static, so any holder of a repository can set the field without creating this injector.
   */
  public static void injectMainRepository(FastChannelsFragment instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }
}
