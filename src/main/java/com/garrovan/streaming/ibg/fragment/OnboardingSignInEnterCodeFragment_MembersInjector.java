/*
 * Provides an OnboardingSignInEnterCodeFragment with its sharedPreferencesManager: one provider is
 * stored up front, and each injectMembers call takes a value from it and sets the field through
 * the static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingSignInEnterCodeFragment_MembersInjector implements MembersInjector<OnboardingSignInEnterCodeFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnboardingSignInEnterCodeFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Simply wraps the constructor, returning the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<OnboardingSignInEnterCodeFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingSignInEnterCodeFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingSignInEnterCodeFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Static and stateless, so it can set the field directly from an existing manager, replacing any
   * earlier one.
   */
  public static void injectSharedPreferencesManager(OnboardingSignInEnterCodeFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
