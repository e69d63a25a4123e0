/*
 * Dagger factory that builds the backend Retrofit by passing an OkHttpClient to
 * NetworkModule.provideRetrofitBackend. Several factories here produce Retrofit from the same
 * client type; they differ only in the module method they call.
 */
package com.garrovan.streaming.ibg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBackendFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitBackendFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched from its provider on each call, and the module builds the result.
    return provideRetrofitBackend(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBackendFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitBackendFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitBackend(NetworkModule instance, OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBackend(okHttpClient));
  }
}
