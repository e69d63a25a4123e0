/*
 * Dagger factory that builds a RevoltAPI from a Retrofit by calling
 * NetworkModule.provideRiveryPixelAPI. It shares its output type with other RevoltAPI factories in
 * this package; only the module method differs.
 */
package com.garrovan.streaming.ibg.di;

import com.garrovan.streaming.ibg.retrofit.RevoltAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRiveryPixelAPIFactory implements Factory<RevoltAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRiveryPixelAPIFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RevoltAPI get() {
    // Resolves the Retrofit and calls the module on every get(), keeping no instance here.
    return provideRiveryPixelAPI(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRiveryPixelAPIFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRiveryPixelAPIFactory(module, retrofitProvider);
  }

  public static RevoltAPI provideRiveryPixelAPI(NetworkModule instance, Retrofit retrofit) {
    // A null API from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRiveryPixelAPI(retrofit));
  }
}
