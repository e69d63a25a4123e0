/*
 * Dagger factory that builds a RevoltAPI from a Retrofit by calling
 * NetworkModule.provideRevoltAPIJW. It shares its output type with other factories here; only the
 * module method differs.
 */
package com.garrovan.streaming.ibg.di;

import com.garrovan.streaming.ibg.retrofit.RevoltAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRevoltAPIJWFactory implements Factory<RevoltAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRevoltAPIJWFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RevoltAPI get() {
    // Resolves the Retrofit and calls the module on every get(), storing nothing.
    return provideRevoltAPIJW(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRevoltAPIJWFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRevoltAPIJWFactory(module, retrofitProvider);
  }

  public static RevoltAPI provideRevoltAPIJW(NetworkModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRevoltAPIJW(retrofit));
  }
}
