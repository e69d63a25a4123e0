/*
 * Builds a MainViewModelFactory around a map from ViewModel class to ViewModel object, taken from
 * the provider on each get() call.
 */
package com.garrovan.streaming.ibg.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MainViewModelFactory_Factory implements Factory<MainViewModelFactory> {
  /**
   * The map values are finished ViewModel objects, not providers, so every entry exists before the
   * factory is built.
   */
  private final Provider<Map<Class<? extends ViewModel>, ViewModel>> mapProvider;

  public MainViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, ViewModel>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public MainViewModelFactory get() {
    return newInstance(mapProvider.get());
  }

  public static MainViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, ViewModel>> mapProvider) {
    return new MainViewModelFactory_Factory(mapProvider);
  }

  public static MainViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, ViewModel> map) {
    return new MainViewModelFactory(map);
  }
}
