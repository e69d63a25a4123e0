/*
 * Supplies a ProfileFragment with a MainRepository, AuthHelper, preferences manager and RevoltDB.
 * The constructor or create stores the four providers, and injectMembers fetches one value from
 * each in that order and writes it into the matching fragment field through a static setter. The
 * setters read nothing from each other, so order only matters when a provider fails partway and
 * leaves earlier fields set.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.utils.AuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<RevoltDB> revoltDB1Provider;

  /**
   * The parameter types all differ, so a misordered call fails to compile; create passes them
   * through in the same order.
   */
  public ProfileFragment_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<AuthHelper> authHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> revoltDB1Provider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.authHelperProvider = authHelperProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.revoltDB1Provider = revoltDB1Provider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<MainRepository> mainRepositoryProvider, Provider<AuthHelper> authHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> revoltDB1Provider) {
    return new ProfileFragment_MembersInjector(mainRepositoryProvider, authHelperProvider, sharedPreferencesManagerProvider, revoltDB1Provider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each provider is asked once per injection; a second injection asks them all again and
    // overwrites the fields.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectRevoltDB1(instance, revoltDB1Provider.get());
  }

  public static void injectMainRepository(ProfileFragment instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectAuthHelper(ProfileFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectSharedPreferencesManager(ProfileFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * The database goes into revoltDB1, the last field set by injectMembers.
   */
  public static void injectRevoltDB1(ProfileFragment instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }
}
