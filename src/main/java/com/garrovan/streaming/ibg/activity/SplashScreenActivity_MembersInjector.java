/*
 * Populates the repository, auth helper and preferences manager fields of a SplashScreenActivity
 * from Dagger providers. The constructor or the static create factory captures the providers. Each
 * injectMembers call then draws one value from every provider, in the order repository, auth
 * helper, preferences manager, and writes each through its static inject method.
 */
package com.garrovan.streaming.ibg.activity;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.utils.AuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public SplashScreenActivity_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
      Provider<AuthHelper> authHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.authHelperProvider = authHelperProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<MainRepository> mainRepositoryProvider, Provider<AuthHelper> authHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new SplashScreenActivity_MembersInjector(mainRepositoryProvider, authHelperProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Each get() runs during injection. A provider that throws exits injectMembers and leaves the
    // fields after it unset.
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectMainRepository(SplashScreenActivity instance,
      MainRepository mainRepository) {
    // Direct write to a non-private field of the activity; the value is stored without checks.
    instance.mainRepository = mainRepository;
  }

  public static void injectAuthHelper(SplashScreenActivity instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectSharedPreferencesManager(SplashScreenActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
