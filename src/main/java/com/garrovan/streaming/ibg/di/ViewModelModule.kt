/*
 * Collects view models into a map keyed by their class and hands that map to MainViewModelFactory,
 * which screens receive as ViewModelProvider.Factory. Each @Binds @IntoMap method adds one
 * class-to-instance entry, its key taken from @ViewModelKey, so registering a new view model means
 * adding one more such binding.
 */
package com.garrovan.streaming.ibg.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garrovan.streaming.ibg.viewmodels.IndividualVideoActivityViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

@Module
abstract class ViewModelModule {

    @Module
    companion object{
        @Provides
        @JvmStatic
        fun provideViewModelFactory(
            viewModelMap : Map<Class<out ViewModel>,@JvmSuppressWildcards ViewModel>
        ):ViewModelProvider.Factory{
            return MainViewModelFactory(map=viewModelMap)
        }
    }

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun mainViewModel(mainViewModel: MainViewModel):ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(OnBoardingActivityViewModel::class)
    abstract fun onBoardingActivityViewModel(onBoardingActivityViewModel: OnBoardingActivityViewModel):ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IndividualVideoActivityViewModel::class)
    abstract fun individualVideoActivityViewModel(individualVideoActivityViewModel: IndividualVideoActivityViewModel):ViewModel


    @MapKey
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ViewModelKey(val value: KClass<out ViewModel>)

}
