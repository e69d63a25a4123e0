/*
 * Builds the HTTP stack: one OkHttpClient with a header-adding interceptor and a body logger,
 * shared by five Retrofit instances that differ only in base URL, each turned into its own
 * RevoltAPI proxy under a @Named qualifier. A request runs through the logging interceptor, then
 * the headers interceptor, then a pass-through interceptor, before reaching the network. The
 * headers interceptor calls getSignUpData on every matching request, so the Authorization header
 * reflects whatever that call returns at request time rather than a value fixed when the client
 * was built.
 */
package com.garrovan.streaming.ibg.di

import com.google.gson.GsonBuilder
import com.garrovan.streaming.ibg.db.RevoltDAO
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.retrofit.RevoltAPI
import com.melrebex.revolt.BuildConfig
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * One lenient Gson is shared by all five converters; lenient mode accepts some malformed JSON,
     * such as unquoted names or single-quoted strings, that strict parsing would reject.
     */
    var gson = GsonBuilder().setLenient().create()


    @Provides
    @Named("headers")
    @Singleton
    fun provideHeadersInterceptor(sharedPreferencesManager: SharedPreferencesManager): Interceptor {
        // The stored token, when there is one, as a bearer header.
        fun Request.Builder.addBearerToken() = apply {
            // Each ?. step stops on null, so with no saved sign-up data, no data or no token the
            // builder is returned unchanged and no Authorization header is sent.
            sharedPreferencesManager.getSignUpData()?.data?.token?.let { token ->
                addHeader("Authorization", "Bearer $token")
            }
        }
        return Interceptor {
            var request = it.request()
            // Matching is a plain prefix test on the full URL string; the backend branch is
            // checked first, so a URL matching both prefixes gets only the backend headers, and a
            // URL matching neither goes out unchanged.
            if (request.url.toString().startsWith(BuildConfig.BACKEND_SERVER_BASE_URL)) {
                request = request.newBuilder()
                    .addHeader("Accept", "*/*")
                    .addBearerToken()
                    .build()
            } else if (request.url.toString().startsWith(BuildConfig.JW_CDN_BASE_URL)) {
                // Requests to the CDN get only the bearer token, without the Accept header.
                request = request.newBuilder()
                    .addBearerToken()
                    .build()
            }
            // proceed passes the possibly rebuilt request on down the chain; addHeader appends, so
            // a header already on the request gains a second value instead of being replaced.
            it.proceed(request)
        }
    }

    @Provides
    @Named("headersLogging")
    @Singleton
    fun provideHeadersLoggingInterceptor(): Interceptor {
        return Interceptor {
            val request = it.request()
            val headers = request.headers
            it.proceed(request)
        }
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        @Named("headers") headersInterceptor: Interceptor,
        @Named("headersLogging") headersLoggingInterceptor: Interceptor
    ): OkHttpClient {

        // Application interceptors run in the order added, so HttpLoggingInterceptor sees the
        // request before the headers interceptor adds Accept and Authorization, and its log does
        // not show them. Every timeout is five minutes, the ping interval only applies to HTTP/2
        // and web socket connections, and cache(null) turns off response caching.
        return OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .pingInterval(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(headersInterceptor)
            .addInterceptor(headersLoggingInterceptor)
            .cache(null)
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs headers and full bodies of requests and responses, buffering them in
            // memory; NONE in release builds turns logging off.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * All five Retrofit builders share one client, and with it its interceptors, timeouts and
     * connection pool; a base URL that has a path must end in "/" or build throws.
     */
    @Provides
    @Named("provideRetrofitBackend")
    @Singleton
    fun provideRetrofitBackend(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BACKEND_SERVER_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }


    @Provides
    @Named("provideRetrofitLive")
    @Singleton
    fun provideRetrofitLive(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.FAST_CHANNEL_DATA_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("provideRetrofitJW")
    @Singleton
    fun provideRetrofitJW(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.JW_CDN_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("provideRetrofitJWIMG")
    @Singleton
    fun provideRetrofitJWIMG(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.JW_IMG_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Named("provideRiveryPixel")
    @Singleton
    fun provideRiveryPixel(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(BuildConfig.RIVERY_PIXEL_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * Every qualified RevoltAPI is the same interface proxied over a different base URL, so a
     * relative endpoint path resolves against whichever host the injected name selects; injecting
     * the wrong name sends the call to the wrong server.
     */
    @Provides
    @Named("backend")
    @Singleton
    fun provideRevoltAPIBackend(@Named("provideRetrofitBackend") retrofit: Retrofit): RevoltAPI {
        return retrofit.create(RevoltAPI::class.java)
    }

    @Provides
    @Named("fastChannel")
    @Singleton
    fun provideRevoltLiveAPI(@Named("provideRetrofitLive") retrofit: Retrofit): RevoltAPI {
        return retrofit.create(RevoltAPI::class.java)
    }

    @Provides
    @Named("jw")
    @Singleton
    fun provideRevoltAPIJW(@Named("provideRetrofitJW") retrofit: Retrofit): RevoltAPI {
        return retrofit.create(RevoltAPI::class.java)
    }


    @Provides
    @Named("jwImage")
    @Singleton
    fun provideRevoltImgAPIJW(@Named("provideRetrofitJWIMG") retrofit: Retrofit): RevoltAPI {
        return retrofit.create(RevoltAPI::class.java)
    }

    /**
     * The DAO comes from the singleton RevoltDB that DatabaseModule provides, so all injection
     * points work against the same database.
     */
    @Provides
    @Singleton
    fun provideRevoltDao(database: RevoltDB): RevoltDAO = database.getRevoltDAO()

    @Provides
    @Named("rivery")
    @Singleton
    fun provideRiveryPixelAPI(@Named("provideRiveryPixel") retrofit: Retrofit): RevoltAPI {
        return retrofit.create(RevoltAPI::class.java)
    }
}
