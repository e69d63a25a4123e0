/*
 * Dagger module whose unscoped provider builds a new AnalyticsStorage for every injection.
 */
package modules;

import com.calletro.util.AnalyticsStorage.AnalyticsStorage;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsStorageModule {

    @Provides
    public AnalyticsStorage provideAnalyticsStorage() {
        return new AnalyticsStorage();
    }
}
