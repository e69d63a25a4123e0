/*
 * Fills a NotificationsFragment's preferences manager and MainRepository from two stored
 * providers; injectMembers fetches the manager first, then the repository, and hands each to its
 * static setter, which assigns the field directly.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * Only keeps references to the providers; nothing is fetched until injectMembers runs.
   */
  public NotificationsFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new NotificationsFragment_MembersInjector(sharedPreferencesManagerProvider, mainRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    // A failure in the repository provider leaves the manager assigned by the previous line in
    // place.
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  public static void injectSharedPreferencesManager(NotificationsFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Callable on its own to swap the repository a fragment uses, replacing whatever was there.
   */
  public static void injectMainRepository(NotificationsFragment instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }
}
