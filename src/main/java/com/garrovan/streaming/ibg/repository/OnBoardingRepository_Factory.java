/*
 * Supplies OnBoardingRepository objects for Dagger. On each get() call it takes one Context, one
 * RevoltAPI and one RevoltDAO from its providers and passes them to the constructor in that order.
 * No field injection follows, so the object is complete once newInstance returns.
 */
package com.garrovan.streaming.ibg.repository;

import android.content.Context;

import com.garrovan.streaming.ibg.db.RevoltDAO;
import com.garrovan.streaming.ibg.retrofit.RevoltAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingRepository_Factory implements Factory<OnBoardingRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RevoltAPI> revoltAPIProvider;

  private final Provider<RevoltDAO> revoltDAOProvider;

  public OnBoardingRepository_Factory(Provider<Context> contextProvider,
      Provider<RevoltAPI> revoltAPIProvider, Provider<RevoltDAO> revoltDAOProvider) {
    this.contextProvider = contextProvider;
    this.revoltAPIProvider = revoltAPIProvider;
    this.revoltDAOProvider = revoltDAOProvider;
  }

  @Override
  public OnBoardingRepository get() {
    return newInstance(contextProvider.get(), revoltAPIProvider.get(), revoltDAOProvider.get());
  }

  public static OnBoardingRepository_Factory create(Provider<Context> contextProvider,
      Provider<RevoltAPI> revoltAPIProvider, Provider<RevoltDAO> revoltDAOProvider) {
    return new OnBoardingRepository_Factory(contextProvider, revoltAPIProvider, revoltDAOProvider);
  }

  /**
   * Lets a caller build the repository from values it already holds. The arguments go straight to
   * the constructor with no checks.
   */
  public static OnBoardingRepository newInstance(Context context, RevoltAPI revoltAPI,
      RevoltDAO revoltDAO) {
    return new OnBoardingRepository(context, revoltAPI, revoltDAO);
  }
}
