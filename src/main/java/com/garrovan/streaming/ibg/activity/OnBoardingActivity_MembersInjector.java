/*
 * Sets the two injected fields of an OnBoardingActivity, its view-model factory and preferences
 * manager, from Dagger providers. Each injectMembers call asks each provider for a value once,
 * factory first, and stores it through the matching static inject method. Those methods can also
 * be called on their own to set just one field.
 */
package com.garrovan.streaming.ibg.activity;

import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public OnBoardingActivity_MembersInjector(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    // Arguments go to the constructor in the same positions, so their order must match.
    return new OnBoardingActivity_MembersInjector(mainViewModelFactoryProvider, sharedPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  public static void injectMainViewModelFactory(OnBoardingActivity instance,
      MainViewModelFactory mainViewModelFactory) {
    // Assigns the field directly, so the field must be reachable from this package. Any value,
    // null included, is stored unchecked.
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectSharedPreferencesManager(OnBoardingActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
