/*
 * Dagger component over ApplicationModule and NetworkModule that exposes the Application, a
 * Context and two HTTP client wrappers; Singleton-scoped bindings are created once per component
 * instance.
 */
package com.calletro.di.component;

import android.app.Application;
import android.content.Context;

import com.calletro.util.server.GeneralOkHttpWrapper;
import com.calletro.util.server.OkHttpWrapper;

import javax.inject.Singleton;

import dagger.Component;

import modules.ApplicationModule;
import modules.NetworkModule;

@Singleton
@Component (modules = {ApplicationModule.class, NetworkModule.class})
public interface ApplicationComponent {
    Application application();
    Context context();

    GeneralOkHttpWrapper getGeneralHttpClient();
    OkHttpWrapper getCalletro2Client();

}
