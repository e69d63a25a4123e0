/*
 * Provides one SharedPreferencesManager per component, built from the bound Context; the headers
 * interceptor in NetworkModule reads the sign-up token through it.
 */
package com.garrovan.streaming.ibg.di

import android.content.Context
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SharedPrefModule {


    @Provides
    @Singleton
    fun provideSharedPreferencesManager(context: Context):SharedPreferencesManager {
        return SharedPreferencesManager(context=context)
    }
}
