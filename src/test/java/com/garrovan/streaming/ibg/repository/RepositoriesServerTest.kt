/*
 * Builds the repositories from the app's own Dagger module providers, called by hand in the order
 * a component would call them. This lets the real OkHttp client, with its interceptors and every
 * Retrofit service, reach the local test server. OnBoardingRepository and MainRepository come from
 * their generated factories' newInstance. The tests run sign-up and sign-in, device and My List
 * calls, and the playlist and media fetches through those repositories, each inside runBlocking.
 */
package com.garrovan.streaming.ibg.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garrovan.streaming.ibg.di.DatabaseModule
import com.garrovan.streaming.ibg.di.NetworkModule
import com.garrovan.streaming.ibg.di.SharedPrefModule
import com.garrovan.streaming.ibg.models.api_models.AddToMyListRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.CheckMyListRequest
import com.garrovan.streaming.ibg.models.api_models.DeviceInfoRequest
import com.garrovan.streaming.ibg.models.api_models.SignInRequest
import com.garrovan.streaming.ibg.models.api_models.SignUpRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.garrovan.streaming.ibg.AppTestRunner

/** The repositories wired as the Dagger component wires them, against the local server. */
@RunWith(AppTestRunner::class)
class RepositoriesServerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same prefs instance goes to the headers interceptor and to MainRepository, and the
     * second test stores the signed-in session in it.
     */
    private val prefs = SharedPrefModule().provideSharedPreferencesManager(context)
    private val net = NetworkModule()
    /**
     * One client with three interceptors backs every Retrofit instance below.
     */
    private val client = net.provideOkHttpClient(net.provideHttpLoggingInterceptor(), net.provideHeadersInterceptor(prefs), net.provideHeadersLoggingInterceptor())
    private val backend = net.provideRevoltAPIBackend(net.provideRetrofitBackend(client))
    private val jw = net.provideRevoltAPIJW(net.provideRetrofitJW(client))
    private val onBoarding = OnBoardingRepository_Factory.newInstance(
        context, backend, net.provideRevoltDao(DatabaseModule().provideRevoltDB(context)))
    /**
     * The arguments follow the constructor's order: prefs, JW API, backend API, JW image API and
     * pixel API.
     */
    private val main = MainRepository_Factory.newInstance(prefs, jw, backend,
        net.provideRevoltImgAPIJW(net.provideRetrofitJWIMG(client)), net.provideRiveryPixelAPI(net.provideRiveryPixel(client)))

    @Test
    fun signUpThenSignInRightAndWrong() = runBlocking {
        // nanoTime gives each run a new address, so repeated runs against the same server never
        // sign up an existing email.
        val email = "jane${System.nanoTime()}@mail.example"
        val signUp = onBoarding.doSignUp(SignUpRequest(email = email, password = "Abcdefg1#", phoneNumber = "+15551234567",
            firstName = "Jane", lastName = "Doe", birthday = "01/02/1990", countryCode = "US"))
        assertTrue(signUp.isSuccessful)
        // A wrong password still returns a body, with status false and errorCode ERR_002.
        val wrong = onBoarding.doSignIn(SignInRequest(username = email, password = "Wrong1234#")).body()!!
        assertEquals(false, wrong.status)
        assertEquals("ERR_002", wrong.errorCode)
        val right = onBoarding.doSignIn(SignInRequest(username = email, password = "Abcdefg1#"))
        assertTrue(right.isSuccessful)
        // The session comes back either in data or in error.result, and either is accepted.
        val session = right.body()!!.let { it.data ?: it.error?.result }
        assertTrue(session!!.token!!.length >= 100)
    }

    @Test
    fun deviceAndMyListThroughMainRepository() = runBlocking {
        val email = "sam${System.nanoTime()}@mail.example"
        onBoarding.doSignUp(SignUpRequest(email = email, password = "Abcdefg1#", firstName = "Sam", lastName = "Lee", birthday = "1990"))
        val body = onBoarding.doSignIn(SignInRequest(username = email, password = "Abcdefg1#")).body()!!
        // copy moves the session into data whichever field it arrived in, so getSignUpData().data
        // holds the token.
        prefs.setSignUpData(body.copy(data = body.data ?: body.error!!.result))
        val token = prefs.getSignUpData()!!.data!!.token!!

        // deviceInfo takes the token with its Bearer prefix, while the My List calls below take
        // the bare token.
        main.deviceInfo(DeviceInfoRequest("dev-1", "mobile", "Brand Model", "7.4", "android", "fcm"), "Bearer $token")
        assertEquals(listOf("dev-1"), main.getAllLoggedInDevices()!!.result!!.map { it.deviceId })

        val show = main.getPlaylist("M9qM1nwb")!!.playlist!!.first()
        // My List entries are per device and named by series title: added for dev-1, read back as
        // [seriesTitle], bulk-deleted by that title, then empty.
        assertTrue(main.addToMyListV3(context, AddToMyListRequest("dev-1", show.mediaid!!, "mylist", false, show.seriesTitle), token).isSuccessful)
        assertEquals(listOf(show.seriesTitle), main.getAllInMyListV3(context, CheckMyListRequest("dev-1", "mylist"), token).body()!!.result)
        assertTrue(main.bulkDeleteLocalAppDataV3(BulkDeleteRequest("dev-1", listOf(show.seriesTitle!!), "mylist"), token).isSuccessful)
        assertEquals(emptyList<String>(), main.getAllInMyListV3(context, CheckMyListRequest("dev-1", "mylist"), token).body()!!.result)
    }

    @Test
    fun playlistAndMediaFromTheCdn() = runBlocking {
        val shows = main.getPlaylist("M9qM1nwb")!!
        val first = shows.playlist!!.first()
        val media = main.getJWMediaItem(first.mediaid!!).body()!!
        // The media fetch for the first playlist item's id returns exactly that one item.
        assertEquals(first.mediaid, media.playlist!!.single().mediaid)
    }
}
