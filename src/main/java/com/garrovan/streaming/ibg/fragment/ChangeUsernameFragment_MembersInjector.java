/*
 * Fills the sharedPreferencesManager field of a ChangeUsernameFragment: the constructor or create
 * stores the provider, and injectMembers fetches a value from it and assigns the field through the
 * static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUsernameFragment_MembersInjector implements MembersInjector<ChangeUsernameFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ChangeUsernameFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<ChangeUsernameFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ChangeUsernameFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(ChangeUsernameFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static, so a caller already holding a manager can set the field without building an injector;
   * it writes the field directly, so the field must be visible to this package.
   */
  public static void injectSharedPreferencesManager(ChangeUsernameFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
