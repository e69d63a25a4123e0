/*
 * Fills the sharedPreferencesManager field of an OnboardingSignInFragment from a provider kept
 * since construction, fetching one value per injectMembers call and assigning it through the
 * static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingSignInFragment_MembersInjector implements MembersInjector<OnboardingSignInFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Stores the provider only; no value is requested until injection.
   */
  public OnboardingSignInFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<OnboardingSignInFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingSignInFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingSignInFragment instance) {
    // Repeated injection asks the provider again and overwrites the field with its latest value.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectSharedPreferencesManager(OnboardingSignInFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
