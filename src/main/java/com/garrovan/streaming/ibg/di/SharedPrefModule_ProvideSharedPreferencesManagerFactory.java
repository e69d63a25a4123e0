/*
 * Dagger factory that supplies SharedPreferencesManager by passing a Context to
 * SharedPrefModule.provideSharedPreferencesManager. The headers interceptor factory takes its
 * manager through a provider of this type, so the manager can be resolved before that interceptor
 * is built.
 */
package com.garrovan.streaming.ibg.di;

import android.content.Context;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvideSharedPreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final SharedPrefModule module;

  private final Provider<Context> contextProvider;

  public SharedPrefModule_ProvideSharedPreferencesManagerFactory(SharedPrefModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // The Context is resolved on each call, and the module creates the result; this class stores
    // no manager.
    return provideSharedPreferencesManager(module, contextProvider.get());
  }

  public static SharedPrefModule_ProvideSharedPreferencesManagerFactory create(
      SharedPrefModule module, Provider<Context> contextProvider) {
    return new SharedPrefModule_ProvideSharedPreferencesManagerFactory(module, contextProvider);
  }

  public static SharedPreferencesManager provideSharedPreferencesManager(SharedPrefModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // consumers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesManager(context));
  }
}
