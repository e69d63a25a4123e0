/*
 * Injects the authHelper field of a DiscoverFragment, taking a value from its provider on each
 * injectMembers call and assigning it through a static setter.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.utils.AuthHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<AuthHelper> authHelperProvider;

  public DiscoverFragment_MembersInjector(Provider<AuthHelper> authHelperProvider) {
    this.authHelperProvider = authHelperProvider;
  }

  public static MembersInjector<DiscoverFragment> create(Provider<AuthHelper> authHelperProvider) {
    return new DiscoverFragment_MembersInjector(authHelperProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectAuthHelper(instance, authHelperProvider.get());
  }

  /**
   * Assigns whatever it is given, null included, since no check is made.
   */
  public static void injectAuthHelper(DiscoverFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }
}
