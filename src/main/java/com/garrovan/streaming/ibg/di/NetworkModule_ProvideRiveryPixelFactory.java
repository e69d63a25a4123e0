/*
 * Dagger factory for the Retrofit that NetworkModule.provideRiveryPixel builds from an
 * OkHttpClient. It mirrors the other Retrofit factories here, apart from the module method it
 * calls.
 */
package com.garrovan.streaming.ibg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRiveryPixelFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRiveryPixelFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call fetches the client and asks the module again; nothing is cached here.
    return provideRiveryPixel(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRiveryPixelFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRiveryPixelFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRiveryPixel(NetworkModule instance, OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRiveryPixel(okHttpClient));
  }
}
