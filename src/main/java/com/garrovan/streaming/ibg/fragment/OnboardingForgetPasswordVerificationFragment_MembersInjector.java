/*
 * Sets the sharedPreferencesManager field of an OnboardingForgetPasswordVerificationFragment: the
 * constructor or create keeps one provider, and injectMembers fetches a value from it and writes
 * the field through the static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingForgetPasswordVerificationFragment_MembersInjector implements MembersInjector<OnboardingForgetPasswordVerificationFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnboardingForgetPasswordVerificationFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<OnboardingForgetPasswordVerificationFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingForgetPasswordVerificationFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingForgetPasswordVerificationFragment instance) {
    // Nothing is retained between calls, so each injection pulls a value from the provider again.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * The assignment is direct, so the fragment's field must be reachable from this package; it
   * overwrites any earlier manager.
   */
  public static void injectSharedPreferencesManager(
      OnboardingForgetPasswordVerificationFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
