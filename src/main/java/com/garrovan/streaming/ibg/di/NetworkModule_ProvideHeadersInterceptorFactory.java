/*
 * Dagger factory for the headers Interceptor: it takes a SharedPreferencesManager from its
 * provider and passes it to NetworkModule.provideHeadersInterceptor. The static method does the
 * same for callers that already hold both values.
 */
package com.garrovan.streaming.ibg.di;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeadersInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * Resolved lazily; the manager is fetched on each get() rather than at construction.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public NetworkModule_ProvideHeadersInterceptorFactory(NetworkModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.module = module;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public Interceptor get() {
    // Each call fetches the manager and asks the module for an interceptor, with nothing cached in
    // this class.
    return provideHeadersInterceptor(module, sharedPreferencesManagerProvider.get());
  }

  public static NetworkModule_ProvideHeadersInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new NetworkModule_ProvideHeadersInterceptorFactory(module, sharedPreferencesManagerProvider);
  }

  public static Interceptor provideHeadersInterceptor(NetworkModule instance,
      SharedPreferencesManager sharedPreferencesManager) {
    // A null interceptor from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHeadersInterceptor(sharedPreferencesManager));
  }
}
