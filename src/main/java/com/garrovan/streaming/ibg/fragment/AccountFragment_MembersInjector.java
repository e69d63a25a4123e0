/*
 * Sets the sharedPreferencesManager field of an AccountFragment from a provider: injectMembers
 * asks the provider for one value per call and passes it to the static setter, which writes the
 * field.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AccountFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AccountFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share one manager
    // depends on how that provider is bound.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(AccountFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
