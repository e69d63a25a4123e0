/*
 * Injects the preferences manager into an OnboardingPersonalizeFragment: the provider given at
 * construction is asked for a value in injectMembers, and a static setter assigns the result.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingPersonalizeFragment_MembersInjector implements MembersInjector<OnboardingPersonalizeFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnboardingPersonalizeFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<OnboardingPersonalizeFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new OnboardingPersonalizeFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingPersonalizeFragment instance) {
    // A fresh get() per call; the injector keeps only the provider, not the manager it returned.
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Assigns without checks, so null input leaves the field null.
   */
  public static void injectSharedPreferencesManager(OnboardingPersonalizeFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
