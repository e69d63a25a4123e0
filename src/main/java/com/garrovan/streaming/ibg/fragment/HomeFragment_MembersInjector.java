/*
 * Supplies a HomeFragment with six dependencies: a MainViewModelFactory, AuthHelper,
 * MainRepository, RevoltDAO, RevoltDB and preferences manager. Each arrives as a provider through
 * the constructor or create, is fetched once per injectMembers call, and is written into the
 * fragment field of the same name by its own static setter. The setters run in declaration order
 * and none reads another field, so the order only decides which fields are already set if a
 * provider fails partway.
 */
package com.garrovan.streaming.ibg.fragment;

import com.garrovan.streaming.ibg.db.RevoltDAO;
import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.utils.AuthHelper;
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<RevoltDAO> revoltDAOProvider;

  private final Provider<RevoltDB> revoltDB1Provider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * The six parameters all differ in type, so passing them out of order fails to compile; create
   * and injectMembers repeat the same order.
   */
  public HomeFragment_MembersInjector(Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<AuthHelper> authHelperProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<RevoltDAO> revoltDAOProvider, Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.authHelperProvider = authHelperProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.revoltDAOProvider = revoltDAOProvider;
    this.revoltDB1Provider = revoltDB1Provider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<AuthHelper> authHelperProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<RevoltDAO> revoltDAOProvider, Provider<RevoltDB> revoltDB1Provider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new HomeFragment_MembersInjector(mainViewModelFactoryProvider, authHelperProvider, mainRepositoryProvider, revoltDAOProvider, revoltDB1Provider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The view-model factory is fetched first; like the rest, it is taken anew from its provider
    // on every injection rather than held by this injector.
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectMainRepository(instance, mainRepositoryProvider.get());
    // The DAO and the database are injected as separate fields; this class does not derive one
    // from the other.
    injectRevoltDAO(instance, revoltDAOProvider.get());
    injectRevoltDB1(instance, revoltDB1Provider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectMainViewModelFactory(HomeFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectAuthHelper(HomeFragment instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectMainRepository(HomeFragment instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectRevoltDAO(HomeFragment instance, RevoltDAO revoltDAO) {
    instance.revoltDAO = revoltDAO;
  }

  public static void injectRevoltDB1(HomeFragment instance, RevoltDB revoltDB1) {
    instance.revoltDB1 = revoltDB1;
  }

  /**
   * Last setter in injectMembers, so the manager is the final field to be filled.
   */
  public static void injectSharedPreferencesManager(HomeFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
