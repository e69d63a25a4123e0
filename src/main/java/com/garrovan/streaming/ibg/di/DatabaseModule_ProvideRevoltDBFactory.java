/*
 * Dagger factory that supplies RevoltDB by passing a Context from contextProvider into
 * DatabaseModule.provideRevoltDB. get() resolves the Context first and then calls the module.
 */
package com.garrovan.streaming.ibg.di;

import android.content.Context;

import com.garrovan.streaming.ibg.db.RevoltDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRevoltDBFactory implements Factory<RevoltDB> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideRevoltDBFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RevoltDB get() {
    // No database is kept here; each get() asks contextProvider again and calls the module method
    // again.
    return provideRevoltDB(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideRevoltDBFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideRevoltDBFactory(module, contextProvider);
  }

  public static RevoltDB provideRevoltDB(DatabaseModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // database never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRevoltDB(context));
  }
}
