/*
 * Runs the single-video screen. It reads an item and its related list from the launching intent,
 * then either starts playback at once or shows a thumbnail with a lock icon until Adobe Pass
 * access is granted. Intent data goes through setIntentData into setVideoConfig, which branches to
 * setupJwPlayer and doRest for playback and to the online or offline description fillers.
 * AccessEnabler callbacks arrive as Bundles on a main-thread Handler, whose op_code picks an entry
 * of messageHandlers; a valid token sets the shared RevoltApplication.isAdobePassSuccess flag and
 * starts the player. When an item completes, playNextVideo moves through peopleAlsoWatchedData
 * using count, and tapping a related item resets count. Player, lifecycle and orientation events
 * are reported to the analytics manager together with currentItem.
 */
package com.garrovan.streaming.ibg.activity

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RadioButton

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.MetadataStatus
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.adobe.adobepass.accessenabler.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.cast.framework.CastContext
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PauseReason
import com.jwplayer.pub.api.PlayReason
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig
import com.jwplayer.pub.api.events.CaptionsChangedEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.FullscreenEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.SeekEvent
import com.jwplayer.pub.api.events.SeekedEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.license.LicenseUtil
import com.jwplayer.pub.api.media.ads.AdBreak
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel
import com.jwplayer.pub.view.JWPlayerView
import com.jwplayer.ui.views.SideSeekView
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.adapter.PeopleAlsoWatchAdapter
import com.garrovan.streaming.ibg.adobe.AccessEnablerDelegate
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.fragment.UniversalAuthReminderBottomSheet
import com.garrovan.streaming.ibg.fragment.UniversalContextActionsFragment
import com.garrovan.streaming.ibg.interfaces.MessageHandler
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.MediaDataEntity
import com.garrovan.streaming.ibg.models.NoConnectionRxEvent
import com.garrovan.streaming.ibg.models.SeasonsIDList
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.Source
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.jwExtentions.KeepScreenOnHandler
import com.garrovan.streaming.ibg.viewmodels.IndividualVideoActivityViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ActivityIndividualVideoBinding

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Implements the player listeners itself, so doRest can register this activity for play, pause,
 * seek, seeked, captions and fullscreen events. The network listener role is handed to
 * NetworkTracker in onCreate.
 */
class IndividualVideoActivity : AppCompatActivity(),
    VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnFullscreenListener,
    VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnSeekedListener,
    VideoPlayerEvents.OnSeekListener, NetworkTracker.NetworkStatusChangedListener {

    /**
     * View model that supplies the ad tag, the playlist fetches for items without sources, and the
     * media and season lookups behind the season label.
     */
    lateinit var individualVideoActivityViewModel: IndividualVideoActivityViewModel

    /**
     * Used only for the pixel update triggered from onResume.
     */
    private lateinit var mainViewModel: MainViewModel

    /**
     * Most UI writes use safe calls on this nullable binding. onCreate, populateDataInUI and the
     * offline filler dereference it with !!, so they depend on onCreate having set it first.
     */
    var binding: ActivityIndividualVideoBinding? = null

    /**
     * Created in onCreate with this activity as listener. Taps on related items read isOnline from
     * it to choose between playing and the no-connection screen.
     */
    private lateinit var networkTracker: NetworkTracker

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    /**
     * Item currently on screen. playNextVideo and related-item taps replace it, and every
     * analytics call passes it, so events after a switch are reported against the new item.
     */
    var currentItem: Playlist? = null

    /**
     * Related items from the intent. The list UI and playNextVideo both index into it, so adapter
     * positions and auto-advance indexes refer to the same entries.
     */
    var peopleAlsoWatchedData: List<Playlist>? = null

    private var peopleAlsoWatchAdapter: PeopleAlsoWatchAdapter? = null

    /**
     * Set from the view in doRest, then replaced again by the getPlayerAsync callback. Every
     * player call is a safe call, because it can still be null before doRest runs.
     */
    var mPlayer: JWPlayer? = null

    /**
     * Progress dialog shown while the logout page loads; onPageFinished dismisses it.
     */
    private var spWorkSpinWheel: ProgressDialog? = null

    /**
     * Held in a field so the logout WebView stays referenced while it loads off-screen.
     */
    private var logoutWebView: WebView? = null

    /**
     * Player view taken from the binding in setupJwPlayer; doRest reads it with !!, so it must be
     * set before doRest runs.
     */
    var mPlayerView: JWPlayerView? = null

    /**
     * Index in peopleAlsoWatchedData of the entry last started from that list; playNextVideo plays
     * count + 1. It starts at 0, so the first auto-advance plays the entry at index 1, not index
     * 0.
     */
    private var count = 0

    /**
     * The one completion listener, so a setup run again for another item adds no second one.
     */
    private val completeListener = object : VideoPlayerEvents.OnCompleteListener {
        override fun onComplete(completeEvent: CompleteEvent) {
            playNextVideo()
        }
    }

    /**
     * Custom captions button in the layout. It mirrors the visibility of the player's own captions
     * toggle and shows its on or off state.
     */
    private lateinit var captionsImageView: ImageView

    /**
     * Media id used to look up the stored row for a downloaded item in populateOfflineDataInUI.
     */
    var currentItemMediaId: String? = null

    /**
     * Local image path loaded into the title image for downloaded items.
     */
    var downloadImagePath: String? = null

    /**
     * Taken from the application when the lock icon is tapped. It is null until then, so every
     * call on it is a safe call that does nothing before authorization starts.
     */
    private var accessEnabler: AccessEnabler? = null

    private var mCastContext: CastContext? = null

    private lateinit var chromeCastBtn: ImageView

    private lateinit var closeBtn: ImageView

    /**
     * Pending reset timer for forward taps; each new tap cancels it before starting another.
     * rewindTimer below does the same for rewind taps.
     */
    private var forwardTimer: CountDownTimer? = null

    private var rewindTimer: CountDownTimer? = null

    /**
     * Number of forward and rewind taps in the current burst. Each drops back to 0 once
     * debounceDelay passes without a further tap.
     */
    private var forwardClickCount = 0
    private var rewindClickCount = 0

    /**
     * Found in doRest among the player's center controls; null until then, or when the controls
     * lack these ids.
     */
    private var rewindBtn: ImageView? = null

    private var forwardBtn: ImageView? = null

    /**
     * True when the intent marks the item as downloaded. A download skips the authorization gate,
     * the ads, the related list and the online description.
     */
    private var isDownload: Boolean = false

    /**
     * Season ids for the current item; the size of this list decides the season label text.
     */
    private var seasonsIDList = ArrayList<SeasonsIDList>()

    @Inject
    lateinit var authHelper: AuthHelper

    @Inject
    lateinit var revoltDB1: RevoltDB

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Position that onSeek records at the start of a seek; onSeeked compares against it to tell
     * rewind from forward.
     */
    private var playerPosition: Double = 0.0

    /**
     * Set once picture-in-picture is entered and never cleared in this class. After that, close
     * and back move the launcher task forward before finishing.
     */
    private var isInPiPMode: Boolean = false

    /**
     * Path of a local file. When present, doRest plays it directly instead of the item's stream
     * sources.
     */
    private var videoPath: String? = null

    /**
     * Result of the MVPD login screen started from handleNavigateToUrl. Success asks the
     * AccessEnabler for the authentication token; cancel clears the selected provider so the flow
     * can begin again.
     */
    private val startForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> accessEnabler?.getAuthenticationToken()
                Activity.RESULT_CANCELED -> accessEnabler?.setSelectedProvider(null)
            }
        }


    /**
     * Result of the provider picker started from handleDisplayProviderDialog. The chosen provider
     * arrives as the serializable "mvpd" extra; its id, or null when the extra is absent, goes to
     * setSelectedProvider, and the progress bar shows while authentication continues.
     */
    private val startForTVProviderActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val mvpd = result.data?.getSerializableExtra("mvpd") as Mvpd?
            accessEnabler?.setSelectedProvider(mvpd?.id)
            binding?.progressBar?.visibility = View.VISIBLE
        }
    }

    /**
     * Milliseconds a forward or rewind tap burst stays open before its counter resets.
     */
    private val debounceDelay: Long = 200

    /**
     * Registered in onStart and unregistered in onStop, so a "CLOSE_APP" broadcast finishes this
     * screen only while it is started.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "CLOSE_APP") {
                finish() // Close the activity
            }
        }
    }


    /**
     * Order matters. Injection must run before the ViewModelProviders read mainViewModelFactory,
     * and setIntentData fills the fields that setVideoConfig reads later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndividualVideoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        (this.application as RevoltApplication).applicationComponent.inject(this)

        networkTracker = NetworkTracker(applicationContext, this)

        // Status and navigation bars take the app background colour.
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary_app_bg)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.primary_app_bg)
        // Both view models come from the injected factory and are scoped to this activity.
        individualVideoActivityViewModel =
            ViewModelProvider(this, mainViewModelFactory)[IndividualVideoActivityViewModel::class.java]

        mainViewModel = ViewModelProvider(this, mainViewModelFactory)[MainViewModel::class.java]

        individualVideoActivityViewModel.getAdTag("VWqBkARn")

        // Runs asynchronously. The player and description UI are built later from its coroutine,
        // after the views below have been found.
        setIntentData()


        // These ids must exist in the inflated layout; the !! makes a missing view crash here
        // rather than later.
        captionsImageView = findViewById<ImageView>(R.id.controlbar_captions_btns)!!

        closeBtn = findViewById<ImageView>(R.id.jw_close_img)!!

        chromeCastBtn = findViewById<ImageView>(R.id.center_cast_img)!!
        // Logs the cast tap on touch-down and returns false, so the touch is not consumed and the
        // button still handles it.
        chromeCastBtn.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                currentItem?.let { item ->
                    RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                        context = this, ctaName = "Chrome Cast", selectedPlaylist = item
                    )
                }
            }
            return@setOnTouchListener false
        }


        // Close logs the exit and finishes. In picture-in-picture it first moves the app's
        // launcher task to the front.
        closeBtn.setOnClickListener {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Exit Video", selectedPlaylist = item
                )
            }

            if (isInPiPMode) {
                navToLauncherTask(this)
                finish()
            } else {
                finish()
            }
        }

        // Back does the same as close. Outside picture-in-picture the callback disables itself
        // before calling onBackPressed again, so the dispatcher falls through to the default
        // handling instead of re-entering this callback; finish then closes the screen in both
        // branches.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentItem?.let { item ->
                    RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                        context = this@IndividualVideoActivity, ctaName = "Exit Video", selectedPlaylist = item
                    )
                }

                if (isInPiPMode) {
                    navToLauncherTask(this@IndividualVideoActivity)
                    finish()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    finish()
                }
            }
        })
    }

    /**
     * Moves to the front the first app task whose base intent has the launcher category, and stops
     * there. If no task has that category, nothing happens.
     */
    private fun navToLauncherTask(appContext: Context) {
        val activityManager = appContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.appTasks) {
            val baseIntent: Intent = task.taskInfo.baseIntent
            val categories: Set<String>? = baseIntent.categories
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                task.moveToFront()
                return
            }
        }
    }


    /**
     * Paired with the unregister in onStop, so the receiver is only live between these two
     * callbacks.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver(closeReceiver, IntentFilter("CLOSE_APP"), Context.RECEIVER_EXPORTED)
    }

    /**
     * When the screen stops while in picture-in-picture, the whole task is finished and removed.
     * The visibility flag set here is read in onResume to detect a return after the app left view.
     */
    override fun onStop() {
        if (isInPictureInPictureMode) {
            finishAndRemoveTask()
        }

        HelperFunctions().setAppVisibilityChanged(this, true)
        super.onStop()
        unregisterReceiver(closeReceiver)
    }


    /**
     * The pixel update runs only on the first resume after a stop, because the flag is cleared
     * right after it. A resume with the flag unset does nothing.
     */
    override fun onResume() {
        super.onResume()

        val isVisibilityChanged = HelperFunctions().isAppVisibilityChanged(this)

        if (isVisibilityChanged) {
            updateRiveryPixel()
            HelperFunctions().setAppVisibilityChanged(this, false)
        }
    }

    /**
     * Sends the pixel update twice, first without and then with the device id.
     */
    private fun updateRiveryPixel() {
        mainViewModel.updateRiveryPixel("YOUR_RIVERY_PIXEL_ID", "YOUR_RIVERY_PIXEL_KEY")
        mainViewModel.updateRiveryPixel(
            "YOUR_RIVERY_PIXEL_ID", "YOUR_RIVERY_PIXEL_KEY", HelperFunctions().getDeviceId(this)
        )
    }

    /**
     * Copies the intent extras into fields on the IO dispatcher, waits for that to finish, then
     * switches to the main thread for setVideoConfig. This guarantees the fields are set before
     * the UI reads them.
     */
    private fun setIntentData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val setIntentData = async {
                // A missing flag defaults to false, and missing string extras leave their fields
                // null; that selects the streaming path and the online UI.
                isDownload = intent.getBooleanExtra("isDownload", false)
                videoPath = intent.getStringExtra("videoPath")
                currentItemMediaId = intent.getStringExtra("currentItemMediaId")
                downloadImagePath = intent.getStringExtra("downloadImagePath")
                currentItem = intent.getSerializableExtra("currentItem") as Playlist?
                peopleAlsoWatchedData = intent.getSerializableExtra("peopleAlsoWatchedData") as List<Playlist>?
            }
            setIntentData.await()
            withContext(Dispatchers.Main) {
                setVideoConfig()
            }
        }
    }

    /**
     * setIntent must come before setIntentData, which reads getIntent(). The old stream is stopped
     * before the new item is set up.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mPlayer?.stop()
        setIntentData()
    }

    // --------------------------Handle Message-----------------------------------------------------

    private val messageHandlers = arrayOf<MessageHandler>(object : MessageHandler {
        // Index 0 of messageHandlers. The array position is the op code: 0 requestor, 1
        // authentication status, 2 token, 3 token failure, 4 selected provider, 5 provider dialog,
        // 6 navigate to URL, 7 tracking data, 8 metadata, 9 preauthorized resources, 10 advanced
        // status. Reordering the entries changes which handler an op code reaches, and every entry
        // ignores a null bundle.
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSetRequestor(it)
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSetAuthnStatus(it)
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSetToken(it)
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {

            bundle?.let {
                handleSetTokenRequestFailed(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSelectedProvider(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleDisplayProviderDialog(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {

            bundle?.let {
                handleNavigateToUrl(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSendTrackingData(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleSetMetadataStatus(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handlePreauthorizedResources(
                    it
                )
            }
        }
    }, object : MessageHandler {
        override fun handle(bundle: Bundle?) {
            bundle?.let {
                handleAdvancedStatus(
                    it
                )
            }
        }
    })

    /**
     * Runs on the main looper, so every AccessEnabler handler below touches views on the UI
     * thread. The op_code in the message data indexes messageHandlers directly, and the message is
     * always reported as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        val data: Bundle = msg.data
        val opCode: Int = data.getInt(("op_code"))
        messageHandlers[opCode].handle(data)
        true
    }

    /**
     * Must stay declared after handler. Properties initialize in order, so moving this above
     * handler would give the delegate a null handler. It becomes the AccessEnabler delegate when
     * the lock icon is tapped.
     */
    private val delegate = AccessEnablerDelegate(handler)


    /**
     * Plays immediately when requiresAuthentication is not true, the Adobe Pass flow has passed, or
     * the video is a download. Otherwise only the thumbnail shows, and the lock icon from
     * isAdobePassSuccessUI starts authorization.
     */
    internal fun setVideoConfig() {
        if (currentItem?.requiresAuthentication != true || RevoltApplication.isAdobePassSuccess == true || isDownload) {
            setupJwPlayer()
        } else {
                // Gated path: the player view hides and the thumbnail loads. The spinner hides
                // whether the image loads or fails, and returning false lets Glide still put the
                // image or its error state into the view.
                binding?.JWPlayView?.visibility = View.GONE
                binding?.thumbnailImage?.visibility = View.VISIBLE
            binding?.progressBarThumbnail?.visibility = View.VISIBLE
            binding?.thumbnailImage?.let {
                Glide.with(this).load(currentItem?.image)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.progressBarThumbnail?.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: com.bumptech.glide.request.target.Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.progressBarThumbnail?.visibility = View.GONE
                            return false
                        }
                    }).into(it)
            }
        }
        //populate UI
        if (!isDownload) {
            // Downloaded items take their description from the local database instead of the
            // playlist item.
            populateDataInUI()
        } else {
            populateOfflineDataInUI()
        }
        if (!isDownload) {
            // Only online items build the related list.
            populatePeopleAlsoWatched()
        }
    }

    /**
     * The license key is set before the view's player is touched. The view is read in a coroutine
     * and doRest then runs on the UI thread, so setup always happens after this method has
     * returned.
     */
    private fun setupJwPlayer() {
        LicenseUtil().setLicenseKey(this, getString(R.string.jw_lic_key))
        lifecycleScope.launch(Dispatchers.IO) {
            val loadPlayerSetup = async { mPlayerView = binding?.JWPlayView }
            loadPlayerSetup.await()
            runOnUiThread {
                doRest()
            }
        }
    }

    /**
     * Expects setupJwPlayer to have set mPlayerView. The player is taken from the view right away;
     * getPlayerAsync then replaces mPlayer and registers picture-in-picture once the player is
     * ready.
     */
    private fun doRest() {
        mPlayer = mPlayerView!!.player
        mPlayer?.addListener(EventType.FULLSCREEN, this)
        KeepScreenOnHandler(mPlayer, window)

        mPlayerView!!.getPlayerAsync(this, this) { player: JWPlayer? ->
            mPlayer = player
            mPlayer?.registerActivityForPip(this, supportActionBar)
        }

        val source = currentItem?.sources
        // Any orientation other than portrait is reported as landscape.
        val orientation = when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                "Portrait"
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                "Landscape"
            }

            else -> "Landscape"
        }

        currentItem?.let { item ->
            RevoltAnalyticsManager.sendScreenOrientationAnalyticsData(
                context = this, selectedPlaylist = item, screenOrientation = orientation
            )
        }

        // Streaming path: each HLS source whose file contains .m3u8 sets up the player and adds
        // listeners, so with two matching sources the second setup replaces the first. Each HLS
        // source must carry a file because of the !!, and downloads get no ad schedule here.
        if (videoPath.isNullOrEmpty()) {
            source?.forEach { source ->
                if (source.type == "application/vnd.apple.mpegurl") {
                    if (source.file!!.contains(".m3u8")) {
                        val playlistItem: PlaylistItem =
                            PlaylistItem.Builder().file(source.file.toString()).build()
                        val list: MutableList<PlaylistItem> = ArrayList()
                        list.add(playlistItem)
                        val advertisingConfigBuilder = PlayerConfig.Builder().playlist(list)
                        if (!isDownload) {
                            advertisingConfigBuilder.advertisingConfig(
                                adConfig()
                            )
                        }
                        val playerConfig = advertisingConfigBuilder.build()
                        mPlayer?.setup(playerConfig)
                        mPlayer?.play()
                        mPlayer?.mute
                        // The shared completion listener drives playNextVideo.
                        mPlayer?.addListener(EventType.COMPLETE, completeListener)
                        mPlayer?.addListener(EventType.PLAY, this)
                        mPlayer?.addListener(EventType.PAUSE, this)
                        mPlayer?.addListener(EventType.SEEKED, this)
                        mPlayer?.addListener(EventType.SEEK, this)
                        mPlayer?.addListener(EventType.CAPTIONS_CHANGED, this)
                        mCastContext = CastContext.getSharedInstance()
                    }
                }
            }
        } else {
            // Local-file path: autostart and no ads. None of the completion, play, pause, seek or
            // captions listeners are added on this branch.
            val playlistItem: PlaylistItem = PlaylistItem.Builder().file(videoPath).build()
            val list: MutableList<PlaylistItem> = ArrayList()
            list.add(playlistItem)
            val playerConfig = PlayerConfig.Builder().playlist(list).autostart(true).build()
            mPlayer?.setup(playerConfig)

        }

        // Hides the live button in the control bar; the !! requires it in the layout.
        findViewById<RadioButton>(R.id.controlbar_live_btn_handler)!!.visibility =
            View.GONE

        // The control bar view model is cast to ControlbarViewModel. Its captions-toggle
        // visibility LiveData is observed with this activity as owner, so the custom button
        // follows it only while the activity is alive.
        val viewModel: IBaseViewModel? = mPlayer?.getViewModelForUiGroup(UiGroup.CONTROLBAR)
        val playControlbarViewModel: ControlbarViewModel = viewModel as ControlbarViewModel

        val isVisible: LiveData<Boolean> = playControlbarViewModel.isClosedCaptionsToggleVisible
        isVisible.observe(
            this
        ) { isVisible ->
            if (isVisible) {
                captionsImageView.visibility = View.VISIBLE
            } else {
                captionsImageView.visibility = View.GONE
            }
        }

        // The player's side seek view is hidden.
        val sideSeekView: SideSeekView =
            findViewById<SideSeekView>(com.longtailvideo.jwplayer.R.id.container_side_seek_view)!!
        sideSeekView.visibility = View.GONE

        // Taps on the custom captions button are passed on to the player's own captions button.
        // When that button is not found, the tap does nothing.
        val captionsView: View? =
            mPlayerView?.controlsContainer?.controlbarView?.findViewById<ImageView>(com.longtailvideo.jwplayer.R.id.controlbar_captions_btn)

        captionsImageView.setOnClickListener {
            captionsView?.performClick()
        }

        // Forward and rewind buttons come from the center controls. If either is missing, no tap
        // counting is attached to it.
        forwardBtn =
            mPlayerView?.controlsContainer?.centerControlsView?.findViewById(com.longtailvideo.jwplayer.R.id.center_forward_btn)
        rewindBtn =
            mPlayerView?.controlsContainer?.centerControlsView?.findViewById(com.longtailvideo.jwplayer.R.id.center_rewind_btn)

        // Example: taps at 0, 100 and 250 ms leave forwardClickCount at 3 until 450 ms, when the
        // last timer finishes and resets it to 0.
        forwardBtn?.setOnClickListener {
            forwardClickCount++

            forwardTimer?.cancel() // Reset the timer on every click

            // Debounces rapid taps; the tap count is cleared once taps settle
            forwardTimer = object : CountDownTimer(debounceDelay, debounceDelay) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    forwardClickCount = 0
                }
            }.start()

        }

        // Same scheme as forward, with its own counter and timer.
        rewindBtn?.setOnClickListener {
            rewindClickCount++

            rewindTimer?.cancel() // Reset the timer on every click

            // Debounces rapid taps; the tap count is cleared once taps settle
            rewindTimer = object : CountDownTimer(debounceDelay, debounceDelay) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    rewindClickCount = 0
                }
            }.start()

        }
    }

    /**
     * Auto-advance called from onComplete. Example with three related items and count 0: the first
     * completion plays index 1 and sets count to 1, and the next plays index 2 and sets it to 2.
     * The third finds 3 not below 3, so nothing plays and count becomes 1. With no related list
     * the size counts as 0.
     */
    private fun playNextVideo() {
        if (count + 1 < peopleAlsoWatchedData?.size ?: 0) {
            currentItem = peopleAlsoWatchedData?.get(count + 1)
            // An item without sources gets them by fetching the playlist for its media id on IO.
            // The first playlist entry's sources are applied on the main thread; a failed or empty
            // response changes nothing.
            if (currentItem?.sources.isNullOrEmpty()) {
                individualVideoActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                    val response: Response<JWPlaylistResponse>? = async {
                        currentItem?.mediaid?.let {
                            individualVideoActivityViewModel.fetchPlaylistForSource(it)
                        }
                    }.await()

                    val playlist = response?.body()?.playlist?.firstOrNull()

                    withContext(Dispatchers.Main) {
                        playlist?.sources?.let { changeMedia(it) }
                    }
                }
            } else {
                val source = peopleAlsoWatchedData?.get(count + 1)?.sources
                if (source != null) {
                    changeMedia(source)
                }
            }
            // The description updates at once, before any fetched sources arrive.
            populateDataInUI()

            count++
        } else {
            count = 1
        }

    }

    /**
     * Stops the player, then sets up each HLS .m3u8 source with the ad schedule and plays it; with
     * several matches the last setup wins. It is only called for online items, so ads are always
     * attached.
     */
    internal fun changeMedia(source: List<Source>) {
        mPlayer?.stop()
        source.forEach { source ->
            if (source.type == "application/vnd.apple.mpegurl") {
                if (source.file!!.contains(".m3u8")) {
                    val playlistItem: PlaylistItem =
                        PlaylistItem.Builder().file(source.file.toString()).build()
                    val list: MutableList<PlaylistItem> = ArrayList()
                    list.add(playlistItem)
                    val playerConfig: PlayerConfig =
                        PlayerConfig.Builder().playlist(list).advertisingConfig(adConfig()).build()
                    mPlayer?.setup(playerConfig)
                    mPlayer?.play()
                }
            }
        }
    }


    /**
     * Builds a two-break schedule: a pre-roll at the start and a mid-roll at 50% of the content.
     * Each tag ends with a correlator taken from the current time, so every call produces fresh
     * tags.
     */
    private fun adConfig(): VastAdvertisingConfig {
        val scheduleList: MutableList<AdBreak?> = ArrayList()
        val preRoll: AdBreak? = AdBreak.Builder()
            .tag("https://pubads.g.doubleclick.net/gampad/ads?iu=/00000000/example/app/android_pre&description_url=https://preroll.example&tfcd=0&npa=0&sz=480x360&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=${System.currentTimeMillis()}")
            .offset("pre").build()
        val midRoll: AdBreak? = AdBreak.Builder()
            .tag("https://pubads.g.doubleclick.net/gampad/ads?iu=/00000000/example/app/android_mid&description_url=https://midroll.example&tfcd=0&npa=0&sz=480x360&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=${System.currentTimeMillis()}")
            .offset("50%").build()
        scheduleList.add(preRoll)
        scheduleList.add(midRoll)
        return VastAdvertisingConfig.Builder().schedule(scheduleList).build()
    }


    /**
     * Shown instead of the context menu whenever no token is stored.
     */
    private fun showAuthReminder() {
        val fragment = UniversalAuthReminderBottomSheet()
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * Shows the lock icon only for items that need authentication while the shared success flag is
     * false. A tap on the icon starts the authorization flow.
     */
    private fun isAdobePassSuccessUI() {
        if (currentItem?.requiresAuthentication == true && RevoltApplication.isAdobePassSuccess == false) {
            binding?.authIcon?.visibility = View.VISIBLE

            binding?.apply {
                authIcon.visibility = View.VISIBLE

                // Each tap shows progress and puts a new AccessEnabler on the application, when
                // the application object exists. It then sets the delegate that routes callbacks
                // to handler and calls setRequestor; the reply arrives as op code 0 in
                // handleSetRequestor.
                authIcon.setOnClickListener {
                    progressBar.visibility = View.VISIBLE

                    val revoltApp = RevoltApplication.revoltApp
                    if (revoltApp != null) {
                        revoltApp.setAccessEnabler(AccessEnabler.Factory.getInstance(
                            this@IndividualVideoActivity,
                            getString(R.string.sp_url_production),
                            getString(R.string.software_statement),
                            getString(R.string.redirect_uri)
                        ))
                    }

                    accessEnabler = RevoltApplication.revoltApp?.getAccessEnablerInstance()

                    AccessEnabler.setDelegate(delegate)

                    val resources: ArrayList<String> = arrayListOf()
                    resources.add(getString(R.string.sp_url_production))

                    accessEnabler?.setRequestor("YOUR_REQUESTOR_ID", resources)
                }
            }
        }
    }

    /**
     * Prefers the item's own runtime text. Otherwise it formats the duration in seconds with
     * formatSeconds, but only when the duration is above 1; a duration of 0, 1 or none leaves the
     * label as it was.
     */
    private fun episodeTrt() {
        val episodeTrt = currentItem?.episodeTrt
        if (!episodeTrt.isNullOrBlank()) {
            binding?.videoDescriptionContainer?.episodeTrt?.text = episodeTrt
        } else {
            val duration = currentItem?.duration
            if (duration != null && duration > 1) {
                binding?.videoDescriptionContainer?.episodeTrt?.text = HelperFunctions.formatSeconds(duration.toInt())
            }
        }
    }

    /**
     * Example: "1a2b3c" becomes "#1a2b3c" and passes the check, while "#fff" or "12345" fail it
     * and use the default colour. Eight digits are also accepted, and parseColor reads them as
     * alpha plus RGB.
     */
    private fun setBackgroundColor() {
        val hexCode1 = currentItem?.appSeriesDetailHex1?.takeIf { it.isNotEmpty() }?.let {
            // If the string doesn't start with #, prepend it
            if (it.startsWith("#")) it else "#$it"
        }

        if (!hexCode1.isNullOrEmpty() && isValidHexColor(hexCode1)) {
            // Now you can safely call parseColor
            binding?.viewBg?.background = ColorDrawable(Color.parseColor(hexCode1))
        } else {
            // Fallback to a default color
            binding?.viewBg?.background = ColorDrawable(
                resources.getColor(R.color.default_ivs_bg_color, null)
            )
        }
    }

    // Helper function to validate hex color string format
    private fun isValidHexColor(color: String): Boolean {
        // Accepts # followed by exactly 6 or 8 hex digits.
        val hexPattern = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$".toRegex()
        return color.matches(hexPattern)
    }


    /**
     * Fills the description area from currentItem, which must be non-null because of the !! in the
     * menu click and the season lookup. It also refreshes the lock icon, so calling it after a
     * switch updates the gate for the new item.
     */
    private fun populateDataInUI() {
        isAdobePassSuccessUI()
        // A missing series title shows "Others".
        binding?.videoDescriptionContainer?.titleTv?.text = currentItem?.seriesTitle ?: "Others"
        binding?.videoDescriptionContainer?.seasonTextView?.text = currentItem?.title

        // The dot before the year is hidden when there is no premiere; nothing here shows it again
        // if a later item has one.
        if (currentItem?.seriesPremiere.isNullOrEmpty()) {
            binding?.videoDescriptionContainer?.yearDotIv?.visibility = View.GONE
        }
        binding?.videoDescriptionContainer?.yearTextView?.text = currentItem?.seriesPremiere

        val desc = currentItem?.description ?: "No description available!"
        HelperFunctions.addReadMore(
            null, desc, binding?.videoDescriptionContainer?.descriptionTextView!!, 3, currentItem
        )

        val imageList: MutableList<String> = ArrayList()
        currentItem?.image?.let { imageList.add(it) }

        setBackgroundColor()

        if (currentItem?.rating.isNullOrEmpty()) {
            binding?.videoDescriptionContainer?.tvRating?.text = "Unrated"
        } else {
            binding?.videoDescriptionContainer?.tvRating?.text = currentItem?.rating
        }

        // Display EpisodeTrt or duration if episodeTrt is null or empty
        episodeTrt()


        // The menu opens the context actions for currentItem only when a token is stored;
        // otherwise the auth reminder sheet appears.
        binding!!.videoDescriptionContainer!!.moreIv.setOnClickListener {
            if (authHelper.isTokenPresent()) {
                UniversalContextActionsFragment.getInstance(currentItem!!, "")
                    .show(supportFragmentManager, UniversalContextActionsFragment::class.java.simpleName)
            } else {
                showAuthReminder()
            }
        }

        // The season lookup runs off the main thread, and handleSeasonsList posts its result back
        // to the UI.
        lifecycleScope.launch(Dispatchers.IO) {
            getSeasonCount(currentItem!!)
        }

        // Hides the description spinner on success or failure. Returning false lets Glide still
        // put the image or its error into the view.
        val imageListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
            ): Boolean {
                binding?.videoDescriptionContainer?.progressBar?.visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                binding?.videoDescriptionContainer?.progressBar?.visibility = View.GONE
                return false
            }
        }

        Glide.with(this).load(currentItem?.image).addListener(imageListener)
            .into(binding!!.videoDescriptionContainer!!.titleImage)
    }

    /**
     * Offline version of populateDataInUI. It hides the menu and the related heading, loads the
     * stored row for currentItemMediaId on the main dispatcher, and fills the same views from it.
     * The query must return at least one row with a pubdate, because of the [0] and the !!.
     */
    private fun populateOfflineDataInUI() {

        binding?.videoDescriptionContainer?.moreIv?.visibility = View.GONE
        binding?.alsoWatchTv?.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.Main) {
            val data: MediaDataEntity? =
                currentItemMediaId?.let { revoltDB1.getRevoltDAO().getMediaDataById(it)[0] }

            binding?.videoDescriptionContainer?.titleTv?.text = data?.seriesTitle ?: "Others"
            binding?.videoDescriptionContainer?.seasonTextView?.text = data?.title
            binding?.videoDescriptionContainer?.yearTextView?.let {
                it.text = HelperFunctions.convertUnixTimestampToYear(data?.pubdate!!)
            }

            HelperFunctions.addReadMore(
                null,
                data?.description ?: "No description available!",
                binding?.videoDescriptionContainer?.descriptionTextView!!,
                3
            )

            // Both screen containers get the gradient background in place of the series colour
            // used online.
            binding?.individualVideoScreen?.background =
                ContextCompat.getDrawable(this@IndividualVideoActivity, R.drawable.app_gradient)
            binding?.individualVideoScreenMain?.background =
                ContextCompat.getDrawable(this@IndividualVideoActivity, R.drawable.app_gradient)

            if (data?.rating.isNullOrEmpty()) {
                binding?.videoDescriptionContainer?.tvRating?.text = "Unrated"
            } else {
                binding?.videoDescriptionContainer?.tvRating?.text = data?.rating
            }

            val episodeTrt = data?.episodeTrt
            if (!episodeTrt.isNullOrBlank()) {
                binding?.videoDescriptionContainer?.episodeTrt?.text = episodeTrt
            } else {
                // data must be non-null here because of the !!; the duration rule matches
                // episodeTrt.
                val duration = data!!.duration
                if (duration != null && duration > 1) {
                    binding?.videoDescriptionContainer?.episodeTrt?.text = HelperFunctions.formatSeconds(duration.toInt())
                }
            }

            // Sets the menu click again, though the menu button stays hidden for downloads.
            binding!!.videoDescriptionContainer!!.moreIv.setOnClickListener {
                if (authHelper.isTokenPresent()) {
                    UniversalContextActionsFragment.getInstance(currentItem!!, "")
                        .show(supportFragmentManager, UniversalContextActionsFragment::class.java.simpleName)
                } else {
                    showAuthReminder()
                }
            }

            // Example: a count of 1 gives the singular string, while 0, 3 or a missing count give
            // the plural, with null passed as the format argument.
            binding?.videoDescriptionContainer?.noOfSeasonsTv?.text =
                if (data?.seasonsCount == null || data.seasonsCount != 1) {
                    getString(R.string.season_plural, data?.seasonsCount)

                } else {
                    getString(R.string.season_singular, data?.seasonsCount)
                }


            val imageListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding?.videoDescriptionContainer?.progressBar?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding?.videoDescriptionContainer?.progressBar?.visibility = View.GONE
                    return false
                }
            }

            // The title image comes from the locally stored image path.
            Glide.with(this@IndividualVideoActivity).load(downloadImagePath).addListener(imageListener)
                .into(binding!!.videoDescriptionContainer!!.titleImage)
        }
    }


    /**
     * Season ids come from the item's first playlist entry; a failed fetch or an empty playlist
     * leaves the label as it is. If there are none and the item has a series title, all seasons
     * are fetched. Each series whose title is contained in this item's series title, ignoring
     * case, replaces the list and updates the label, so with several matches the last one wins.
     */
    private suspend fun getSeasonCount(currentItem: Playlist) {
        // The item must carry a media id because of the !!.
        val result =
            individualVideoActivityViewModel.fetchMediaItem(
                currentItem.mediaid!!
            )

        val playlist = result?.getAsJsonArray("playlist")?.firstOrNull()?.asJsonObject ?: return

        seasonsIDList = HelperFunctions.makeSeasonIDList(playlist)

        if (seasonsIDList.isEmpty() && !currentItem.seriesTitle.isNullOrEmpty()) {
            // The all-seasons fetch switches to IO, the same dispatcher the caller in
            // populateDataInUI already uses.
            val seasonResult = withContext(Dispatchers.IO) {
                individualVideoActivityViewModel.fetchSeasonResult()

            }
            val playlistArray = seasonResult?.getAsJsonArray("playlist")

            // Entries without a seriesTitle are skipped.
            playlistArray?.forEach { element ->
                val jsonObject = element.asJsonObject
                if (jsonObject.has("seriesTitle")) {
                    val seriesTitle = jsonObject.get("seriesTitle").asString
                    // Example: an item series title "Show A Season 2" matches an entry titled
                    // "show a", because the entry title only has to appear inside the item's title
                    // after lowercasing.
                    if ("${currentItem.seriesTitle}".lowercase(Locale.ROOT)
                            .contains(seriesTitle.lowercase(Locale.ROOT))
                    ) {
                        seasonsIDList = HelperFunctions.makeSeasonIDList(jsonObject)
                        handleSeasonsList()
                    }
                }
            }
        } else {
            handleSeasonsList()
        }
    }

    /**
     * Runs on the UI thread because getSeasonCount calls it from background coroutines. Example: 1
     * id gives the singular string, and 0 or 4 give the plural.
     */
    private fun handleSeasonsList() {
        runOnUiThread {
            val seasons: Int = seasonsIDList.size
            binding?.videoDescriptionContainer?.noOfSeasonsTv?.text = if (seasons == 1) {
                getString(R.string.season_singular, seasons)
            } else {
                getString(R.string.season_plural, seasons)
            }
        }
    }


    /**
     * Builds the related list with a vertical layout. The adapter is set even when it is null,
     * which clears any previous one.
     */
    private fun populatePeopleAlsoWatched() {
        binding?.alsoWatchRecyclerView?.layoutManager = LinearLayoutManager(this)
        if (!peopleAlsoWatchedData.isNullOrEmpty()) {
            peopleAlsoWatchAdapter = peopleAlsoWatchedData?.let {
                PeopleAlsoWatchAdapter(
                    data = it, listener = object : Listener {
                        // The menu for a related item uses the same token check as the main menu.
                        override fun onMoreClicked(position: Int) {
                            val item = peopleAlsoWatchedData!![position]
                            if (authHelper.isTokenPresent()) {
                                UniversalContextActionsFragment.getInstance(item, "")
                                    .show(
                                        supportFragmentManager,
                                        UniversalContextActionsFragment::class.java.simpleName
                                    )
                            } else {
                                showAuthReminder()
                            }
                        }

                        // currentItem is replaced before the online check, so the offline branch
                        // also carries the tapped item.
                        override fun onClick(position: Int) {
                            currentItem = peopleAlsoWatchedData!![position]

                            val isOnline = networkTracker.isOnline

                            if (isOnline) {
                                // Playable path: setupJwPlayer rebuilds the player from
                                // currentItem in a coroutine. Meanwhile changeMedia runs at once
                                // on the existing player, using the item's sources or, when it has
                                // none, sources fetched for its media id.
                                if (currentItem?.requiresAuthentication != true || RevoltApplication.isAdobePassSuccess == true) {
                                    setupJwPlayer()

                                    binding?.JWPlayView?.visibility = View.VISIBLE
                                    binding?.thumbnailImage?.visibility = View.GONE
                                    binding?.authIcon?.visibility = View.GONE

                                    val source = currentItem?.sources
                                    if (source.isNullOrEmpty()) {
                                        individualVideoActivityViewModel.viewModelScope.launch(Dispatchers.IO) {
                                            val response: Response<JWPlaylistResponse>? =
                                                peopleAlsoWatchedData?.get(position)?.mediaid?.let { mediaId ->
                                                    individualVideoActivityViewModel.fetchPlaylistForSource(mediaId)
                                                }
                                            val sources = response?.body()?.playlist?.firstOrNull()?.sources
                                            withContext(Dispatchers.Main) {
                                                sources?.let { newSources -> changeMedia(newSources) }
                                            }
                                        }
                                    } else {
                                        // This branch is reached only when the tapped item has
                                        // sources.
                                        changeMedia(peopleAlsoWatchedData!![position].sources!!)
                                    }

                                    peopleAlsoWatchedData?.get(position)?.let {
                                        RevoltAnalyticsManager.sendListVideoTapAnalyticsData(
                                            context = this@IndividualVideoActivity,
                                            screenName = "Individual Video Screen",
                                            selectedPlaylist = it,
                                            sectionTitle = "People Also Watched",
                                        )
                                    }
                                } else {
                                    // Gated path: playback stops and the tapped item's thumbnail
                                    // shows, and populateDataInUI below then shows its lock icon.
                                    // The analytics event marks the item as needing
                                    // authentication.
                                    mPlayer?.stop()
                                    binding?.thumbnailImage?.visibility = View.VISIBLE
                                    binding?.progressBarThumbnail?.visibility = View.VISIBLE
                                    binding?.thumbnailImage?.let {
                                        Glide.with(this@IndividualVideoActivity)
                                            .load(currentItem?.image)
                                            .addListener(
                                                object : RequestListener<Drawable> {
                                                    override fun onLoadFailed(
                                                        e: GlideException?,
                                                        model: Any?,
                                                        target: Target<Drawable?>,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        binding?.progressBarThumbnail?.visibility = View.GONE
                                                        return false
                                                    }

                                                    override fun onResourceReady(
                                                        resource: Drawable,
                                                        model: Any,
                                                        target: Target<Drawable?>?,
                                                        dataSource: DataSource,
                                                        isFirstResource: Boolean
                                                    ): Boolean {
                                                        binding?.progressBarThumbnail?.visibility = View.GONE
                                                        return false
                                                    }
                                                }
                                            )
                                            .into(it)
                                    }

                                    peopleAlsoWatchedData?.get(position)?.let {
                                        RevoltAnalyticsManager.sendListVideoTapAnalyticsData(
                                            context = this@IndividualVideoActivity,
                                            screenName = "Individual Video Screen",
                                            selectedPlaylist = it,
                                            sectionTitle = "People Also Watched",
                                            needsAuthentication = "true",
                                        )
                                    }
                                }

                                // Both paths refresh the description and set count to the tapped
                                // position, so the next completion plays position + 1. The scroll
                                // view then returns to the top.
                                populateDataInUI()
                                count = position

                                binding?.videoNestedScrollView?.scrollTo(0, 0)

                            } else {
                                // Offline: the related list and tapped item are sent on the RxBus
                                // for the no-connection screen, which is then requested by class
                                // name.
                                val data = IndividualVideoPlayerRxEvent(
                                    parentPlaylist = peopleAlsoWatchedData,
                                    currentVideoPlaylistItem = currentItem
                                )
                                RxBus.sendDataForNoConnection(NoConnectionRxEvent(true))
                                RxBus.sendDataForIndividualVideo(data)
                                RxBus.sendEvent(ClassNameHelper.NoConnectionActivity)
                            }

                        }
                    })
            }
        }
        binding?.alsoWatchRecyclerView?.adapter = peopleAlsoWatchAdapter
    }

    /**
     * Outside picture-in-picture, fullscreen follows orientation: landscape enters it and portrait
     * leaves it. Each change to portrait or landscape is also logged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mPlayer != null && !mPlayer!!.isInPictureInPictureMode) {
            mPlayer!!.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE,
                true
            )

        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this,
                    ctaName = "Exit Fullscreen",
                    selectedPlaylist = item,
                    screenOrientation = "Portrait"
                )
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this,
                    ctaName = "Fullscreen",
                    selectedPlaylist = item,
                    screenOrientation = "Landscape"
                )
            }
        }
    }

    /**
     * Back while fullscreen only leaves fullscreen and returns false; otherwise the default key
     * handling runs.
     */
    override fun onKeyDown(keycode: Int, e: KeyEvent): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK && mPlayer != null && mPlayer!!.fullscreen) {
            mPlayer!!.setFullscreen(false, true)
            return false
        }
        return super.onKeyDown(keycode, e)
    }

    /**
     * Logs only a user-initiated resume from a paused state.
     */
    override fun onPlay(event: PlayEvent?) {
        if (event != null && event.playReason == PlayReason.INTERACTION && event.oldState == PlayerState.PAUSED) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Play", selectedPlaylist = item
                )
            }
        }
    }

    /**
     * Logs only user pauses from playing, together with the player's position at that moment.
     */
    override fun onPause(event: PauseEvent?) {
        if (event != null && event.pauseReason == PauseReason.INTERACTION && event.oldState == PlayerState.PLAYING) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Pause", selectedPlaylist = item, duration = event.player?.position
                )
            }
        }
    }

    /**
     * Passes the change to the player first. This is the only place isInPiPMode changes, and it is
     * only ever set to true.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        mPlayer?.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)


        if (isInPictureInPictureMode) {
            isInPiPMode = true
        }

        if (isInPictureInPictureMode) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Popout View", selectedPlaylist = item
                )
            }
        }
    }

    /**
     * Compares the landing position with the position onSeek stored. Example: seeking from 120 to
     * 90 logs Rewind, and from 120 to 150 logs Forward. A stored position of exactly 0.0 always
     * logs Rewind, and a missing event counts as landing at 0.0.
     */
    override fun onSeeked(seekedEvent: SeekedEvent?) {
        val seekEventPosition = seekedEvent?.position ?: 0.0
        if (playerPosition > seekEventPosition || playerPosition == 0.0) {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    context = this,
                    ctaName = "Rewind",
                    screenName = "Individual Video Screen",
                    selectedPlaylist = item
                )
            }
        } else {
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    context = this,
                    ctaName = "Forward",
                    screenName = "Individual Video Screen",
                    selectedPlaylist = item
                )
            }
        }
    }

    /**
     * Stores the position at the start of the seek for onSeeked.
     */
    override fun onSeek(seekEvent: SeekEvent?) {
        seekEvent?.let { playerPosition = it.position }
    }

    /**
     * Logs the bundle's message string, which must be present because of the cast to String.
     */
    private fun handleMessage(bundle: Bundle) {
        val msg: String = bundle.getString("message") as String
        Log.d("MainActivity.LOG_TAG", msg)
    }

    /**
     * Status 1 means the requestor was set, so authentication is checked next. Status 0 ends the
     * flow, and any other value throws on the main thread.
     */
    private fun handleSetRequestor(bundle: Bundle) {
        val status: Int = bundle.getInt("status")
        when (status) {
            0 -> {}
            1 -> accessEnabler?.checkAuthentication()
            else -> throw RuntimeException("setRequestor(): Unknown status code.")
        }
    }

    /**
     * Status 0 means not authenticated: the progress bar hides and getAuthentication starts the
     * provider flow. Status 1 means authenticated: progress shows and authorization is requested.
     * Other values throw.
     */
    private fun handleSetAuthnStatus(bundle: Bundle) {
        val status: Int = bundle.getInt("status")
        val errCode: String? = bundle.getString("err_code")
        when (status) {
            0 -> {
                binding?.progressBar?.visibility = View.GONE
                accessEnabler?.getAuthentication()
            }

            1 -> {
                binding?.progressBar?.visibility = View.VISIBLE
                accessEnabler?.getAuthorization("YOUR_REQUESTOR_ID")
            }

            else -> throw RuntimeException("setAuthnStatus(): Unknown status code.")
        }
    }

    /**
     * A token that is null or only whitespace and control characters counts as failure and opens
     * the failure screen. A real token sets the shared success flag, refreshes the related list,
     * starts the player, and swaps the thumbnail and lock icon for the player view.
     */
    private fun handleSetToken(bundle: Bundle) {
        val resourceId: String? = bundle.getString("resource_id")
        val token: String? = bundle.getString("token")
        val errMsg: String? = if (token != null && token.trim { it <= ' ' }.isNotEmpty()) null else "empty token"

        if (errMsg == null) {
            binding?.progressBar?.visibility = View.GONE
            RevoltApplication.isAdobePassSuccess = true
            peopleAlsoWatchAdapter?.notifyDataSetChanged()
            setupJwPlayer()
            binding?.thumbnailImage?.visibility = View.GONE
            binding?.authIcon?.visibility = View.GONE
            binding?.JWPlayView?.visibility = View.VISIBLE
        } else {
            binding?.progressBar?.visibility = View.GONE
            startActivity(Intent(this@IndividualVideoActivity, AuthFailActivity::class.java))
        }
        // Only whether a token arrived is logged, not the token itself.
        Log.d("MainActivity.LOG_TAG", "Token received: ${errMsg == null}")
    }

    private fun handleSetTokenRequestFailed(bundle: Bundle) {
        val resourceId: String? = bundle.getString("resource_id")
        val errCode: String? = bundle.getString("err_code")
        val errDesc: String? = bundle.getString("err_description")
    }


    /**
     * Shows the selected provider id, or "None", in a dialog.
     */
    private fun handleSelectedProvider(bundle: Bundle) {
        val mvpdId: String? = bundle.getString("mvpd_id")
        alertDialog("Selected MVPD", mvpdId ?: "None")
    }

    /**
     * Opens the provider picker with the bundle's data; when createIntent returns null, no picker
     * opens.
     */
    private fun handleDisplayProviderDialog(bundle: Bundle) {
        handleMessage(bundle)
        val intent = TVProviderActivity.createIntent(this, bundle)
        if (intent != null) {
            startForTVProviderActivity.launch(intent)
        }
    }

    /**
     * The URL must be present. A URL containing /authenticate/saml after its first character opens
     * the login screen through startForResult; one containing /logout loads in an off-screen
     * WebView behind a progress dialog. Any other URL is only logged.
     */
    private fun handleNavigateToUrl(bundle: Bundle) {
        handleMessage(bundle)
        Log.d("MVPDBundle:", bundle.toString())
        val urlMsg: String? = bundle.getString("url")
        if (urlMsg!!.indexOf("/authenticate/saml") > 0) {
            val intent: Intent = MvpdLoginActivity.createIntent(this, urlMsg)
            startForResult.launch(intent)
        } else if (urlMsg.indexOf("/logout") > 0) {
            spWorkSpinWheel = ProgressDialog.show(
                this,
                "",
                "Talking to backend server...",
                true
            )
            logoutWebView = createLogoutWebView()
            logoutWebView!!.loadUrl(urlMsg)
        }
    }

    /**
     * Event data is read by position. Example for type 2: index 0 is the MVPD id, then 1, 2 and 3
     * are device type, client type and OS, so the list needs at least four entries. Type 0 uses
     * five leading entries before the shared three, type 1 uses six and type 3 one; an unknown
     * type throws.
     */
    private fun handleSendTrackingData(bundle: Bundle) {
        val eventType: Int = bundle.getInt("event_type")
        val eventDataArray: ArrayList<String>? = bundle.getStringArrayList("event_data")
        var dataMsg = ""
        var i = 0 // index into eventDataArray

        when (eventType) {
            0 -> {
                val input: String = eventDataArray?.get(i).toString()
                Log.d("Authentication:1", input)
                Log.d(
                    "authentication:data",
                    eventDataArray?.get(i).toString()
                )
                dataMsg += """
                    
                                    SUCCESSFUL: ${(if (eventDataArray!![i] != "true") "NO" else "YES")}
                                                             
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    MVPD ID: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    GUID: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    CACHED: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    REGCODE: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
            }

            // Type 1 is the authorization result. "true" sets the shared success flag and anything
            // else opens the failure screen; both cases refresh the related list.
            1 -> {
                if (eventDataArray?.get(i) == "true") {
                    binding?.progressBar?.visibility = View.GONE
                    RevoltApplication.isAdobePassSuccess = true
                } else {

                    startActivity(Intent(this@IndividualVideoActivity, AuthFailActivity::class.java))
                }
                peopleAlsoWatchAdapter?.notifyDataSetChanged()
                dataMsg += """
                    
                                    SUCCESSFUL: ${(if (eventDataArray!![i] != "true") "NO" else "YES")}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    MVPD ID: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    GUID: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    CACHED: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    ERROR: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
                dataMsg += """
                    
                                    ERROR DETAILS: ${eventDataArray[i]}                                
                                    """.trimIndent()
                i++
            }

            2 -> {
                dataMsg += """
                    
                                    MVPD ID: ${eventDataArray!![i]}                                
                                    """.trimIndent()
                i++
            }

            3 -> {
                dataMsg += """
                    
                                    SUCCESSFUL: ${(if (eventDataArray!![i] != "true") "NO" else "YES")}
                                    
                                    
                                    """.trimIndent()
                i++
            }

            else -> throw RuntimeException("setTrackingData(): Unknown event type.")
        }
        dataMsg += """
            
                        DEVICE TYPE: ${eventDataArray!![i]}
                        
                        
                        """.trimIndent()
        i++
        dataMsg += """
            
                        CLIENT TYPE: ${eventDataArray[i]}
                        
                        
                        """.trimIndent()
        i++
        dataMsg += """
            
                        OS: ${eventDataArray[i]}
                        
                        
                        """.trimIndent()
    }

    /**
     * The key must be present. Key 0 shows the authentication token lifetime, 1 the authorization
     * token lifetime, 2 the device id, and 3 a user metadata value with its encryption flag; other
     * keys throw. The result ends in a dialog, with "None" wherever a value is missing.
     */
    private fun handleSetMetadataStatus(bundle: Bundle) {

        val key = bundle.getSerializable("key") as MetadataKey?
        val status = bundle.getSerializable("result") as MetadataStatus?
        var title = "None"
        var msg = "None"

        when (key!!.key) {
            3 -> {
                title = "User Metadata"
                val userMetadataName: String? = key.getArgument("user_metadata_name")
                var isEncrypted = false
                var userMetadataValue: Any? = null

                if (status?.userMetadataResult != null) {
                    isEncrypted = status.isEncrypted
                    userMetadataValue = status.userMetadataResult
                }

                msg = """
                    Key: ${userMetadataName ?: "None"}
                    Encrypted: ${if (isEncrypted) "YES" else "NO"}
                    Value: ${userMetadataValue ?: "None"}
                    """.trimIndent()

                Log.d("MainActivity.LOG_TAG", "getUserMetadata:\n$msg")
            }

            0 -> {
                title = "AuthN token TTL"
                msg = status?.simpleResult ?: "None"
            }

            1 -> {
                title = "AuthZ token TTL"
                val resourceId: String? = key.getArgument("resource_id")
                val resourceIdExpiration: String? = status?.simpleResult ?: "None"
                msg = "For resource: $resourceId\n\n$resourceIdExpiration"
            }

            2 -> {
                title = "Device ID"
                val simpleResult: String = status?.simpleResult ?: "None"
                // An empty device id keeps the "None" text.
                if ("" != simpleResult) {
                    msg = simpleResult
                }
            }

            else -> throw RuntimeException("setRequestor(): Unknown status code.")
        }

        alertDialog(title, msg)
    }

    /**
     * The list must be present. An empty list shows "None"; otherwise each resource gets its own
     * line.
     */
    private fun handlePreauthorizedResources(bundle: Bundle) {
        val resourceIdArray: ArrayList<String>? = bundle.getStringArrayList("resources")
        val resourceIDStrings = if (resourceIdArray!!.size == 0) "None" else Utils.joinStrings(resourceIdArray, "\n")
        alertDialog("Preauthorized resources", resourceIDStrings)
    }

    private fun handleAdvancedStatus(bundle: Bundle) {
        val errorId: String? = bundle.getString("id")
        val level: String? = bundle.getString("level")
        val message: String? = bundle.getString("message")
        val resource: String? = bundle.getString("resource")
        var dataMsg: String = """
            errorId: $errorId
            level: $level
            message: $message
            """.trimIndent()
        if (resource != null) {
            dataMsg += "\n resource: $resource"
        }
    }

    /**
     * The OK button only dismisses the dialog. The window is sized to 600 by 800 pixels after
     * show, once the dialog has a window.
     */
    fun alertDialog(title: String?, message: String?) {
        val alertDialog: AlertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "OK"
        ) { dialog: DialogInterface?, which: Int -> }
        alertDialog.show()
        val window = alertDialog.window
        window!!.setLayout(600, 800)
    }

    /**
     * A page URL that starts with adobepass is taken as the end of logout: the progress dialog
     * closes and a success dialog appears. Errors and page starts are only logged.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            Log.d("MainActivity.LOG_TAG", description)
            Log.d("MainActivity.LOG_TAG", failingUrl)
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Log.d("MainActivity.LOG_TAG", "Page started: $url")
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            Log.d("MainActivity.LOG_TAG", "Page loaded: $url")
            if (url.startsWith("adobepass")) {
                spWorkSpinWheel?.dismiss()
                alertDialog("Logout", "SUCCESS")
            }
            super.onPageFinished(view, url)
        }
    }

    /**
     * The WebView runs JavaScript, may open windows, and is never added to the layout, so the
     * logout page loads without being shown.
     */
    private fun createLogoutWebView(): WebView {
        val webView = WebView(this)
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webView.webViewClient = webViewClient
        return webView
    }

    /**
     * Track 1 counts as captions on and track 0 as off. Any other track index leaves the icon
     * unchanged and logs nothing.
     */
    override fun onCaptionsChanged(captionsChangedEvent: CaptionsChangedEvent?) {
        if (captionsChangedEvent?.currentTrack == 1) {
            captionsImageView.setImageResource(R.drawable.ic_jw_captions_active)
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Captions On", selectedPlaylist = item
                )
            }
        } else if (captionsChangedEvent?.currentTrack == 0) {
            captionsImageView.setImageResource(R.drawable.ic_jw_captions)
            currentItem?.let { item ->
                RevoltAnalyticsManager.sendVideoPlayerControlEvent(
                    context = this, ctaName = "Captions Off", selectedPlaylist = item
                )
            }
        }
    }

    /**
     * Registered for fullscreen events but does nothing; onConfigurationChanged and onKeyDown
     * drive fullscreen instead.
     */
    override fun onFullscreen(fsEvent: FullscreenEvent) {}

    override fun onNetworkStatusChanged(isOnline: Boolean) {
    }
}
