/*
 * Sets the preferences, database and auth helper fields of a SettingFragment from three providers.
 * The providers are only stored when the injector is built. injectMembers later calls each get and
 * writes the values through the static setters: preferences first, then roomDB, then the auth
 * helper.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.utils.AuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Supplies the RevoltDB instance that ends up in the fragment's roomDB field.
   */
  private final Provider<RevoltDB> roomDBProvider;

  private final Provider<AuthHelper> authHelperProvider;

  public SettingFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider, Provider<AuthHelper> authHelperProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.roomDBProvider = roomDBProvider;
    this.authHelperProvider = authHelperProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider, Provider<AuthHelper> authHelperProvider) {
    return new SettingFragment_MembersInjector(sharedPreferencesManagerProvider, roomDBProvider, authHelperProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectRoomDB(instance, roomDBProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
  }

  public static void injectSharedPreferencesManager(SettingFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Writes the field directly, so the field must be reachable from this package.
   */
  public static void injectRoomDB(SettingFragment instance, RevoltDB roomDB) {
    instance.roomDB = roomDB;
  }

  public static void injectAuthHelper(SettingFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }
}
