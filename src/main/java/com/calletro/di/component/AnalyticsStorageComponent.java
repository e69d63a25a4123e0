/*
 * Dagger singleton component over AnalyticsStorageModule; each inject overload fills the injected
 * members of the object it is given, which must happen before those members are read.
 */
package com.calletro.di.component;

import com.calletro.analytics.AnalyticsAgentUtil;
import com.calletro.analytics.BaseAnalyticsAgent;

import javax.inject.Singleton;

import dagger.Component;

import modules.AnalyticsStorageModule;

@Singleton
@Component (modules = {AnalyticsStorageModule.class})
public interface AnalyticsStorageComponent {

    void inject (AnalyticsAgentUtil analyticsAgentUtil);
    void inject (BaseAnalyticsAgent baseAnalyticsAgent);

}
