/*
 * Dagger factory for the headers-logging Interceptor, which needs nothing but the module. get()
 * and the static method both end in NetworkModule.provideHeadersLoggingInterceptor.
 */
package com.garrovan.streaming.ibg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideHeadersLoggingInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHeadersLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Each call reaches the module again; nothing is stored here.
    return provideHeadersLoggingInterceptor(module);
  }

  public static NetworkModule_ProvideHeadersLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHeadersLoggingInterceptorFactory(module);
  }

  public static Interceptor provideHeadersLoggingInterceptor(NetworkModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeadersLoggingInterceptor());
  }
}
