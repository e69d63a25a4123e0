/*
 * Shows a live channel: a JW Player view playing one HLS stream, a metadata panel for the
 * programme airing now, and a 24-hour schedule grid measured in 15-minute slots. When the view
 * model's fast-channel response succeeds, setupJwPlayer builds a tagged stream URL into a one-item
 * PlayerConfig. That config is kept and applied again whenever playback must jump back to the live
 * edge. Schedule entries from getLiveData are filtered to the next 24 hours and paired by index
 * with row heights in dynamicHeight. A main-thread timer rolls the time column and recomputes
 * heights every 15 minutes, while play, pause and captions events drive the live indicator, a
 * ten-minute return-to-live timer and analytics.
 */
package com.garrovan.streaming.ibg.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.PauseReason
import com.jwplayer.pub.api.PlayReason
import com.jwplayer.pub.api.PlayerState
import com.jwplayer.pub.api.UiGroup
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.CaptionsChangedEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.license.LicenseUtil
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jwplayer.pub.ui.viewmodels.ControlbarViewModel
import com.jwplayer.pub.view.JWPlayerView
import com.jwplayer.ui.views.SideSeekView
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.adapter.ScheduleContentAdapter
import com.garrovan.streaming.ibg.adapter.ScheduleTimeAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.Schedule
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.retrofit.NetworkResponse
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.jwExtentions.KeepScreenOnHandler
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentFastChannelsBinding
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Hosts the player and the schedule, and is its own JW Player listener for play, pause and
 * captions-change events. These listeners are registered in setupJwPlayer and removed in
 * cleanUpJWPlayer.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class FastChannelsFragment : Fragment(),
    VideoPlayerEvents,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCaptionsChangedListener {

    /**
     * Scoped to the host activity, so a stream URL fetched earlier outlives this fragment, and
     * onViewCreated then skips the config request.
     */
    private val viewmodel: MainViewModel by activityViewModels()
    private lateinit var binding: FragmentFastChannelsBinding
    /**
     * Taken from the view in onViewCreated, replaced by the async player in setupJwPlayer, and set
     * to null in cleanUpJWPlayer. Every use goes through ?., so calls after teardown do nothing.
     */
    private var mPlayer: JWPlayer? = null
    private var mPlayerView: JWPlayerView? = null
    private var fastChannelData = mutableListOf<Schedule>()
    /**
     * Parallel to dynamicHeight: entry i here is drawn with height dynamicHeight[i] slots, so both
     * lists must gain and lose items together.
     */
    private lateinit var scheduleList: MutableList<Schedule>
    private lateinit var scheduleContentAdapter: ScheduleContentAdapter
    private lateinit var scheduleTimeAdapter: ScheduleTimeAdapter
    private lateinit var currentSystemTime: String
    private lateinit var currentSystemDateTime: ZonedDateTime
    private lateinit var showStartDateTime: ZonedDateTime
    private lateinit var showEndDateTime: ZonedDateTime
    private lateinit var dateTimeFormatter: DateTimeFormatter
    private lateinit var timeSlots: MutableList<String>
    /**
     * Scratch slot count shared by setupMetadataUI and calculateTimeDifference. It is set to a
     * show's length in 15-minute slots, then put back to 0 after each height is added on most
     * branches.
     */
    private var totalMinutesDiff: Int = 0
    /**
     * Row heights in 15-minute units for scheduleList. It is replaced by a new list in
     * setupMetadataUI and calculateTimeDifference, and decremented in place by the refresh timer.
     */
    private var dynamicHeight = mutableListOf<Int>()
    private var mCastContext: CastContext? = null
    private lateinit var captionsImageView: ImageView
    /**
     * Season total gathered by getSeasonCount for the current title. getSeasonCount only adds to
     * it, so configureUI sets it back to 0 after reading it.
     */
    private var seasonCount = 0
    /**
     * Catalogue entry for the current series. It is cleared before each lookup, so a title with no
     * match leaves the release-year views hidden.
     */
    private var playlistItem: Playlist? = null
    private lateinit var controlBarLiveBtnHandler: RadioButton
    /**
     * True while playback is at the live edge. The pause handler clears it, and the return-to-live
     * paths set it again.
     */
    private var isChecked = true
    /**
     * Carries only the return-to-live runnable. It is kept apart from refreshHandler, so
     * cancelling it does not stop the schedule refresh.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Drives the 15-minute schedule refresh; onDestroyView clears every message on it.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    private var hlsUrl = ""
    private lateinit var closeBtn: ImageView
    private var isFullscreen: Boolean = false
    private lateinit var chromeCastBtn: ImageView
    /**
     * The schedule entry airing now, set by configureUI and passed to analytics. The isInitialized
     * checks skip events that fire before any entry has matched.
     */
    private lateinit var episodeItem: Schedule

    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    /**
     * Built in the player callback of setupJwPlayer. Calling setup with it again reloads the
     * stream, which is how the live button, the timer and onResume return to live.
     */
    private lateinit var playerConfig: PlayerConfig

    /**
     * Return-to-live action, posted by the pause handler with a ten-minute delay. It marks the
     * indicator live, reloads the stream config and then starts playback.
     */
    private val runnable = Runnable {
        isChecked = true
        handleLive(true)
        mPlayer?.setup(playerConfig)
        mPlayer?.play()
    }

    /**
     * Builds a tint whose checked and unchecked states share one color, so the color depends only
     * on the argument: the live color when true, white when false.
     */
    private fun getColorStateList(isChecked: Boolean): ColorStateList {
        val colorIfChecked: Int
        val colorIfUnchecked: Int

        if (isChecked) {
            colorIfChecked = R.color.jw_live_indicator_checked
            colorIfUnchecked = R.color.jw_live_indicator_checked
        } else {
            colorIfChecked = R.color.white
            colorIfUnchecked = R.color.white
        }

        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), colorIfChecked),
                ContextCompat.getColor(requireContext(), colorIfUnchecked)
            )
        )
    }

    companion object {
        private const val ARG_CHANNEL = "channel"

        /**
         * Stores the channel string in the fragment arguments under ARG_CHANNEL, so it comes back
         * with the arguments when the system recreates the fragment.
         */
        fun newInstance(channel: String): FastChannelsFragment {
            val fragment = FastChannelsFragment()
            val args = Bundle()
            args.putString(ARG_CHANNEL, channel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFastChannelsBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        // Injection runs here, before onViewCreated, because configureUI reaches
        // sharedPreferencesManager through getSeasonCount.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The license key is set before the player is taken from the view and configured.
        LicenseUtil().setLicenseKey(requireContext(), getString(R.string.jw_lic_key))
        mPlayerView = binding.JWPlayView
        mPlayer = mPlayerView?.player
        // The config is requested only when the shared view model holds no URL yet. The observer
        // below still receives whatever value the LiveData already holds, if any.
        if (viewmodel.fastChannelLiveURL == null) {
            viewmodel.updateProgressBar(true)
            viewmodel.fastChannelConfig()
        }
        // A success with a body starts the player with the HLS URL from the response settings. The
        // progress bar is hidden on any success, even one with an empty body, and loading and
        // error results are ignored.
        viewmodel.fastChannelLiveData.observe(viewLifecycleOwner) {
            when (val apiResponse = it) {
                is NetworkResponse.Loading -> {}
                is NetworkResponse.Success -> {
                    apiResponse.data?.body()?.let { response ->
                        this@FastChannelsFragment.hlsUrl = response.settings.hlsUrl
                        setupJwPlayer(response.settings.hlsUrl)
                    }
                    viewmodel.updateProgressBar(false)
                }

                else -> {}
            }
        }
        // Schedule times are parsed as ISO-8601 strings with an offset, so this must be set before
        // setupMetadataUI starts parsing.
        dateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        binding.fastChannelList.timeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The time column adapter holds this same list, and the refresh timer edits it in place
        // and notifies the adapter. It must therefore stay the list the adapter was given.
        timeSlots = HelperFunctions.generateTimeSlots().toMutableList()
        scheduleTimeAdapter = ScheduleTimeAdapter(timeSlots)
        binding.fastChannelList.timeRecyclerView.adapter = scheduleTimeAdapter
        binding.fastChannelList.detailsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // Order matters here. setupMetadataUI needs dateTimeFormatter and starts the observer that
        // creates scheduleContentAdapter. The refresh timer posted next uses that adapter only
        // after its initial delay.
        setupMetadataUI()
        scheduleRecyclerViewRefresh()
        // With only the scroll flag set, the top bar scrolls away with the content instead of
        // staying pinned.
        val toolbarLayoutParams = binding.constraint.layoutParams as AppBarLayout.LayoutParams
        toolbarLayoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        binding.constraint.layoutParams = toolbarLayoutParams
        binding.fastChannelList.schedule.movementMethod = ScrollingMovementMethod()
        // Touches on the schedule text are passed on to the enclosing NestedScrollView, and its
        // result becomes the listener's result.
        binding.fastChannelList.schedule.setOnTouchListener { _, event ->
            binding.fastChannelList.nestedScrollView.onTouchEvent(event)
        }
        // These views belong to the activity layout, found through requireActivity. The !! makes a
        // missing id fail here at once.
        captionsImageView = requireActivity().findViewById(R.id.controlbar_captions_btns)!!
        closeBtn = requireActivity().findViewById(R.id.jw_close_img)!!
        closeBtn.visibility = GONE
        handleOnBackPressed()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupJwPlayer(body: String) {
        KeepScreenOnHandler(mPlayer, requireActivity().window)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // A missing deviceID becomes the text "null" through Kotlin's toString on a nullable
        // value, and that text is sent as the did parameter.
        val deviceId = defaultSharedPreferences?.getString("deviceID", null).toString()
        mPlayerView?.getPlayerAsync(requireContext(), this@FastChannelsFragment) { player ->
            mPlayer = player
            // PiP is registered against the activity and its action bar. onDestroyView deregisters
            // it before the player reference is cleared.
            player?.registerActivityForPip(
                requireActivity(),
                (requireActivity() as MainActivity).supportActionBar
            )
            // The parameters are appended to the URL from the response, so any query it already
            // carries is kept.
            val baseUri = Uri.parse(body).buildUpon()
            baseUri.appendQueryParameter("app_bundle", "com.example.app")
                .appendQueryParameter("app_name", getString(R.string.revolt))
                .appendQueryParameter("app_store_url", getString(R.string.application_url))
                .appendQueryParameter("us_privacy", "1---")
                .appendQueryParameter("did", deviceId)
                .appendQueryParameter("dnt", "0")
                .appendQueryParameter("lmt", "0")
            val uri: Uri = baseUri.build()
            val item = PlaylistItem.Builder().file(uri.toString()).build()
            val playlist = ArrayList<PlaylistItem>()
            playlist.add(item)
            // A one-item playlist with autostart and no repeat. It is kept in playerConfig for
            // later reloads.
            playerConfig = PlayerConfig.Builder()
                .playlist(playlist)
                .autostart(true)
                .repeat(false)
                .build()
            mPlayer?.setup(playerConfig)
            mPlayer?.play()
            // The listeners are added only after setup, and cleanUpJWPlayer removes the same
            // three.
            mPlayer?.addListener(EventType.PLAY, this);
            mPlayer?.addListener(EventType.PAUSE, this);
            mPlayer?.addListener(EventType.CAPTIONS_CHANGED, this);
            mCastContext = CastContext.getSharedInstance()
        }
        requireActivity().findViewById<SideSeekView>(com.longtailvideo.jwplayer.R.id.container_side_seek_view)!!.visibility =
            GONE
        // The player's own live button is blanked in place with a transparent tint and no text.
        // The handler button below shows the live state and takes the clicks.
        val controlbarLiveButton: RadioButton = requireActivity().findViewById(R.id.controlbar_live_btn)!!
        val tintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.transparent),
                ContextCompat.getColor(requireContext(), R.color.transparent)
            )
        )
        controlbarLiveButton.buttonTintList = tintList
        controlbarLiveButton.text = ""
        controlBarLiveBtnHandler = requireActivity().findViewById(R.id.controlbar_live_btn_handler)!!
        handleLive(isChecked = true)
        // A click while live does nothing. A click after a user pause cancels the pending timer
        // and reloads the config, so playback restarts at the live edge.
        controlBarLiveBtnHandler.setOnClickListener {
            if (!isChecked) {
                isChecked = true
                handler.removeCallbacks(runnable)
                handleLive(true)
                mPlayer?.setup(playerConfig)
                mPlayer?.play()
            }
        }
        // The control bar view model reports whether the captions toggle should show, and the
        // activity's captions icon follows that state.
        val controlBarVm =
            mPlayer?.getViewModelForUiGroup(UiGroup.CONTROLBAR) as ControlbarViewModel
        controlBarVm.isClosedCaptionsToggleVisible.observe(viewLifecycleOwner) { captionsChange ->
            captionsImageView.visibility = if (captionsChange) View.VISIBLE else View.GONE
        }
        chromeCastBtn = requireActivity().findViewById(R.id.center_cast_img)!!
        // Logs a cast analytics event on press, then returns false so the touch is not consumed
        // and the cast button still handles it.
        chromeCastBtn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                        requireContext(),
                        "Chrome Cast",
                        episodeItem
                    )
                }
            }
            false
        }
        // The player's built-in captions button. The activity's captions icon forwards its clicks
        // to it.
        val captionJwBtn = mPlayerView?.controlsContainer?.controlbarView?.findViewById<ImageView>(
            com.longtailvideo.jwplayer.R.id.controlbar_captions_btn
        )
        captionsImageView.setOnClickListener {
            captionJwBtn?.performClick()
        }
        viewmodel.updateProgressBar(false)
    }

    /**
     * Forwards PiP changes to the player. It logs an analytics event when entering PiP; leaving
     * PiP logs nothing.
     */
    fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        mPlayer?.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                requireContext(),
                "Popout View",
                episodeItem
            )
        }
    }

    /**
     * Shows "LIVE" in the live color when true and "GO LIVE" in white when false. It needs
     * controlBarLiveBtnHandler, which setupJwPlayer assigns.
     */
    private fun handleLive(isChecked: Boolean) {
        controlBarLiveBtnHandler.buttonTintList = getColorStateList(isChecked)
        controlBarLiveBtnHandler.text = if (isChecked) "LIVE" else "GO LIVE"
    }

    /**
     * Resets the schedule lists, then observes getLiveData. Each emission rebuilds scheduleList
     * and dynamicHeight from entries that have not ended and start before the 24-hour horizon. It
     * then refreshes the metadata panel and installs a new content adapter.
     */
    private fun setupMetadataUI() {
        scheduleList = mutableListOf<Schedule>()
        dynamicHeight = mutableListOf()
        fastChannelData = mutableListOf<Schedule>()
        // Captured once here, so every later emission is measured against this same instant rather
        // than against the time it arrives.
        currentSystemTime = HelperFunctions.getCurrentSystemDateTime()

        viewmodel.getLiveData.observe(viewLifecycleOwner) {
            it?.let {
                scheduleList.clear()
                dynamicHeight.clear()
                it.schedules?.forEach { schedule ->
                    currentSystemDateTime = ZonedDateTime.parse(currentSystemTime, dateTimeFormatter)
                    showStartDateTime = ZonedDateTime.parse(schedule.startTime, dateTimeFormatter)
                    showEndDateTime = ZonedDateTime.parse(schedule.endTime, dateTimeFormatter)
                    val after24HrDateTime =
                        with(HelperFunctions) { currentSystemDateTime.plusHours(24).truncateToNearest15Minutes() }

                    // Keeps entries ending now or later. Of those, only the ones starting before
                    // the horizon get a height and a place in scheduleList.
                    if (showEndDateTime.isEqual(currentSystemDateTime) || showEndDateTime.isAfter(
                            currentSystemDateTime
                        )
                    ) {
                        if (showStartDateTime.isBefore(after24HrDateTime)) {
                            // Full length in slots: minutes divided by 15 as a Double, then
                            // rounded. A 60-minute show gives 4, and a 50-minute show gives 3.33,
                            // rounded to 3.
                            totalMinutesDiff = Math.round(getTotalMinutesDifference(
                                schedule.startTime,
                                schedule.endTime
                            ) / 15).toInt()
                            val startDateTime =
                                ZonedDateTime.parse(schedule.startTime, dateTimeFormatter)
                            when {
                                // The show is already running. If at least one whole slot has
                                // passed, the height is the full length minus the elapsed slots.
                                // For 10:00–11:00 at 10:20, 20 / 15 is 1 by integer division, so
                                // the height is 4 - 1 = 3.
                                startDateTime < currentSystemDateTime -> {
                                    val totalMinutes =
                                        Duration.between(startDateTime, currentSystemDateTime)
                                            .toMinutes()
                                    if (totalMinutes / 15 >= 1) {
                                        val differenceInMillis =
                                            (Duration.between(
                                                startDateTime,
                                                currentSystemDateTime
                                            )
                                                .toMinutes()) / 15
                                        dynamicHeight.add((totalMinutesDiff - differenceInMillis).toInt())
                                        totalMinutesDiff = 0
                                    } else {
                                        // Less than 15 minutes have passed, so the row keeps its
                                        // full length unless the show runs past the horizon.
                                        if (showStartDateTime < after24HrDateTime) {
                                            // A show crossing the horizon is cut to the slots
                                            // before it: starting 30 minutes before the horizon
                                            // gives 30 / 15 = 2.
                                            if (showEndDateTime > after24HrDateTime) {
                                                val minutes =
                                                    Duration.between(
                                                        showStartDateTime,
                                                        after24HrDateTime
                                                    )
                                                        .toMinutes()
                                                if (minutes / 15 >= 1) {
                                                    val differenceInMillis = Duration.between(
                                                        showStartDateTime,
                                                        after24HrDateTime
                                                    ).toMinutes() / 15
                                                    dynamicHeight.add(differenceInMillis.toInt())
                                                } else {
                                                    // A show under 8 minutes rounds to 0 slots (7 / 15 =
                                                    // 0.47, rounded to 0). It is raised to 1 here, so
                                                    // the row still has a visible height.
                                                    if (totalMinutesDiff == 0) {
                                                        totalMinutesDiff += 1
                                                    }
                                                    dynamicHeight.add(totalMinutesDiff)
                                                    totalMinutesDiff = 0
                                                }
                                            } else {
                                                if (totalMinutesDiff == 0) {
                                                    totalMinutesDiff += 1
                                                }
                                                dynamicHeight.add(totalMinutesDiff)
                                                totalMinutesDiff = 0
                                            }
                                        } else {
                                            if (totalMinutesDiff == 0) {
                                                totalMinutesDiff += 1
                                            }
                                            dynamicHeight.add(totalMinutesDiff)
                                            totalMinutesDiff = 0
                                        }
                                    }
                                }

                                else -> {
                                    // The show has not started yet, so the same horizon cut and
                                    // minimum of 1 apply, with no elapsed time taken off.
                                    if (showStartDateTime < after24HrDateTime) {
                                        if (showEndDateTime > after24HrDateTime) {
                                            val minutes =
                                                Duration.between(
                                                    showStartDateTime,
                                                    after24HrDateTime
                                                )
                                                    .toMinutes()
                                            if (minutes / 15 >= 1) {
                                                val differenceInMillis = Duration.between(
                                                    showStartDateTime,
                                                    after24HrDateTime
                                                ).toMinutes() / 15
                                                dynamicHeight.add(differenceInMillis.toInt())
                                            } else {
                                                if (totalMinutesDiff == 0) {
                                                    totalMinutesDiff += 1
                                                }
                                                dynamicHeight.add(totalMinutesDiff)
                                                totalMinutesDiff = 0
                                            }
                                        } else {
                                            if (totalMinutesDiff == 0) {
                                                totalMinutesDiff += 1
                                            }
                                            dynamicHeight.add(totalMinutesDiff)
                                            totalMinutesDiff = 0
                                        }
                                    } else {
                                        if (totalMinutesDiff == 0) {
                                            totalMinutesDiff += 1
                                        }
                                        dynamicHeight.add(totalMinutesDiff)
                                        totalMinutesDiff = 0
                                    }
                                }
                            }
                            // Added only after its height, which keeps the index pairing with
                            // dynamicHeight.
                            scheduleList.add(schedule)
                        }
                    }
                }
            }

            // Runs for every emission, null included. The metadata panel is refreshed, and a fresh
            // adapter receives both lists and the current time.
            configureUI()
            scheduleContentAdapter = ScheduleContentAdapter(requireContext())
            updateScheduleList(scheduleList, dynamicHeight)
            scheduleContentAdapter.setCurrentSystemTime(HelperFunctions.getCurrentSystemDateTime())
            scheduleContentAdapter.notifyDataSetChanged()
            binding.fastChannelList.detailsRecyclerView.adapter = scheduleContentAdapter
        }
    }

    /**
     * Recomputes dynamicHeight for the current time and is used by the 15-minute refresh. Entries
     * that have ended are first removed from scheduleList. Each entry reads the clock afresh. The
     * horizon here is exactly 24 hours ahead, without the 15-minute truncation used in
     * setupMetadataUI.
     */
    private fun calculateTimeDifference() {
        dynamicHeight = mutableListOf<Int>()
        val now = ZonedDateTime.parse(HelperFunctions.getCurrentSystemDateTime(), dateTimeFormatter)
        // Ended entries are dropped from the shared list itself, so the adapter loses them on its
        // next update.
        scheduleList.removeAll { ZonedDateTime.parse(it.endTime, dateTimeFormatter) < now }
        for (schedule in scheduleList) {
            val currentDateTime =
                ZonedDateTime.parse(HelperFunctions.getCurrentSystemDateTime(), dateTimeFormatter)
            val startDateTime = ZonedDateTime.parse(schedule.startTime, dateTimeFormatter)
            val endDateTime = ZonedDateTime.parse(schedule.endTime, dateTimeFormatter)
            val after24HrDateTime = currentDateTime.plusHours(24)
            // Heights follow the same rules as in setupMetadataUI: full length minus whole elapsed
            // slots for a running show, a cut at the horizon, and a minimum of 1.
            if (endDateTime >= currentDateTime) {
                if (startDateTime <= after24HrDateTime) {
                    totalMinutesDiff = Math.round(getTotalMinutesDifference(
                        schedule.startTime,
                        schedule.endTime
                    ) / 15).toInt()
                    val parsedDateTime =
                        ZonedDateTime.parse(schedule.startTime, dateTimeFormatter)

                    when {
                        parsedDateTime < currentDateTime -> {
                            val totalMinutes =
                                Duration.between(parsedDateTime, currentDateTime).toMinutes()
                            if (totalMinutes / 15 >= 1) {
                                val differenceInMillis =
                                    (Duration.between(parsedDateTime, currentDateTime)
                                        .toMinutes()) / 15
                                // Example: a 90-minute show (6 slots) that started 47 minutes ago
                                // gives 47 / 15 = 3, so the row is 6 - 3 = 3 slots high.
                                dynamicHeight.add((totalMinutesDiff - differenceInMillis).toInt())
                                totalMinutesDiff = 0
                            } else {
                                if (startDateTime < after24HrDateTime) {
                                    if (endDateTime > after24HrDateTime) {
                                        val minutes =
                                            Duration.between(
                                                startDateTime,
                                                after24HrDateTime
                                            ).toMinutes()
                                        if (minutes / 15 >= 1) {
                                            val differenceInMillis = (Duration.between(
                                                startDateTime,
                                                after24HrDateTime
                                            )
                                                .toMinutes()) / 15
                                            dynamicHeight.add(differenceInMillis.toInt())
                                        } else {
                                            if (totalMinutesDiff == 0) {
                                                totalMinutesDiff = 1
                                            }
                                            dynamicHeight.add(totalMinutesDiff)
                                            totalMinutesDiff = 0
                                        }
                                    } else {
                                        if (totalMinutesDiff == 0) {
                                            totalMinutesDiff = 1
                                        }
                                        dynamicHeight.add(totalMinutesDiff)
                                        totalMinutesDiff = 0
                                    }
                                } else {
                                    if (totalMinutesDiff == 0) {
                                        totalMinutesDiff = 1
                                    }
                                    dynamicHeight.add(totalMinutesDiff)
                                    totalMinutesDiff = 0
                                }
                            }
                        }

                        else -> {
                            if (startDateTime < after24HrDateTime) {
                                if (endDateTime > after24HrDateTime) {
                                    val minutes =
                                        Duration.between(
                                            startDateTime,
                                            after24HrDateTime
                                        ).toMinutes()
                                    if (minutes / 15 >= 1) {
                                        val differenceInMillis = (Duration.between(
                                            startDateTime,
                                            after24HrDateTime
                                        )
                                            .toMinutes()) / 15
                                        dynamicHeight.add(differenceInMillis.toInt())
                                    } else {
                                        if (totalMinutesDiff == 0) {
                                            totalMinutesDiff = 1
                                        }
                                        dynamicHeight.add(totalMinutesDiff)
                                        totalMinutesDiff = 0
                                    }
                                } else {
                                    if (totalMinutesDiff == 0) {
                                        totalMinutesDiff = 1
                                    }
                                    dynamicHeight.add(totalMinutesDiff)
                                    totalMinutesDiff = 0
                                }
                            } else {
                                if (totalMinutesDiff == 0) {
                                    totalMinutesDiff = 1
                                }
                                dynamicHeight.add(totalMinutesDiff)
                                totalMinutesDiff = 0
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun configureUI() {
        for (schedule in scheduleList) {
            val currentTime =
                ZonedDateTime.parse(HelperFunctions.getCurrentSystemDateTime(), dateTimeFormatter)
            val startTime = ZonedDateTime.parse(schedule.startTime, dateTimeFormatter)
            val endTime = ZonedDateTime.parse(schedule.endTime, dateTimeFormatter)
            val dateTimeRange = startTime..endTime
            if (dateTimeRange.contains(currentTime)) {
                // Sets episodeItem, which the analytics handlers need before they send anything.
                this.episodeItem = schedule
                binding.fastChannelMetadata.programTitleTv.text = getString(
                    R.string.program_title_format,
                    schedule.title,
                    schedule.seasonNumber,
                    schedule.episodeNumber,
                    schedule.episodeTitle
                )

                binding.fastChannelMetadata.programDescriptionTv.text =
                    schedule.longDescription
                binding.fastChannelMetadata.dotIvOne.visibility = GONE
                binding.fastChannelMetadata.releaseYearTv.visibility = GONE
                playlistItem = null
                // Fills playlistItem and adds to seasonCount from the cached catalogue. Both are
                // reset around this call so a previous title's values do not carry over.
                getSeasonCount(schedule.title)
                if (playlistItem != null) {
                    if (playlistItem?.let { it.pubdate } == null) {
                        binding.fastChannelMetadata.releaseYearTv.visibility = GONE
                        binding.fastChannelMetadata.dotIvOne.visibility = GONE
                    } else {
                        // The release year comes from the helper applied to pubdate; a null
                        // pubdate keeps both release views hidden.
                        binding.fastChannelMetadata.releaseYearTv.text =
                            playlistItem?.let { it.pubdate }
                                ?.let { HelperFunctions.convertUnixTimestampToYear(it) }
                        binding.fastChannelMetadata.releaseYearTv.visibility = View.VISIBLE
                        binding.fastChannelMetadata.dotIvOne.visibility = View.VISIBLE
                    }
                }

                if (seasonCount == 0) {
                    binding.fastChannelMetadata.seasonTv.visibility = GONE
                    binding.fastChannelMetadata.dotIvTwo.visibility = GONE
                } else {
                    binding.fastChannelMetadata.dotIvTwo.visibility = View.VISIBLE
                    binding.fastChannelMetadata.seasonTv.visibility = View.VISIBLE
                    // Exactly 1 uses the singular string, and any higher count uses the plural.
                    binding.fastChannelMetadata.seasonTv.text = if (seasonCount == 1) {
                        getString(
                            R.string.season_singular,
                            seasonCount
                        )
                    } else {
                        getString(R.string.season_plural, seasonCount)
                    }
                }
                // The duration is converted to Int and formatted by the helper. A null duration
                // sets null, which leaves the text empty.
                binding.fastChannelMetadata.durationTv.text =
                    schedule.duration?.let {
                        HelperFunctions.formatSeconds(
                            it.toInt()
                        )
                    }
                // first() throws on an empty list, so each current entry needs at least one
                // rating.
                binding.fastChannelMetadata.ratingTV.text = schedule.ratings.first().code
                // Reset so the next lookup counts from zero.
                seasonCount = 0
            }
        }
    }

    /**
     * Whole minutes between two ISO offset times. It returns a Double so the caller's / 15 keeps
     * the fraction for rounding.
     */
    private fun getTotalMinutesDifference(startTimeStr: String, stopTimeStr: String): Double {
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val startTime = ZonedDateTime.parse(startTimeStr, dateTimeFormatter)
        val stopTime = ZonedDateTime.parse(stopTimeStr, dateTimeFormatter)
        return Duration.between(startTime, stopTime).toMinutes().toDouble()
    }

    /**
     * Looks up a series by title, ignoring case, in the catalogue JSON cached by
     * sharedPreferencesManager. A typed parse first checks for any match. Only then is the raw
     * JSON walked: each matching element becomes playlistItem, and its keys containing PlayListId
     * in any case are counted into seasonCount. An element with two such keys adds 2. Several
     * matching elements each add their count, and the last one is kept. With no cached data or no
     * match, nothing changes.
     */
    private fun getSeasonCount(seriesTitle: String) {
        val data: JsonObject? = sharedPreferencesManager.getSeriesData()
        val gson = Gson()
        if (data != null) {
            val dataToList: JWPlaylistResponse =
                gson.fromJson(data, JWPlaylistResponse::class.java)

            val isMatchingSeriesTitle =
                dataToList.playlist?.any { playlist ->
                    playlist.seriesTitle?.lowercase() == seriesTitle.lowercase()
                } ?: false
            if (isMatchingSeriesTitle) {
                val data = gson.fromJson(data, JsonObject::class.java)
                val playListData = data.getAsJsonArray("playlist")
                for (i in playListData) {
                    val element = i.asJsonObject
                    // Elements without a seriesTitle key are skipped.
                    if (!element.has("seriesTitle")) continue
                    val seriesTitleFromJson = element["seriesTitle"].asString
                    if (seriesTitleFromJson.lowercase() == seriesTitle.lowercase()) {
                        playlistItem = gson.fromJson(element, Playlist::class.java)
                        for (key in element.entrySet()) {
                            if (key.key.contains("PlayListId", ignoreCase = true)) {
                                seasonCount += 1
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Back first leaves fullscreen. When not fullscreen, the callback disables itself and
     * re-dispatches, so the next handler performs the normal back action, and it stays disabled
     * afterwards. It is tied to viewLifecycleOwner, so it is removed together with the view.
     */
    private fun handleOnBackPressed() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isFullscreen = mPlayer?.fullscreen == true
                if (isFullscreen) {
                    mPlayer?.let {
                        it.setFullscreen(false, true)
                    }
                } else {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Landscape turns fullscreen on and portrait turns it off, except while in PiP. After that,
     * the orientation is reported to analytics.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPlayer?.let {
            if (!it.isInPictureInPictureMode) {
                it.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
            }
        }
        // Analytics need a current entry, so nothing is logged before configureUI has set one.
        if (!::episodeItem.isInitialized) return
        when {
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    requireContext(),
                    "Exit Fullscreen",
                    episodeItem,
                    screenOrientation = "Portrait"
                )
            }

            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    requireContext(),
                    "Fullscreen",
                    episodeItem,
                    screenOrientation = "Landscape"
                )
            }
        }
    }

    /**
     * Outside PiP, playback pauses with the fragment. In PiP it keeps playing, and the bottom bar
     * and page title are hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mPlayer?.isInPictureInPictureMode != true) {
            mPlayer?.pause()
        } else {
            (activity as? MainActivity)?.hideBottomBar()
            binding.pageTitle.visibility = GONE
        }
    }

    /**
     * Restores the bottom bar and title. A paused player is reloaded with playerConfig rather than
     * resumed, so playback restarts at the live edge. Only the indicator is updated here;
     * isChecked is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.showBottomBar()
        binding.pageTitle.visibility = VISIBLE
        if (mPlayer?.state == PlayerState.PAUSED) {
            mPlayer?.setup(playerConfig)
            mPlayer?.play()
            handleLive(true)
        }
    }

    /**
     * PiP is deregistered before cleanUpJWPlayer sets mPlayer to null. Both handlers are cleared
     * so no posted runnable touches the destroyed view or player.
     */
    override fun onDestroyView() {
        mPlayer?.deregisterActivityForPip()
        cleanUpJWPlayer()
        refreshHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    private fun updateScheduleList(
        newScheduleList: List<Schedule>,
        newHeightMultiple: List<Int>
    ) {
        scheduleContentAdapter.updateData(newScheduleList, newHeightMultiple)
    }

    /**
     * Schedules the grid refresh on the main thread: first after
     * HelperFunctions.calculateInitialDelay, then every 15 minutes (900,000 ms), until
     * onDestroyView clears refreshHandler.
     */
    private fun scheduleRecyclerViewRefresh() {
        val initialDelay = HelperFunctions.calculateInitialDelay()

        refreshHandler.postDelayed(object : Runnable {
            override fun run() {
                // Remove the first element from the list
                if (timeSlots.isNotEmpty()) {
                    // Rolls the time column forward by one slot: the first label is dropped, and
                    // the label after the current last one is appended.
                    timeSlots.removeAt(0)
                    scheduleTimeAdapter.notifyItemRemoved(0)
                    val nextTimeSlot = HelperFunctions.addTimeSlot(timeSlots.last())
                    timeSlots.add(nextTimeSlot)
                    scheduleTimeAdapter.notifyItemInserted(timeSlots.size - 1)
                    scheduleTimeAdapter.notifyItemRangeChanged(0, timeSlots.size)
                }
                if (scheduleList.isNotEmpty() && dynamicHeight.isNotEmpty()) {
                    // Shrinks the first row by one slot: a height h becomes (h * 54 - 54) / 54 = h
                    // - 1, so 3 becomes 2. At 0 the current show is over, so the metadata panel is
                    // refreshed and the row is removed from both lists together.
                    val subValue = dynamicHeight[0] * 54 - 54
                    dynamicHeight[0] = subValue / 54
                    if (dynamicHeight[0] == 0) {
                        configureUI()
                        scheduleList.removeAt(0)
                        dynamicHeight.removeAt(0)
                        scheduleContentAdapter.notifyItemRemoved(0)
                        scheduleContentAdapter.notifyItemRangeChanged(0, scheduleList.size)
                    } else {
                        scheduleContentAdapter.notifyItemChanged(0)
                    }
                }
                if (scheduleList.isNotEmpty()) {
                    // The heights are then recomputed from the clock, replacing the decremented
                    // list, and the adapter receives the new lists and the current time.
                    calculateTimeDifference()
                    updateScheduleList(scheduleList, dynamicHeight)
                    scheduleContentAdapter.setCurrentSystemTime(HelperFunctions.getCurrentSystemDateTime())
                    scheduleContentAdapter.notifyDataSetChanged()
                }
                // Post the runnable again after 15 minutes
                refreshHandler.postDelayed(this, 15 * 60 * 1000) // 15 minutes in milliseconds
            }
        }, initialDelay)
    }

    /**
     * Removes the three listeners added in setupJwPlayer, stops playback and drops the reference,
     * so later ?. calls on mPlayer do nothing.
     */
    private fun cleanUpJWPlayer() {
        mPlayer?.removeListener(EventType.PLAY, this)
        mPlayer?.removeListener(EventType.PAUSE, this)
        mPlayer?.removeListener(EventType.CAPTIONS_CHANGED, this)
        mPlayer?.stop()
        mPlayer = null
    }

    /**
     * Only a user pause from the playing state counts. It logs the position, switches the
     * indicator to GO LIVE and posts the return-to-live runnable after 60 * 10000 = 600,000 ms,
     * which is ten minutes.
     */
    override fun onPause(pauseEvent: PauseEvent?) {
        if (pauseEvent?.pauseReason == PauseReason.INTERACTION &&
            pauseEvent.oldState == PlayerState.PLAYING
        ) {
            val player = pauseEvent.player
            if (::episodeItem.isInitialized) {
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    requireContext(),
                    "Pause",
                    episodeItem,
                    duration = player?.position
                )
            }
            isChecked = false
            handleLive(isChecked)
            handler.postDelayed(runnable, 60 * 10000)
        }
    }

    /**
     * A user resume from paused logs Play and cancels the pending return-to-live. The indicator
     * stays on GO LIVE, since isChecked is not set here.
     */
    override fun onPlay(playEvent: PlayEvent?) {
        if (playEvent?.playReason == PlayReason.INTERACTION &&
            playEvent.oldState == PlayerState.PAUSED
        ) {
            if (::episodeItem.isInitialized) {
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    requireContext(),
                    "Play",
                    episodeItem
                )
            }
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * Ignored once the fragment is no longer added. Track 1 switches the activity's captions icon
     * to active and track 0 back to plain, each with an analytics event; other track indexes
     * change nothing.
     */
    override fun onCaptionsChanged(captionsChangedEvent: CaptionsChangedEvent?) {
        if (!isAdded) {
            return
        }
        val currentTrack = captionsChangedEvent?.currentTrack
        if (currentTrack == 1) {
            captionsImageView.setImageResource(R.drawable.ic_jw_captions_active)
            context?.let { context ->
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    context,
                    "Captions On",
                    episodeItem
                )
            }
        } else if (currentTrack == 0) {
            captionsImageView.setImageResource(R.drawable.ic_jw_captions)
            context?.let { context ->
                RevoltAnalyticsManager.sendVideoPlayerControlFastChannelEvent(
                    context,
                    "Captions Off",
                    episodeItem
                )
            }
        }
    }
}
