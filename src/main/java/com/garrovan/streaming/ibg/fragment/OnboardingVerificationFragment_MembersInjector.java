/*
 * Sets the preferences manager of an OnboardingVerificationFragment: injectMembers obtains a value
 * from the stored provider, and the static setter writes it straight into the fragment's field.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingVerificationFragment_MembersInjector implements MembersInjector<OnboardingVerificationFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnboardingVerificationFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<OnboardingVerificationFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingVerificationFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingVerificationFragment instance) {
    // The provider is consulted on every call; this injector holds no instance of the manager
    // itself.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Being static, it also serves callers that already hold a manager and only need the field set.
   */
  public static void injectSharedPreferencesManager(OnboardingVerificationFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
