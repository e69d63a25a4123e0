/*
 * Sets the sharedPreferencesManager field of a ForgetPasswordResetFragment: the provider is stored
 * once, and every injectMembers call fetches a value from it and passes it to the static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordResetFragment_MembersInjector implements MembersInjector<ForgetPasswordResetFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public ForgetPasswordResetFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<ForgetPasswordResetFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new ForgetPasswordResetFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordResetFragment instance) {
    // Each call goes back to the provider rather than reusing a value held by this injector.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Writes the field as is, overwriting any manager already there.
   */
  public static void injectSharedPreferencesManager(ForgetPasswordResetFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
