/*
 * Shows a series detail screen: it reads the current series item from the activity-shared
 * MainViewModel, fills the header (image, title, year, rating, tinted logo and background colors),
 * then loads seasons, extras and trailers into one RecyclerView that switches between an Episodes
 * tab and an Extras tab. Data arrives through view model calls launched on an IO dispatcher and
 * through LiveData observers, and view updates are moved back to the main thread with
 * runOnUiThread or withContext, often behind an isAdded check. The episode, extras and trailer
 * sets, the last season response and the tab flags are shared state that the play buttons read to
 * build an IndividualVideoPlayerRxEvent sent over RxBus. Injection must happen in onCreateView
 * before onViewCreated reads sharedPreferencesManager, and NetworkTracker is created in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.adapter.SeriesFilmSeasonDropdownAdapter
import com.garrovan.streaming.ibg.adapter.SeriesSeasonsAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.interfaces.BottomSheetDismissListener
import com.garrovan.streaming.ibg.models.IndividualVideoPlayerRxEvent
import com.garrovan.streaming.ibg.models.NoConnectionRxEvent
import com.garrovan.streaming.ibg.models.SeasonsIDList
import com.garrovan.streaming.ibg.models.api_models.DominantColorRequest
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentSeriesFilmBinding
import eightbitlab.com.blurview.BlurView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatcher parameter sets where network and database work is launched; it defaults to
 * Dispatchers.IO and lets callers supply another dispatcher.
 */
class SeriesFilmFragment(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Fragment(), BottomSheetDismissListener, NetworkTracker.NetworkStatusChangedListener {
    /**
     * Set in init from requireContext and reused by Glide, the layout managers, dpToPx and the
     * season dialog.
     */
    private lateinit var viewContext: Context
    private lateinit var binding: FragmentSeriesFilmBinding

    internal val viewmodel: MainViewModel by activityViewModels()
    /**
     * Snapshot of the current season's episodes taken in getPlaylistAndPopulate; passed as the
     * playlist when playing from the Episodes tab.
     */
    private var currentPlaylistItem: ArrayList<Playlist>? = null
    /**
     * Snapshot of extrasList taken after each season load; used as the playlist when playing from
     * the Extras tab, from a trailer, or when a season has no episodes.
     */
    private var currentExtraPlaylistItem: ArrayList<Playlist>? = null
    /**
     * mutableSetOf keeps insertion order, so first() is the first item received, and an equal item
     * added twice is kept once.
     */
    private val trailerList: MutableSet<Playlist> = mutableSetOf()
    private val episodeList: MutableSet<Playlist> = mutableSetOf()
    /**
     * Holds both extras and trailers, since the trailer observer adds its items here too.
     */
    private val extrasList: MutableSet<Playlist> = mutableSetOf()
    private lateinit var seriesSeasonsAdapter: SeriesSeasonsAdapter
    /**
     * Mirrors the My List button state and decides whether a tap removes or adds the series.
     */
    private var isPlaylistInMyList: Boolean = false
    /**
     * False until setAdapter builds the adapter once; the season dialog resets it so the next
     * setAdapter call builds a new adapter.
     */
    private var isAdapterInitialized = false
    /**
     * Set only by the trailer button and cleared by startFragment right after the event is built,
     * so it affects a single play.
     */
    private var isTrailer: Boolean = false
    private lateinit var networkTracker: NetworkTracker
    /**
     * Holds the text "null" when no signed-up user id is stored, because toString is called on a
     * nullable value.
     */
    private var userId: String = ""
    private val imageRequestUrl = ArrayList<String>()

    @Inject
    lateinit var revoltDB1: RevoltDB

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var authHelper: AuthHelper

    @Inject
    lateinit var mainRepository: MainRepository

    /**
     * Filled from the media item in getSeasonCount; index 0 is the season loaded by default, and
     * the dialog looks seasons up by position.
     */
    internal var seasonsIDList: ArrayList<SeasonsIDList> = arrayListOf()
    /**
     * True while the Extras tab is shown; startFragment reads it to choose the extras playlist.
     */
    internal var isExtraTab = false
    /**
     * Last season playlist response, used by startSeriesVideos as the final fallback when both the
     * episode and extras sets are empty.
     */
    private var currentParentSeason: JWPlaylistResponse? = null
    /**
     * Read from default shared preferences; when no deviceID is stored, the value becomes the text
     * "null".
     */
    internal lateinit var storedDeviceID: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs here so the injected fields exist before onViewCreated reads
        // sharedPreferencesManager and init calls mainRepository.
        binding = FragmentSeriesFilmBinding.inflate(inflater, container, false)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the tracker created in onViewCreated.
        networkTracker.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before init so the click handlers wired inside it can query isOnline when
        // tapped; this fragment receives the status callbacks.
        networkTracker = NetworkTracker(requireContext(), this)
        val isOnline = networkTracker.isOnline
        if (!isOnline) {
            // Being offline on open only sends the NoConnectionFragment event; the loading below
            // still runs.
            RxBus.sendEvent(ClassNameHelper.NoConnectionFragment)
        }

        init()
        val bundle = Bundle()
        bundle.putString("video_watched", "video_watched")
        // Uses the application's static instance, which the !! requires to be set.
        RevoltApplication.revoltApp!!.setAnalyticsEvents("video_watched", bundle)

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        storedDeviceID = sharedPref.getString("deviceID", null).toString()

        val signUpData = sharedPreferencesManager.getSignUpData()
        userId = signUpData?.data?.user?.id.toString()
    }

    private fun init() {
        // Turns on the shared progress bar; checkMyListUI turns it off for an empty list and the
        // season dialog turns it off once shown.
        viewmodel.updateProgressBar(true)
        viewContext = requireContext()
        val currentSeriesFilmItem = viewmodel.getCurrentSeriesFilmItem()
        // The dominant color request carries only this one URL, or an empty list when the item has
        // no image.
        currentSeriesFilmItem?.image?.let { imageRequestUrl.add(it) }

        binding.extrasBtn.visibility = View.GONE
        binding.extraIndicator.visibility = View.GONE
        binding.episodeIndicator.visibility = View.GONE

        // Runs in lifecycleScope so it ends with the fragment; the repository call suspends while
        // the coroutine stays on Main for the view update.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = mainRepository.getDominantColor(
                DominantColorRequest(imageRequestUrl)
            )
            // A missing body, empty results or a null color leaves the background untouched.
            val dominantColor = response.body()?.results?.getOrNull(0)?.dominantColor ?: return@launch
            val hsv = FloatArray(3).also { Color.colorToHSV(Color.parseColor(dominantColor), it) }
            // Keeps the hue and saturation of the dominant color but fixes its HSV value at 0.25,
            // so a color with value 0.9 keeps its hue and drops to 0.25.
            hsv[2] = 0.25f
            val correct = Color.HSVToColor(hsv)

            // The center stop is the darkened dominant color; the two outer stops share one fixed
            // color.
            val shapeDrawable = getRadialGradientBackground(
                requireActivity(),
                correct,
                Color.parseColor("#0D1013"),
                Color.parseColor("#0D1013")
            )
            binding.viewBg.background = shapeDrawable
        }

        currentSeriesFilmItem?.mediaid?.let { viewmodel.fetchPortraitImage(it) }
        // Starts a chain: extras arrive in the extrasData observer, which then requests trailers,
        // whose observer updates both sets, so trailers are requested only after extras respond.
        currentSeriesFilmItem?.seriesTitle?.let { viewmodel.extrasPlaylist("seriesTitle:$it") }

        // addAll on a set keeps repeated emissions from duplicating equal items; the extras button
        // shows only when the set has items.
        viewmodel.extrasData.observe(viewLifecycleOwner, Observer { playlistResponse ->
            playlistResponse?.playlist?.let { extrasList.addAll(it) }
            if (extrasList.isEmpty()) {
                binding.extrasBtn.visibility = View.GONE
            } else {
                binding.extrasBtn.visibility = View.VISIBLE
            }
            // Every extras emission requests the trailers again.
            currentSeriesFilmItem?.seriesTitle?.let { viewmodel.trailerPlaylist("seriesTitle:$it") }
        })

        viewmodel.trailerData.observe(viewLifecycleOwner, Observer { playlistResponse ->
            playlistResponse?.playlist?.let { trailerList.addAll(it) }
            // Trailers also go into extrasList, so the Extras tab lists them and the extras button
            // can appear from trailers alone.
            playlistResponse?.playlist?.let { extrasList.addAll(it) }

            // The My List button's end margin depends on whether the trailer button sits beside
            // it: 18dp with trailers, 32dp without.
            val params = binding.mylistBtn.layoutParams as ViewGroup.MarginLayoutParams
            if (trailerList.isEmpty()) {
                binding.trailerBtn.visibility = View.GONE
                params.marginEnd =
                    dpToPx(viewContext, 32) // Convert desired margin to pixels
            } else {
                binding.trailerBtn.visibility = View.VISIBLE
                params.marginEnd =
                    dpToPx(viewContext, 18) // Convert desired margin to pixels
            }
            // Reassigning layoutParams makes the view apply the changed margin.
            binding.mylistBtn.layoutParams = params
            if (extrasList.isEmpty()) {
                binding.extrasBtn.visibility = View.GONE
            } else {
                binding.extrasBtn.visibility = View.VISIBLE
            }

        })

        // loadMainMedia runs getSeriesData first, which copies the hex color fields onto this
        // item, so the reads below see them.
        currentSeriesFilmItem?.let { loadMainMedia(it) }

        // Adds a leading '#' when missing, e.g. "1A2B3C" becomes "#1A2B3C", so the value can pass
        // isValidHexColor and Color.parseColor.
        val normalizedColor1 =
            currentSeriesFilmItem?.appSeriesDetailHex1?.let {
                if (it.startsWith("#")) it else "#$it"
            }
        val normalizedColor2 =
            currentSeriesFilmItem?.appSeriesDetailHex2?.let {
                if (it.startsWith("#")) it else "#$it"
            }
        // Missing or invalid values fall back to the default series color resource.
        val color1 = getColorOrDefault(
            normalizedColor1,
            R.color.default_series_bg_color
        )
        val color2 = getColorOrDefault(
            normalizedColor2,
            R.color.default_series_bg_color
        )

        // The metadata area takes the first color and the episode section the second.
        val backgroundDrawableMetadata = ColorDrawable(color1)
        binding.metaDataLayout.background = backgroundDrawableMetadata

        val backgroundDrawableSections = ColorDrawable(color2)
        binding.episodeSectionLayout.background = backgroundDrawableSections
    }

    /**
     * Parses only a non-empty string in #RRGGBB or #AARRGGBB form; anything else, including null,
     * yields the color resource.
     */
    private fun getColorOrDefault(hexColor: String?, defaultColorResId: Int): Int {
        return if (!hexColor.isNullOrEmpty() && isValidHexColor(hexColor)) {
            Color.parseColor(hexColor)
        } else {
            ContextCompat.getColor(
                requireActivity(),
                defaultColorResId
            ) // Provide a default color
        }
    }

    private fun isValidHexColor(hexColor: String): Boolean {
        // Accepts exactly 6 or 8 hex digits after '#', so "#FFF" or "FFFFFF" fail.
        return hexColor.matches(Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$"))
    }

    /**
     * Wires every button on the screen; called from loadMainMedia, so the listeners capture this
     * item for analytics and the exit title.
     */
    private fun handleButtonClicks(currentPlaylist: Playlist) {
        // Switching tabs restyles both labels and indicators, shows the season picker and refills
        // the list from the current episode set.
        binding.episodesBtn.setOnClickListener {
            isExtraTab = false
            RevoltAnalyticsManager.sendTabTapAnalyticsData(requireContext(), "Episodes Tab",currentPlaylist)
            binding.extraIndicator.visibility = View.GONE
            binding.extraText.setTextColor(requireActivity().getColor(R.color.unselected_tab_color))
            binding.extraText.typeface =
                ResourcesCompat.getFont(requireActivity(), R.font.akzidenzgroteskpro_md)
            binding.episodeText.typeface =
                ResourcesCompat.getFont(requireActivity(), R.font.akzidenzgroteskpro_bold)
            binding.episodeIndicator.visibility = View.VISIBLE
            binding.episodeText.setTextColor(requireActivity().getColor(R.color.white))
            binding.seasonDropDownIv.visibility = View.VISIBLE
            binding.seasonTextView.visibility = View.VISIBLE
            setAdapter(episodeList)
        }
        // The season picker is left as it is here; only the tab styling, isExtraTab and the list
        // contents change.
        binding.extrasBtn.setOnClickListener {
            RevoltAnalyticsManager.sendTabTapAnalyticsData(requireContext(), "Extras Tab",currentPlaylist)
            binding.extraIndicator.visibility = View.VISIBLE
            binding.extraText.setTextColor(requireActivity().getColor(R.color.white))
            binding.extraText.typeface =
                ResourcesCompat.getFont(requireActivity(), R.font.akzidenzgroteskpro_bold)
            binding.episodeText.typeface =
                ResourcesCompat.getFont(requireActivity(), R.font.akzidenzgroteskpro_md)
            binding.episodeIndicator.visibility = View.GONE
            binding.episodeText.setTextColor(requireActivity().getColor(R.color.unselected_tab_color))
            isExtraTab = true

            setAdapter(extrasList)
        }

        // This tap also shows the progress bar, which promptBottomDialog hides once its posted
        // work runs; the arrow icon below opens the dialog without it.
        binding.seasonTextView.setOnClickListener {
            if (networkTracker.isOnline) {
                viewmodel.updateProgressBar(true)
                promptBottomDialog()
            } else {
                ToastUtil.show(requireContext(), getString(R.string.no_internet_connection))
            }
        }

        binding.seasonDropDownIv.setOnClickListener {
            if (networkTracker.isOnline) {
                promptBottomDialog()
            } else {
                ToastUtil.show(requireContext(), getString(R.string.no_internet_connection))
            }
        }

        binding.watchnowBtnLayout.setOnClickListener {
            startSeriesVideos()
        }

        // The trailer button is visible only when trailerList has items, so first() has an item on
        // a tap; isTrailer makes startFragment use the extras playlist.
        binding.trailerBtn.setOnClickListener {
            RevoltAnalyticsManager.sendButtonTapAnalyticsData(requireContext(), "Trailer", "Series Details Screen", trailerList.first())
            isTrailer = true
            startFragment(trailerList.first())
        }

        binding.xIcon.setOnClickListener {
            currentPlaylist.title?.let {
                RevoltAnalyticsManager.sendButtonTapEvent(requireContext(),"Exit",it)
            }
        // Removes this fragment in a transaction and then dispatches a back press to the activity.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        fragmentManager.beginTransaction().remove(this).commit()
        requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Null or false shows the not-saved state; the text and flag change only while attached, since
     * getString needs a context.
     */
    internal fun bulkListUIHandler(isAllInMyList: Boolean?) {
        // Only true, not null, counts as saved.
        if (isAllInMyList == true) {
            binding.bulkListIV.setImageResource(R.drawable.my_list_added)
            binding.bulkListTV.text = getString(R.string.saved)
            isPlaylistInMyList = true
        } else {
            binding.bulkListIV.setImageResource(R.drawable.add_circle_outline_rounded)
            if (isAdded) {
                binding.bulkListTV.text = getString(R.string.my_list)
                isPlaylistInMyList = false
            }
        }
    }

    /**
     * Shows the not-saved icon; the text and flag change only while attached.
     */
    internal fun bulkListUIHandlerForGuest() {
        binding.bulkListIV.setImageResource(R.drawable.add_circle_outline_rounded)
        if (isAdded) {
            binding.bulkListTV.text = getString(R.string.my_list)
            isPlaylistInMyList = false
        }
    }

    /**
     * An empty list clears the progress bar at once; the status check is launched on the IO
     * dispatcher in lifecycleScope either way.
     */
    private fun checkMyListUI(playlistItem: ArrayList<Playlist>) {
        requireActivity().runOnUiThread {
            if (playlistItem.isEmpty()) {
                viewmodel.updateProgressBar(false)
            }
            // Passes this fragment along with the items to checkMyListStatus.
            lifecycleScope.launch(ioDispatcher) {
                checkMyListStatus(this@SeriesFilmFragment, playlistItem)
            }
        }
    }

    /**
     * Fills the header for the series item, then starts the season lookup and wires the buttons;
     * getSeriesData must run first so applyLogoColor and init see the color fields.
     */
    private fun loadMainMedia(currentItem: Playlist) {
        getSeriesData(currentItem)
        HelperFunctions.addReadMore(
            currentItem.title,
            currentItem.description.toString(),
            binding.filmSeriesTitleTextView,
            4
        )
        // Loads a series image for the item's mediaid at a requested width of 720, with
        // mainImageListener attached to the load.
        Glide.with(viewContext).load(
            "https://img.jwplayer.com/v1/media/" + currentItem.mediaid + "/images/series.png?width=720"
        ).addListener(mainImageListener())
            .into(binding.mainImageView)

        applyLogoColor(
            currentItem.appLogoHex,
            binding.appTopbarmain,
            binding.xIcon
        )

        // A null pubdate leaves the text null; otherwise the Unix timestamp is shown as its year.
        binding.pubDateTV.text =
            currentItem.pubdate?.let { HelperFunctions.convertUnixTimestampToYear(it).toString() }
        binding.ratingTV.text = currentItem.rating ?: "Unrated"
        getSeasonCount(currentItem)
        handleButtonClicks(currentItem)
    }

    /**
     * Reads seasons from the media item on the IO dispatcher, then either shows them or falls back
     * to loading them by seriesID.
     */
    private fun getSeasonCount(playlist: Playlist) {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            // Requires a non-null mediaid.
            val playlistId = playlist.mediaid!!

            val mediaResponse = viewmodel.fetchMediaItem(playlistId)

            // Uses only the first entry of the response's playlist array; a null response or
            // missing array ends the lookup with no seasons shown.
            val mediaJson = mediaResponse?.getAsJsonArray("playlist")?.get(0)?.asJsonObject ?: return@launch
            seasonsIDList = HelperFunctions.makeSeasonIDList(mediaJson)
            // With no seasons on the media item, a non-empty seriesID hands loading to
            // loadSeriesSeasons on the view model scope; otherwise handleSeasonsList runs and, the
            // list being empty, shows nothing.
            if (seasonsIDList.isEmpty()) {
                if (!playlist.seriesID.isNullOrEmpty()) {
                    viewmodel.viewModelScope.launch {
                        loadSeriesSeasons(this@SeriesFilmFragment, playlist)
                    }
                } else {
                    handleSeasonsList()
                }
            } else {
                handleSeasonsList()
            }
        }
    }

    /**
     * Copies logo and detail colors from the cached series JSON onto the item whose seriesTitle
     * matches case-insensitively; with several matches the last wins, and with no cache or no
     * match the item is left unchanged.
     */
    private fun getSeriesData(currentItem: Playlist) {
        val seriesListJSon = sharedPreferencesManager.getSeriesData()
        seriesListJSon?.let {
            it.getAsJsonArray("playlist").forEach { item ->
                val obj = item.asJsonObject
                // An item whose seriesTitle is null compares against null and never matches.
                if (obj.get("seriesTitle").asString.lowercase() == currentItem.seriesTitle?.lowercase()) {
                    currentItem.appLogoHex = obj.get("appLogoHex")?.asString
                    // The JSON keys for the detail colors start with a capital A, unlike
                    // appLogoHex.
                    currentItem.appSeriesDetailHex1 = obj.get("AppSeriesDetailHex1")?.asString
                    currentItem.appSeriesDetailHex2 = obj.get("AppSeriesDetailHex2")?.asString
                }
            }
        }
    }

    /**
     * Converts dp to pixels by the display density and truncates; e.g. 18dp at density 2.75 is
     * 49.5, giving 49.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Tints the logo and close icons with the item's logo color when it is a valid 6- or 8-digit
     * hex value, with or without '#', and with white otherwise, including null.
     */
    private fun applyLogoColor(
        appLogoHex: String?,
        logoView: ImageView,
        xIconView: ImageView,
    ) {
        if (appLogoHex != null) {
            // Trims surrounding whitespace first, so " 1A2B3C " becomes "#1A2B3C".
            var hexColor = appLogoHex.trim()
            // Add # prefix if missing
            if (!hexColor.startsWith("#")) {
                hexColor = "#$hexColor"
            }
            // Color.parseColor throws IllegalArgumentException on input it cannot read; that case
            // falls through to white.
            try {
                val hexPattern = "^#[0-9A-Fa-f]{6}$|#[0-9A-Fa-f]{8}$".toRegex()
                if (hexColor.matches(hexPattern)) {
                    val color = Color.parseColor(hexColor)
                    logoView.setColorFilter(color)
                    xIconView.setColorFilter(color)
                    // Returns early so the white default below applies only when no valid color
                    // was set.
                    return
                }
            } catch (e: IllegalArgumentException) {
            }
        }

        val defaultColor = Color.WHITE
        logoView.setColorFilter(defaultColor)
        xIconView.setColorFilter(defaultColor)
    }


    /**
     * Shows the season count and selects and loads the first season; does nothing when no seasons
     * are known.
     */
    internal fun handleSeasonsList() {
        // The page may have been closed, or popped, while the seasons loaded.
        activity?.runOnUiThread {
            if (seasonsIDList.isNotEmpty() && isAdded) {
                // One season uses the singular string, any other count the plural, both formatted
                // with the count.
                binding.seasonTv.text = if (seasonsIDList.size == 1) {
                    getString(R.string.season_singular, seasonsIDList.size)
                } else {
                    getString(R.string.season_plural, seasonsIDList.size)
                }

                binding.seasonTextView.text = seasonsIDList.get(0).formattedName
                // playlistIdValue goes through toString, so a null id becomes the text "null".
                getPlaylistAndPopulate(seasonsIDList.get(0).playlistIdValue.toString())
            }
        }

    }

    /**
     * Shows the sign-in reminder sheet on the activity's fragment manager.
     */
    internal fun showAuthReminder() {
        val authReminderDialog = UniversalAuthReminderBottomSheet()
        authReminderDialog.show(requireActivity().supportFragmentManager, authReminderDialog.tag)
    }

    /**
     * Loads one season's playlist by id, rebuilds episodeList from it, then switches the tabs to
     * Episodes or, if the season has no episodes, to Extras.
     */
    fun getPlaylistAndPopulate(s: String) {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            val response = viewmodel.getPlaylistFromID(s)
            // A null response skips this block and leaves episodeList and currentParentSeason as
            // they were, but the tab update below still runs.
            response?.let { data -> withContext(Dispatchers.Main) {
                currentParentSeason = data
                episodeList.clear()
                // Items whose tags contain trailer, trailers, clips or promos are left out of
                // episodes; each kept item gets its series colors from getSeriesData.
                data.playlist!!.forEach { item ->
                    val tags = item.tags.orEmpty()
                    if (!tags.contains("trailer") && !tags.contains("trailers") &&
                        !tags.contains("clips") && !tags.contains("promos")
                    ) {
                        getSeriesData(item)
                        episodeList.add(item)
                    }
                }
                // Copies the set into a list at this point, so later changes to episodeList do not
                // reach the snapshot.
                currentPlaylistItem = ArrayList(episodeList)
            } }

            // The coroutine lives in viewModelScope and may finish after the fragment is detached;
            // isAdded guards requireActivity() and the binding updates, also when they run.
            if (isAdded) {
                requireActivity().runOnUiThread {
                    // Checked again because the fragment can detach between posting and running
                    // this block.
                    if (!isAdded) return@runOnUiThread
                    // A season with no episodes hides the Episodes tab and shows Extras instead,
                    // with isExtraTab set so playback uses the extras playlist.
                    if (episodeList.isEmpty()) {
                        binding.episodesBtn.visibility = View.GONE
                        binding.extraIndicator.visibility = View.VISIBLE
                        binding.extraText.setTextColor(requireActivity().getColor(R.color.white))
                        binding.extraText.typeface =
                            ResourcesCompat.getFont(
                                requireActivity(),
                                R.font.akzidenzgroteskpro_bold
                            )
                        isExtraTab = true
                        setAdapter(extrasList)

                        currentExtraPlaylistItem = ArrayList(extrasList)
                    } else {
                        binding.episodesBtn.visibility = View.VISIBLE
                        binding.episodeIndicator.visibility = View.VISIBLE
                        binding.episodeText.setTextColor(requireActivity().getColor(R.color.white))
                        binding.extraText.typeface =
                            ResourcesCompat.getFont(requireActivity(), R.font.akzidenzgroteskpro_md)
                        binding.episodeText.typeface =
                            ResourcesCompat.getFont(
                                requireActivity(),
                                R.font.akzidenzgroteskpro_bold
                            )
                        binding.extraIndicator.visibility = View.GONE
                        binding.extraText.setTextColor(requireActivity().getColor(R.color.unselected_tab_color))
                        setAdapter(episodeList)
                        // Both branches refresh the extras snapshot from the current extrasList.
                        currentExtraPlaylistItem = ArrayList(extrasList)
                    }
                }
            }
        }
    }

    /**
     * Shows the given set in the list and ties the My List button to the same items; the set is
     * copied into a list first so both hold the same fixed order.
     */
    private fun setAdapter(playList: Set<Playlist>) {
        val playlistItem = ArrayList(playList)
        setupBulkMylist(playlistItem)

        requireActivity().runOnUiThread {
            // The first call sets the layout manager, removes item animations and attaches a new
            // adapter; later calls only replace its data.
            if (!isAdapterInitialized) {
                seriesSeasonsAdapter =
                    SeriesSeasonsAdapter(playlistItem, seriesListener(playlistItem, this))
                binding.recyclerView.layoutManager = LinearLayoutManager(viewContext)
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.adapter = seriesSeasonsAdapter
                isAdapterInitialized = true
            } else {
                seriesSeasonsAdapter.updateData(playlistItem)
            }
        }
    }

    /**
     * Without a token the sign-in reminder shows instead; with one, isPlaylistInMyList chooses
     * removal or addition for the whole series.
     */
    private fun addAndRemoveMyListHandler(playlistItems: ArrayList<Playlist>) {
        if (!authHelper.isTokenPresent()) {
            showAuthReminder()
        } else {
            if (isPlaylistInMyList) {
                bulkDeleteMyList(playlistItems)
            } else {
                bulkAddToMyList(playlistItems)
            }
        }
    }

    /**
     * Refreshes the saved status for these items and replaces the My List click listener, so a tap
     * acts on the list most recently passed to setAdapter.
     */
    private fun setupBulkMylist(playlistItem: ArrayList<Playlist>) {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            checkMyListUI(playlistItem)
            requireActivity().runOnUiThread {
                // The online check runs at tap time, not when the listener is set.
                binding.mylistBtn.setOnClickListener {
                    if (networkTracker.isOnline) {
                        addAndRemoveMyListHandler(playlistItem)
                    } else {
                        ToastUtil.show(
                            requireContext(),
                            getString(R.string.no_internet_connection)
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the series from My List by the first item's seriesTitle; it needs a first item with
     * a mediaid and a seriesTitle, else it only shows a toast.
     */
    private fun bulkDeleteMyList(playlistItems: ArrayList<Playlist>) {
        val firstEpisode = playlistItems.firstOrNull()
        val playlistId = playlistItems.firstOrNull()?.mediaid
        val seriesTitle = playlistItems.firstOrNull()?.seriesTitle
        if (firstEpisode != null && playlistId != null && seriesTitle != null) {
            viewmodel.viewModelScope.launch {
                try {


                    // The request runs on ioDispatcher while the rest of the coroutine stays on
                    // the view model scope's main dispatcher to touch views.
                    val response = withContext(ioDispatcher) {
                        deleteMyListResponse(this@SeriesFilmFragment, seriesTitle)
                    }

                    // A failed response leaves the UI unchanged; the isAdded check keeps a late
                    // response from touching a detached fragment.
                    if (response.isSuccessful && isAdded) {
                        isPlaylistInMyList = false
                        RevoltAnalyticsManager.sendButtonTapAnalyticsData(requireContext(), "Remove From My List", "Series Details Screen", playlistItems.first())
                        binding.bulkListIV.setImageResource(R.drawable.add_circle_outline_rounded)
                        binding.bulkListTV.text = getString(R.string.my_list)
                        // Only the first item's inMyList flag changes.
                        playlistItems.firstOrNull()?.inMyList = false
                    }
                } catch (e: Exception) {
                    if (isAdded) ToastUtil.show(
                        requireActivity(),
                        "Failed to delete items: ${e.message}"
                    )
                }
            }
        } else {
            ToastUtil.show(
                requireActivity(),
                "No items to delete"
            )
        }
    }

    /**
     * Adds the series to My List using the first item's mediaid and seriesTitle; a missing value
     * on that item shows a toast and sends nothing.
     */
    private fun bulkAddToMyList(playlistItems: ArrayList<Playlist>) {
        val playlistId = playlistItems.firstOrNull()?.mediaid
        val seriesTitle = playlistItems.firstOrNull()?.seriesTitle

        if (playlistId != null && seriesTitle != null) {
            viewmodel.viewModelScope.launch {
                try {
                    val response = withContext(ioDispatcher) {
                        addMyListResponse(
                            this@SeriesFilmFragment,
                            playlistId,
                            seriesTitle
                        )
                    }

                    // Stops before any view update when the fragment detached while the request
                    // ran.
                    if (!isAdded) return@launch
                    if (response.isSuccessful) {
                        isPlaylistInMyList = true
                        RevoltAnalyticsManager.sendButtonTapAnalyticsData(requireContext(), "Add To My List", "Series Details Screen", playlistItems.first())
                        binding.bulkListIV.setImageResource(R.drawable.my_list_added)
                        binding.bulkListTV.text = getString(R.string.saved)
                        playlistItems.firstOrNull()?.inMyList = true

                    } else {
                        // A non-success response resets the button to its not-saved look without
                        // changing isPlaylistInMyList.
                        binding.bulkListIV.setImageResource(R.drawable.add_circle_outline_rounded)
                        binding.bulkListTV.text = getString(R.string.my_list)
                    }
                } catch (e: Exception) {
                    // Exceptions also reset the button and show the message, if still attached.
                    if (!isAdded) return@launch
                    binding.bulkListIV.setImageResource(R.drawable.add_circle_outline_rounded)
                    binding.bulkListTV.text = getString(R.string.my_list)
                    ToastUtil.show(
                        requireActivity(),
                        "Failed to add items: ${e.message}"
                    )
                }
            }
        } else {
            ToastUtil.show(
                requireActivity(),
                "No items to add"
            )
        }
    }

    /**
     * Picks the item to play: the first episode, else the first extra, else the first item of the
     * last loaded season; with none of these nothing is sent.
     */
    private fun startSeriesVideos() {
        val currentVideoPlaylistItem =
            if (episodeList.isNotEmpty()) {
                episodeList.first()
            } else if (extrasList.isNotEmpty()) {
                extrasList.first()
            } else {
                val parentSeasonPlaylist = currentParentSeason?.playlist
                if (!parentSeasonPlaylist.isNullOrEmpty()) {
                    parentSeasonPlaylist.first()
                } else {
                    null
                }
            }

        currentVideoPlaylistItem?.let {
            // With no episodes the extras snapshot goes along as the playlist, otherwise the
            // episode snapshot.
            val playlist =
                if (episodeList.isEmpty()) currentExtraPlaylistItem else currentPlaylistItem
            val rxEvent = IndividualVideoPlayerRxEvent(playlist, it)
            RevoltAnalyticsManager.sendButtonTapAnalyticsData(requireContext(), "Watch Now", "Series Details Screen", it)

            // Online, the video data goes out before the event that opens the player.
            if (networkTracker.isOnline) {
                RxBus.sendDataForIndividualVideo(rxEvent)
                RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
            } else {
                RxBus.sendDataForNoConnection(NoConnectionRxEvent(true)) // set the flag to true
                RxBus.sendDataForIndividualVideo(rxEvent) // send video data first
                RxBus.sendEvent(ClassNameHelper.NoConnectionActivity) // then launch the activity
            }
        }
    }


    /**
     * Plays a chosen item after giving it series colors; the extras snapshot is used when the
     * Extras tab is active or a trailer was tapped, otherwise the episode snapshot, and a null
     * item is still sent in the event.
     */
    internal fun startFragment(currentVideoPlaylistItem: Playlist?) {
        if (currentVideoPlaylistItem != null) {
            getSeriesData(currentVideoPlaylistItem)
        }

        val playlist = if (isExtraTab || isTrailer) {
            currentExtraPlaylistItem
        } else {
            currentPlaylistItem
        }
        val rxEvent = IndividualVideoPlayerRxEvent(playlist, currentVideoPlaylistItem)
        // Resets the one-shot trailer flag so the next play from the Episodes tab uses episodes
        // again.
        if (isTrailer) {
            isTrailer = false
        }

        if (networkTracker.isOnline) {
            RxBus.sendDataForIndividualVideo(rxEvent)
            RxBus.sendEvent(ClassNameHelper.IndividualVideoActivity)
        } else {
            RxBus.sendDataForNoConnection(NoConnectionRxEvent(true)) // set the flag to true
            RxBus.sendDataForIndividualVideo(rxEvent) // send video data first
            RxBus.sendEvent(ClassNameHelper.NoConnectionActivity) // then launch the activity
        }
    }

    /**
     * Blurs the activity's content root behind the given view with a radius of 25.
     */
    private fun setupBottomBarBlur(blurView: BlurView) {
        val radius = 25f
        val decorView = requireActivity().window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)

        blurView.setupWith(rootView)
            .setBlurRadius(radius)
    }

    /**
     * Opens a bottom sheet listing seasonsIDList; picking a season while online loads it and
     * closes the sheet.
     */
    private fun promptBottomDialog() {
        val view: View = layoutInflater.inflate(R.layout.bottom_sheet_series_film_season, null)

        // The layout must supply these ids; the !! throws when one is absent.
        val dropdownListView: RecyclerView = view.findViewById(R.id.dropdownListView)!!
        val cancelButton = view.findViewById<AppCompatButton>(R.id.cancel_button)!!
        val blurSeasons: BlurView? = view.findViewById(R.id.blurViewSeasons)
        val blurCancelBtn: BlurView? = view.findViewById(R.id.blurViewButton)

        val dialog = BottomSheetDialog(viewContext, R.style.MyBottomSheetDialogTheme)
        dialog.setCancelable(true)
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(view)
        dialog.show()
        // Both blur views are required and blur the activity content behind them.
        setupBottomBarBlur(blurSeasons!!)
        setupBottomBarBlur(blurCancelBtn!!)
        // Hides the progress bar turned on by the season text tap once the sheet's view runs its
        // posted work.
        view.post {
            viewmodel.updateProgressBar(false)
        }

        dropdownListView.layoutManager = LinearLayoutManager(viewContext)

        val adapter =
            SeriesFilmSeasonDropdownAdapter(seasonsIDList, object : Listener {
                // item is the tapped position in seasonsIDList.
                override fun onClick(item: Int) {

                    if (networkTracker.isOnline) {
                        // Forces setAdapter to build a fresh adapter for the newly chosen season,
                        // whose episodes replace the ones shown.
                        isAdapterInitialized = false
                        // Cleared before loading so the new season's episodes do not mix with the
                        // old ones; getPlaylistAndPopulate clears it again once data arrives.
                        episodeList.clear()
                        binding.seasonTextView.text = seasonsIDList.get(item).formattedName
                        // A null playlist id changes the label but loads nothing.
                        seasonsIDList.get(item).playlistIdValue?.let { getPlaylistAndPopulate(it) }
                        RevoltAnalyticsManager.sendSeasonDropdownTapEvent(requireContext(), seasonsIDList.get(item))
                        dialog.dismiss()
                    } else {
                        ToastUtil.show(
                            requireContext(),
                            getString(R.string.no_internet_connection)
                        )
                    }
                }

                override fun onMoreClicked(item: Int) {

                }
            })
        dropdownListView.adapter = adapter

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Builds a rectangle filled with a radial gradient sized to the current window: the first
     * color at the center, the second at 30% of the radius, fading to the third at the edge and
     * clamped beyond it.
     */
    private fun getRadialGradientBackground(
        context: Context,
        color1: Int,
        color2: Int,
        color3: Int
    ): ShapeDrawable {
        val shapeDrawable = ShapeDrawable(RectShape())

        // Get the window width and height using WindowMetricsCalculator
        val metrics: WindowMetrics =
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
        // A 1080 by 2400 window gives a center at (540, about 1142.9) and a radius of 540; width /
        // 2 is integer division, height / 2.1 is Double division.
        val width = metrics.bounds.width()
        val height = metrics.bounds.height()

        // Define the colors for the gradient
        val colors = intArrayOf(color1, color2, color3)

        // Define the positions for the gradient colors
        val positions = floatArrayOf(0.0f, 0.3f, 1.0f)

        // Define the radial gradient with the dynamic width and height
        val radialGradient = RadialGradient(
            (width / 2).toFloat(),
            (height / 2.1).toFloat(),
            (width / 2).toFloat(),
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        // Apply the radial gradient to the ShapeDrawable
        shapeDrawable.paint.shader = radialGradient
        return shapeDrawable
    }

    override fun onNetworkStatusChanged(isOnline: Boolean) {
    }

    /**
     * After a bottom sheet reports dismissal, the saved status for the current episodes is checked
     * again.
     */
    override fun onBottomSheetDismissed() {
        checkMyListUI(ArrayList(episodeList))
    }
}
