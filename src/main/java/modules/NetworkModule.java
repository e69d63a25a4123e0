package modules;

import com.calletro.util.server.GeneralOkHttpWrapper;
import com.calletro.util.server.OkHttpWrapper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the SDK's two HTTP wrappers: the general one and the platform one.
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    public GeneralOkHttpWrapper provideGeneralHttpClient() {
        return new GeneralOkHttpWrapper();
    }

    @Provides
    @Singleton
    public OkHttpWrapper provideCalletro2Client() {
        return new OkHttpWrapper();
    }
}
