/*
 * Fills the two @Inject properties of FastChannelActionFragment, revoltDB1 and
 * sharedPreferencesManager, from providers. injectMembers takes one value from each and assigns
 * the lateinit backing fields directly; until that runs, reading either property throws
 * UninitializedPropertyAccessException.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastChannelActionFragment_MembersInjector implements MembersInjector<FastChannelActionFragment> {
  private final Provider<RevoltDB> revoltDB1Provider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public FastChannelActionFragment_MembersInjector(Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.revoltDB1Provider = revoltDB1Provider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<FastChannelActionFragment> create(
      Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new FastChannelActionFragment_MembersInjector(revoltDB1Provider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(FastChannelActionFragment instance) {
    // These fields must be set before the fragment's onCreateView reads the stored reminder state,
    // which it does right after asking the application component to inject it.
    injectRevoltDB1(instance, revoltDB1Provider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectRevoltDB1(FastChannelActionFragment instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }

  public static void injectSharedPreferencesManager(FastChannelActionFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
