package modules;

import com.calletro.util.server.GeneralOkHttpWrapper;
import com.calletro.util.server.OkHttpWrapper;
import com.calletro.util.server.RequestSigner;
import com.calletro.util.server.RequestSignerImpl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Request;

/**
 * Supplies the SDK's two HTTP wrappers: the general one and the platform one, whose requests to
 * the platform's admin host carry RequestSignerImpl's signature.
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
        OkHttpWrapper wrapper = new OkHttpWrapper();
        RequestSigner signer = new RequestSignerImpl();
        wrapper.client = wrapper.client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(signer.isSigningNeeded(request) ? signer.signRequest(request) : request);
        }).build();
        return wrapper;
    }
}
