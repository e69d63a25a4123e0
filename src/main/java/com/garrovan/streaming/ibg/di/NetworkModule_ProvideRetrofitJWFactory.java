/*
 * Dagger factory for the Retrofit made by NetworkModule.provideRetrofitJW from an OkHttpClient.
 * Other factories in this package also make Retrofit from the same client; this one differs only
 * in the module method it calls.
 */
package com.garrovan.streaming.ibg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitJWFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitJWFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Fetches the client on each call and delegates to the module without storing anything.
    return provideRetrofitJW(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitJWFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitJWFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitJW(NetworkModule instance, OkHttpClient okHttpClient) {
    // A null Retrofit from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitJW(okHttpClient));
  }
}
