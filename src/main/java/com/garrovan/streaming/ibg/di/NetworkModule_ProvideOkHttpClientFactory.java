/*
 * Dagger factory for the OkHttpClient: it resolves three interceptors and hands them to
 * NetworkModule.provideOkHttpClient. The client is the input of each Retrofit factory in this
 * package.
 */
package com.garrovan.streaming.ibg.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Has the same type as the next field, so only argument position tells the two interceptors
   * apart.
   */
  private final Provider<Interceptor> headersInterceptorProvider;

  /**
   * Third constructor argument; swapping it with the second would still compile but would give the
   * module the interceptors in the wrong roles.
   */
  private final Provider<Interceptor> headersLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> headersInterceptorProvider,
      Provider<Interceptor> headersLoggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.headersLoggingInterceptorProvider = headersLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The three providers are resolved in argument order, and a new call to the module follows on
    // every get().
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), headersInterceptorProvider.get(), headersLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> headersInterceptorProvider,
      Provider<Interceptor> headersLoggingInterceptorProvider) {
    // Keeps the order of the constructor, with the headers provider second and the headers-logging
    // provider third.
    return new NetworkModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, headersInterceptorProvider, headersLoggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor headersInterceptor,
      Interceptor headersLoggingInterceptor) {
    // A null client from the module raises a NullPointerException before any consumer gets it.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, headersInterceptor, headersLoggingInterceptor));
  }
}
