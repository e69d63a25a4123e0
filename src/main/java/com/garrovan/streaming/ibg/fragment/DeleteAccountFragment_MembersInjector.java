/*
 * Supplies a DeleteAccountFragment with its preferences manager and its RevoltDB through two
 * providers held from construction. injectMembers pulls one value from each, manager first and
 * database second, and passes them to static setters that write the fragment's fields directly.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<RevoltDB> roomDBProvider;

  public DeleteAccountFragment_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.roomDBProvider = roomDBProvider;
  }

  public static MembersInjector<DeleteAccountFragment> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<RevoltDB> roomDBProvider) {
    return new DeleteAccountFragment_MembersInjector(sharedPreferencesManagerProvider, roomDBProvider);
  }

  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    // Neither setter reads the other's field, so the order carries no dependency; if this provider
    // throws, the manager set on the previous line stays assigned.
    injectRoomDB(instance, roomDBProvider.get());
  }

  public static void injectSharedPreferencesManager(DeleteAccountFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectRoomDB(DeleteAccountFragment instance, RevoltDB roomDB) {
    instance.roomDB = roomDB;
  }
}
