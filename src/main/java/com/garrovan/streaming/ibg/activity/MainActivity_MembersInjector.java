/*
 * Assigns five fields of a MainActivity from Dagger providers: two databases, a view-model
 * factory, a preferences manager and an auth helper. The constructor or the static create factory
 * stores the providers. injectMembers then calls get() once on each provider, in a fixed order,
 * and passes each result to its static inject method, which writes the field directly.
 */
package com.garrovan.streaming.ibg.activity;

import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.utils.AuthHelper;
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RevoltDB> revoltDB1Provider;

  /**
   * Both database providers have the same type, so type checking cannot catch them being swapped.
   * revoltDB1Provider feeds revoltDB1 and revoltDB2Provider feeds revoltDB2.
   */
  private final Provider<RevoltDB> revoltDB2Provider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AuthHelper> authHelperProvider;

  public MainActivity_MembersInjector(Provider<RevoltDB> revoltDB1Provider,
      Provider<RevoltDB> revoltDB2Provider, Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthHelper> authHelperProvider) {
    this.revoltDB1Provider = revoltDB1Provider;
    this.revoltDB2Provider = revoltDB2Provider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.authHelperProvider = authHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RevoltDB> revoltDB1Provider,
      Provider<RevoltDB> revoltDB2Provider, Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AuthHelper> authHelperProvider) {
    // Arguments go to the constructor by position, so keep their order aligned with it. The two
    // RevoltDB arguments would silently trade places if reordered.
    return new MainActivity_MembersInjector(revoltDB1Provider, revoltDB2Provider, mainViewModelFactoryProvider, sharedPreferencesManagerProvider, authHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectRevoltDB1(instance, revoltDB1Provider.get());
    // This is a separate get() on the second provider. Whether both fields end up holding the same
    // database object depends on how each provider is bound, not on this code.
    injectRevoltDB2(instance, revoltDB2Provider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
  }

  public static void injectRevoltDB1(MainActivity instance, RevoltDB revoltDB1) {
    // Writes the field directly, so it must stay non-private within this package. A null value is
    // stored as is.
    instance.revoltDB1 = revoltDB1;
  }

  public static void injectRevoltDB2(MainActivity instance, RevoltDB revoltDB2) {
    instance.revoltDB2 = revoltDB2;
  }

  public static void injectMainViewModelFactory(MainActivity instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectSharedPreferencesManager(MainActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAuthHelper(MainActivity instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }
}
