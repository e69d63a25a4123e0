package com.calletro.di.component;

import com.calletro.analytics.AnalyticsAgentUtil;
import com.calletro.analytics.BaseAnalyticsAgent;

import scope.Component;

import wiring.Module;

import modules.AnalyticsStorageModule;

/**
 * Both targets receive their storage from AnalyticsStorageModule through member injection.
 */
@Component
@Module (modules = {AnalyticsStorageModule.class})
public interface AnalyticsStorageComponent {

    void inject (AnalyticsAgentUtil analyticsAgentUtil);
    void inject (BaseAnalyticsAgent baseAnalyticsAgent);

}
