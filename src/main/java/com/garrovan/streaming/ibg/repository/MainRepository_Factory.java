/*
 * Builds MainRepository objects for Dagger in two steps. First it passes the preferences manager
 * and four RevoltAPI handles to the constructor. Then it sets the RevoltDB field through
 * MainRepository_MembersInjector. get() takes one value from each provider on every call, so
 * whether instances are shared depends on the providers passed to create().
 */
package com.garrovan.streaming.ibg.repository;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.retrofit.RevoltAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<RevoltAPI> revoltAPIProvider;

  /**
   * Four providers have the same RevoltAPI type, and only their position in the argument lists
   * keeps them apart. Swapping two of them in create() or newInstance() would wire the wrong
   * handle and still compile.
   */
  private final Provider<RevoltAPI> revoltBackendAPIProvider;

  private final Provider<RevoltAPI> revoltImgAPIProvider;

  private final Provider<RevoltAPI> riveryAPIProvider;

  private final Provider<RevoltDB> roomDBProvider;

  public MainRepository_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltAPI> revoltAPIProvider, Provider<RevoltAPI> revoltBackendAPIProvider,
      Provider<RevoltAPI> revoltImgAPIProvider, Provider<RevoltAPI> riveryAPIProvider,
      Provider<RevoltDB> roomDBProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.revoltAPIProvider = revoltAPIProvider;
    this.revoltBackendAPIProvider = revoltBackendAPIProvider;
    this.revoltImgAPIProvider = revoltImgAPIProvider;
    this.riveryAPIProvider = riveryAPIProvider;
    this.roomDBProvider = roomDBProvider;
  }

  @Override
  public MainRepository get() {
    // The RevoltDB is not a constructor argument, so right after construction roomDB is unset.
    // get() sets it on the next line before returning the instance. A caller that uses
    // newInstance() on its own gets a repository without roomDB.
    MainRepository instance = newInstance(sharedPreferencesManagerProvider.get(), revoltAPIProvider.get(), revoltBackendAPIProvider.get(), revoltImgAPIProvider.get(), riveryAPIProvider.get());
    MainRepository_MembersInjector.injectRoomDB(instance, roomDBProvider.get());
    return instance;
  }

  public static MainRepository_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltAPI> revoltAPIProvider, Provider<RevoltAPI> revoltBackendAPIProvider,
      Provider<RevoltAPI> revoltImgAPIProvider, Provider<RevoltAPI> riveryAPIProvider,
      Provider<RevoltDB> roomDBProvider) {
    return new MainRepository_Factory(sharedPreferencesManagerProvider, revoltAPIProvider, revoltBackendAPIProvider, revoltImgAPIProvider, riveryAPIProvider, roomDBProvider);
  }

  public static MainRepository newInstance(SharedPreferencesManager sharedPreferencesManager,
      RevoltAPI revoltAPI, RevoltAPI revoltBackendAPI, RevoltAPI revoltImgAPI,
      RevoltAPI riveryAPI) {
    return new MainRepository(sharedPreferencesManager, revoltAPI, revoltBackendAPI, revoltImgAPI, riveryAPI);
  }
}
