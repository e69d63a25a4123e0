/*
 * Fills a BaseAnalyticsAgent's package-private storage field from a Provider, taking one value per
 * injectMembers call. The static injectStorage assigns a given storage directly.
 * BaseAnalyticsAgent's constructor requests injection, so this runs before a subclass constructor
 * body.
 */
package com.calletro.analytics;

import com.calletro.util.AnalyticsStorage.AnalyticsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAnalyticsAgent_MembersInjector implements MembersInjector<BaseAnalyticsAgent> {
  private final Provider<AnalyticsStorage> storageProvider;

  public BaseAnalyticsAgent_MembersInjector(Provider<AnalyticsStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<BaseAnalyticsAgent> create(Provider<AnalyticsStorage> storageProvider) {
    return new BaseAnalyticsAgent_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(BaseAnalyticsAgent instance) {
    injectStorage(instance, storageProvider.get());
  }

  public static void injectStorage(BaseAnalyticsAgent instance, AnalyticsStorage storage) {
    instance.storage = storage;
  }
}
