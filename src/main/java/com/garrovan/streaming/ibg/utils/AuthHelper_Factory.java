/*
 * Creates AuthHelper objects from a SharedPreferencesManager provider, which it reads once per
 * get() call.
 */
package com.garrovan.streaming.ibg.utils;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHelper_Factory implements Factory<AuthHelper> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AuthHelper_Factory(Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AuthHelper get() {
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static AuthHelper_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AuthHelper_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * get() also uses this static path. It passes the manager unchanged to the AuthHelper
   * constructor, so a caller can build one without a Provider.
   */
  public static AuthHelper newInstance(SharedPreferencesManager sharedPreferencesManager) {
    return new AuthHelper(sharedPreferencesManager);
  }
}
