/*
 * Sets the sharedPreferencesManager of an EmailValidationFragment from a provider held since
 * construction; injectMembers fetches one value per call and assigns it through the static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailValidationFragment_MembersInjector implements MembersInjector<EmailValidationFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public EmailValidationFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Only wraps the constructor, giving callers a factory typed as the MembersInjector interface.
   */
  public static MembersInjector<EmailValidationFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new EmailValidationFragment_MembersInjector(sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(EmailValidationFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Usable without an injector instance; calling it again replaces the manager the fragment
   * already holds.
   */
  public static void injectSharedPreferencesManager(EmailValidationFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
