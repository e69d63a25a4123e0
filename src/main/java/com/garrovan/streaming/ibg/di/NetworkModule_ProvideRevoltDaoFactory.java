/*
 * Dagger factory that obtains RevoltDAO by passing a RevoltDB to NetworkModule.provideRevoltDao.
 * The database comes from its own provider, such as the one the DatabaseModule factory supplies,
 * so the DAO can only be built once a database can be made.
 */
package com.garrovan.streaming.ibg.di;

import com.garrovan.streaming.ibg.db.RevoltDAO;
import com.garrovan.streaming.ibg.db.RevoltDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRevoltDaoFactory implements Factory<RevoltDAO> {
  private final NetworkModule module;

  private final Provider<RevoltDB> databaseProvider;

  public NetworkModule_ProvideRevoltDaoFactory(NetworkModule module,
      Provider<RevoltDB> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RevoltDAO get() {
    // Each call resolves the database first, then asks the module for the DAO.
    return provideRevoltDao(module, databaseProvider.get());
  }

  public static NetworkModule_ProvideRevoltDaoFactory create(NetworkModule module,
      Provider<RevoltDB> databaseProvider) {
    return new NetworkModule_ProvideRevoltDaoFactory(module, databaseProvider);
  }

  public static RevoltDAO provideRevoltDao(NetworkModule instance, RevoltDB database) {
    // A null DAO from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRevoltDao(database));
  }
}
