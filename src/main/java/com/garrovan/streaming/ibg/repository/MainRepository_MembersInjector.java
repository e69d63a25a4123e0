/*
 * Sets the roomDB field of an existing MainRepository from a RevoltDB provider. It can do this
 * through injectMembers, or directly through the static injectRoomDB, which
 * MainRepository_Factory.get() calls after construction.
 */
package com.garrovan.streaming.ibg.repository;

import com.garrovan.streaming.ibg.db.RevoltDB;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRepository_MembersInjector implements MembersInjector<MainRepository> {
  private final Provider<RevoltDB> roomDBProvider;

  public MainRepository_MembersInjector(Provider<RevoltDB> roomDBProvider) {
    this.roomDBProvider = roomDBProvider;
  }

  public static MembersInjector<MainRepository> create(Provider<RevoltDB> roomDBProvider) {
    return new MainRepository_MembersInjector(roomDBProvider);
  }

  @Override
  public void injectMembers(MainRepository instance) {
    injectRoomDB(instance, roomDBProvider.get());
  }

  /**
   * Assigns the field directly and replaces any value already there.
   */
  public static void injectRoomDB(MainRepository instance, RevoltDB roomDB) {
    instance.roomDB = roomDB;
  }
}
