/*
 * Gives a DevicesFragment its MainRepository, preferences manager and RevoltDB. The constructor or
 * create stores the three providers in that order, and injectMembers fetches and assigns them in
 * the same order, each through a static setter that can also be called on its own.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<RevoltDB> roomDBProvider;

  /**
   * The three parameter types differ, so passing them out of order fails to compile.
   */
  public DevicesFragment_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.roomDBProvider = roomDBProvider;
  }

  public static MembersInjector<DevicesFragment> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider) {
    return new DevicesFragment_MembersInjector(mainRepositoryProvider, sharedPreferencesManagerProvider, roomDBProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // Each get() happens per injection, so injecting the fragment twice asks every provider twice
    // and overwrites the earlier values.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectRoomDB(instance, roomDBProvider.get());
  }

  public static void injectMainRepository(DevicesFragment instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectSharedPreferencesManager(DevicesFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Assigns the database as given, with no null check.
   */
  public static void injectRoomDB(DevicesFragment instance, RevoltDB roomDB) {
    instance.roomDB = roomDB;
  }
}
