/*
 * Shows a bottom sheet of actions for one playlist item. It can add the item to the user's list or
 * remove it through the repository, and it can start or delete an offline download using the
 * platform DownloadManager and the local database. Callers get the fragment from the companion's
 * getInstance, which keeps one shared fragment and stores the item in a companion field that every
 * method reads. When the view is built, the fragment reads series data from shared preferences,
 * registers a download-complete receiver, and loads the list and download state in coroutines to
 * set icons and labels. When the view is destroyed, the shared instance is cleared, so the next
 * getInstance builds a fresh fragment.
 */
package com.garrovan.streaming.ibg.fragment

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.interfaces.AlertDialogListener
import com.garrovan.streaming.ibg.interfaces.BottomSheetDismissListener
import com.garrovan.streaming.ibg.models.MediaDataEntity
import com.garrovan.streaming.ibg.models.api_models.AddToMyListRequest
import com.garrovan.streaming.ibg.models.api_models.BulkDeleteRequest
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AlertDialog
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.garrovan.streaming.ibg.viewmodels.IndividualVideoActivityViewModel
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.BottomSheetContextActionsBinding
import eightbitlab.com.blurview.RenderScriptBlur
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatchers default to Dispatchers.IO and Dispatchers.Main. Database, DownloadManager and
 * network work is launched on ioDispatcher. Views are updated either through coroutines on
 * mainDispatcher or through runOnUiThread.
 */
class UniversalContextActionsFragment (
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) :
    BottomSheetDialogFragment(), AlertDialogListener, NetworkTracker.NetworkStatusChangedListener {

    /**
     * Assigned in onCreateView; reading it before inflation throws, because it is lateinit.
     */
    internal lateinit var binding: BottomSheetContextActionsBinding
    /**
     * Both view models are scoped to the host activity. handleAddOrRemoveDownload picks between
     * them by checking whether the host is MainActivity.
     */
    private val viewmodel: MainViewModel by activityViewModels()
    private val individualVideoActivityViewModel: IndividualVideoActivityViewModel by activityViewModels()
    private var callingClassName: String? = null
    /**
     * Set by setDataToUpdate from getInstance; renderDownloadUI reads it to check the downloads
     * table.
     */
    private var mediaId: String? = null
    private var userId: String = ""

    /**
     * Created in onViewCreated with this fragment as the listener; the click handlers read its
     * isOnline flag.
     */
    private lateinit var networkTracker: NetworkTracker

    /**
     * The three injected fields are filled by appComponent.inject(this) in onCreateView, so they
     * must not be used before that call.
     */
    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var revoltDB1: RevoltDB

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Filled in onViewCreated from the default shared preferences and sent with every list
     * request.
     */
    internal lateinit var storedDeviceID: String

    /**
     * DownloadManager ids stay 0 until a download is enqueued. downloadImageFile assigns the two
     * image ids from DownloadManager.enqueue.
     */
    internal var downloadId: Long = 0L
    internal var seriesImageDownloadId: Long = 0L
    internal var mediaImageDownloadId: Long = 0L
    /**
     * Collects every media id deleted while this instance lives; the whole list is passed to
     * removeDownloadMediaDataByMediaIds. The lists of the same name inside
     * handleAddOrRemoveDownload are separate locals.
     */
    private val mediaIdList = ArrayList<String>()
    /**
     * Incremented by getSeasonCount and stored in the MediaDataEntity written when a download
     * starts.
     */
    private var seasonCount = 0
    private var seriesId: String? = null
    private var videoUrl: String? = null
    /**
     * seriesId, seriesImageUrl and seriesTitleName are filled by getSeriesData only when a series
     * entry matches the item's series title. Otherwise they stay null, and the image download is
     * skipped.
     */
    private var seriesImageUrl: String? = null
    private var seriesTitleName: String? = null
    /**
     * Notified from onDismiss after the dialog closes.
     */
    private var dismissListener: BottomSheetDismissListener? = null

    /**
     * Shared state for the single fragment. playlist is lateinit, so any member that reads it
     * before getInstance has run throws UninitializedPropertyAccessException.
     */
    companion object {
        private var instance: UniversalContextActionsFragment? = null
        lateinit var playlist: Playlist
        /**
         * Read in onDestroyView to decide whether the list view model must be told that the item
         * left the list.
         */
        private var isMyListSelected: Boolean? = false

        /**
         * Reuses the existing instance when there is one. It always overwrites the companion
         * playlist and the list flag. mediaId and callingClassName are updated only when the item
         * has a media id, so an item with a null id keeps the previous item's values.
         */
        fun getInstance(
            playlistItem: Playlist,
            callingClassName: String,
            myList: Boolean? = false
        ): UniversalContextActionsFragment {
            if (instance == null) {
                instance = UniversalContextActionsFragment()
            }
            isMyListSelected = myList
            playlist = playlistItem
            playlist.mediaid?.let {
                instance?.setDataToUpdate(
                    it, callingClassName
                )
            }
            // Non-null here, because the branch above assigns it whenever it was null.
            return instance!!
        }

        }


    fun getDismissListener(): BottomSheetDismissListener? = dismissListener

    fun setDismissListener(dismissListener: BottomSheetDismissListener?) {
        this.dismissListener = dismissListener
    }


    /**
     * Called only from getInstance, and possibly before the fragment is attached.
     */
    private fun setDataToUpdate(
        mediaId: String,
        callingClassName: String
    ) {
        this.mediaId = mediaId
        this.callingClassName = callingClassName
    }


    /**
     * Uses the theme that setStyle sets in onCreate, which runs before the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onBottomSheetDismissed()
    }


    /**
     * The order matters: the spinner shows first and is hidden later by fetchMyListDownloadData.
     * Injection must happen before getSeriesData and getSeasonCount, because both read
     * sharedPreferencesManager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BottomSheetContextActionsBinding.inflate(
            inflater,
            container, false
        )

        binding.progressBar.visibility = View.VISIBLE

        val appComponent =
            (requireActivity().application as RevoltApplication).applicationComponent
        appComponent.inject(this)

        // The flag overload with RECEIVER_EXPORTED is used only when SDK_INT is above TIRAMISU;
        // older versions use the two-argument overload. onDestroy unregisters the receiver.
        val receiverFlags = ContextCompat.RECEIVER_EXPORTED
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(onDownloadComplete, filter, receiverFlags)
        } else {
            context?.registerReceiver(onDownloadComplete, filter)
        }

        // Both calls scan the same series JSON from shared preferences. Their results feed the
        // image download and the MediaDataEntity.
        getSeriesData()
        getSeasonCount()

        return binding.root
    }

    /**
     * Reads the finished download's id, defaulting to -1 when the extra is absent. It then hands
     * the id to checkDownloadComplete on ioDispatcher inside the fragment's lifecycleScope.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val localId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            lifecycleScope.launch(ioDispatcher) {
                checkDownloadComplete(ctx, localId)
            }
        }
    }

    /**
     * Toggles list membership based on playlist.isInMyList. On success, the icon, label and flag
     * change on the UI thread, but only while the fragment is still added. On failure, the flag is
     * set back to its prior value. The view model's progress bar is cleared at the end on both
     * paths.
     */
    private fun handleAddOrRemoveList() {
        lifecycleScope.launch(mainDispatcher) {
            if (!playlist.isInMyList) {
                // Requires a non-null media id, because of the !! here. "mylist" names the target
                // list for the request.
                val addToMyListRequest = AddToMyListRequest(
                    storedDeviceID,
                    playlist.mediaid!!, "mylist", false, playlist.seriesTitle
                )
                // Built by string interpolation, so missing sign-up data turns into the text
                // "null" instead of a null token.
                val token = "${sharedPreferencesManager.getSignUpData()?.data?.token}"
                val response = mainRepository.addToMyListV3(
                    requireActivity(), addToMyListRequest, token
                )
                if (response.isSuccessful) {
                    sendAppsFlyerListAddEvent()
                    // requireActivity throws once the fragment is detached, so the UI update is
                    // guarded by isAdded.
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            binding.myListIV.setImageResource(R.drawable.saved_to_my_list)
                            binding.myListTV.text =
                                ContextCompat.getString(requireContext(), R.string.added_to_mylist)
                            playlist.isInMyList = true
                        }
                    }
                // Add-to-list analytics are sent only after a successful response.
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    requireContext(),
                    "Add To My List",
                    "Options Drawer Screen", playlist
                )
                } else {
                    playlist.isInMyList = false
                }
            } else {
                // Removal sends the series title rather than the media id; a null title is
                // interpolated as the text "null".
                val bulkDeleteRequest =
                    BulkDeleteRequest(storedDeviceID, listOf("${playlist.seriesTitle}"), "mylist")
                val token = "${sharedPreferencesManager.getSignUpData()?.data?.token}"
                val result = mainRepository.bulkDeleteLocalAppDataV3(
                    bulkDeleteRequest,
                    token
                )
                if (result.isSuccessful) {
                    if (isAdded) {
                        requireActivity().runOnUiThread {
                            binding.myListIV.setImageResource(R.drawable.add_my_list_icon)
                            binding.myListTV.text =
                                ContextCompat.getString(requireContext(), R.string.add_to_mylist)
                            playlist.isInMyList = false
                        }
                    }
                } else {
                    playlist.isInMyList = true
                }
                // Removal analytics are sent whether or not the delete succeeded.
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    requireContext(),
                    "Remove From My List",
                    "Options Drawer Screen", playlist
                )
            }
            viewmodel.updateProgressBar(false)
        }
    }

    /**
     * Loads the list result off the main thread, then renders list state and download state.
     * renderMyListUI and renderDownloadUI each launch their own coroutine, so the spinner is
     * hidden once both are launched, not once they finish. If an exception is thrown, a toast
     * appears and the spinner stays visible.
     */
    private fun fetchMyListDownloadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val myListPairs = withContext(ioDispatcher) { fetchMyListResult() }
                renderMyListUI(myListPairs)

                renderDownloadUI()

                binding.progressBar.visibility = View.GONE

            } catch (e: Exception) {

                ToastUtil.show(
                    requireActivity(),
                    "Failed to load My List: " + e.message
                )
            }
        }
    }

    /**
     * Switches to mainDispatcher before touching views through renderMyListState.
     */
    private fun renderMyListUI(myListPairs: List<String>?) {
        lifecycleScope.launch(mainDispatcher) {
            renderMyListState(myListPairs)
        }
    }

    /**
     * Chooses one of three states. If DownloadManager reports the offline entry's download as
     * pending or running, the label reads downloading and the row is not clickable. If the media
     * id is in the downloads table, the downloaded icon is shown. Otherwise the download icon is
     * shown.
     */
    private fun renderDownloadUI() {

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val offlineEntity = withContext(ioDispatcher) { findOfflineEntity() }
                // The comparison with true maps a missing entry or a null downloadId to false,
                // meaning not in progress.
                val downloadInProgress = offlineEntity?.downloadId?.let { isDownloadInProgress(requireActivity(), it) } == true
                if (downloadInProgress) {
                    binding.downloadIv.setImageResource(R.drawable.download_icon)
                    binding.downloadTV.text = ContextCompat.getString(requireContext(), R.string.downloading)
                    binding.addDownloads.isClickable = false
                } else {
                    // A null mediaId counts as not downloaded.
                    val downloaded = mediaId?.let { mId ->
                        revoltDB1.getRevoltDAO().isMediaIdExistsInDownloads(mId)
                    } ?: false
                    if (downloaded) {
                        binding.downloadIv.setImageResource(R.drawable.icon_downloaded_bin)
                        binding.downloadTV.text = ContextCompat.getString(requireContext(), R.string.downloaded)
                        binding.addDownloads.isClickable = true
                    } else {
                        binding.downloadIv.setImageResource(R.drawable.download_icon)
                        binding.downloadTV.text = ContextCompat.getString(requireContext(), R.string.download)
                        binding.addDownloads.isClickable = true
                    }
                }

                binding.downloadTV.isEnabled = true

            } catch (e: Exception) {

                ToastUtil.show(
                    requireActivity(),
                    "Failed to load Downloads: " + e.message
                )

            }
        }
    }


    /**
     * The whole body runs on ioDispatcher, and views change only inside runOnUiThread. The branch
     * depends on whether an offline entry exists whose mediaId equals the item's media id.
     */
    private fun handleAddOrRemoveDownload() {
        lifecycleScope.launch(ioDispatcher) {
            val offlineDownloadEntry =
                revoltDB1.getRevoltDAO().getOfflineDownloadEntryById(playlist.mediaid!!)
            // No offline entry for this media yet: start a download, otherwise delete it
            if (offlineDownloadEntry == null || offlineDownloadEntry.mediaId != playlist.mediaid) {
                // Keeps the sheet from being dismissed while the download is set up. Both exits of
                // this branch restore it with setCancelable(true).
                setCancelable(false)
                // An item without sources is replaced in the companion by the first item the media
                // lookup returns, so the later steps read the fetched item.
                if (playlist.sources.isNullOrEmpty()) {
                    val response = playlist.mediaid?.let { mainRepository.getJWMediaItem(it) }
                    response?.body()?.playlist?.firstOrNull()?.let { playlist = it }
                }
                // Sets videoUrl from the item's sources according to the quality preference.
                getDownloadVideoUrl()
                if (videoUrl == null) {
                    requireActivity().runOnUiThread {
                        ToastUtil.show(requireActivity(), "Download not available for this item")
                    }
                    setCancelable(true)
                    viewmodel.updateProgressBar(false)
                    return@launch
                }
                val portraitType = seriesTitleName
                val portraitId = playlist.seriesTitle
                val image = playlist.image
                // The series portrait and the item image are queued only when a series match and
                // the item image are both present.
                if (portraitType != null && portraitId != null && image != null) {
                    downloadImageFile(
                        requireActivity(),
                        image, seriesImageUrl,
                        "${playlist.mediaid}", portraitId, portraitType, playlist.title!!
                    )
                }
                val mediaId = playlist.mediaid!!
                val url = videoUrl
                // videoUrl was checked above; the local copy lets the compiler smart-cast it.
                if (url != null) {
                    downloadMp4File(
                        requireActivity(), url,
                        "${playlist.mediaid}", playlist.title!!
                    )
                }
                // The downloads and offline rows keep the download ids set above.
                addToDownloadsAndOffline()
                // Shows the started notice on the main dispatcher while this coroutine carries on
                // with database work.
                lifecycleScope.launch(mainDispatcher) {
                    showDownloadStarted(this@UniversalContextActionsFragment)
                }

                // Saves the item's metadata and season count locally, alongside the download.
                revoltDB1.getRevoltDAO().addToMediaData(
                    MediaDataEntity(
                        0,
                        mediaId,
                        playlist.seriesTitle,
                        playlist.title,
                        playlist.pubdate,
                        playlist.description,
                        playlist.rating,
                        playlist.seriesRating,
                        playlist.episodeTrt,
                        playlist.duration,
                        seasonCount
                    )
                )
                requireActivity().runOnUiThread {
                    binding.downloadIv.setImageResource(R.drawable.download_icon)
                    binding.downloadTV.text =
                        ContextCompat.getString(requireContext(), R.string.downloading)
                    binding.addDownloads.isClickable = false
                    playlist.isDownloaded = true
                }

                // Builds a comma-separated id list of all downloads plus this item. For example,
                // downloads a and b with item c give "a,b,c". If c is already stored, the result
                // is the same "a,b,c" with no duplicate.
                val downloadsDB = revoltDB1.getRevoltDAO().getAllDownloads()
                val mediaIdList = mutableListOf<String>()
                for (download in downloadsDB) {
                    mediaIdList.add(download.mediaId)
                }
                if (!mediaIdList.contains(mediaId)) {
                    mediaIdList.add(mediaId)
                }
                val mediaIdsString = mediaIdList.joinToString(",")

                // Hosts other than MainActivity use the individual-video view model for the
                // lookup.
                val res = if (activity !is MainActivity) {
                    individualVideoActivityViewModel.watchListPlaylist(mediaIdsString)
                } else {
                    viewmodel.watchListPlaylist(mediaIdsString)
                }
                // The returned entry for this item is given this item's sources.
                res?.playlist?.forEach { item ->
                    if (item.mediaid == mediaId) {
                        item.sources = playlist.sources
                    }
                }
                // Only a non-null result replaces the stored download media data.
                if (res != null) {
                    sharedPreferencesManager.setDownloadMediaData(res)
                }
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    requireContext(),
                    "Download",
                    "Options Drawer Screen", playlist
                )
                setCancelable(true)
                viewmodel.updateProgressBar(false)
            } else {
                // Views change on the main thread only; this branch runs on the IO dispatcher.
                requireActivity().runOnUiThread {
                    binding.downloadTV.text =
                        ContextCompat.getString(requireContext(), R.string.deleting)
                }
                // Reads the offline entry again to get the DownloadManager id of the file to
                // delete.
                val offlineDownloadEntry =
                    revoltDB1.getRevoltDAO().getOfflineDownloadEntryById(playlist.mediaid!!)
                val downloadId = offlineDownloadEntry?.downloadId
                val downloadsDB = revoltDB1.getRevoltDAO().getAllDownloads()
                val mediaIdList = mutableListOf<String>()
                for (download in downloadsDB) {
                    mediaIdList.add(download.mediaId)
                }
                // Drops this item from the id list. For example, "a,b,c" with item b becomes
                // "a,c".
                mediaIdList.remove(playlist.mediaid)
                val mediaIdsString = mediaIdList.joinToString(",")
                val res = if (activity !is MainActivity) {
                    individualVideoActivityViewModel.watchListPlaylist(mediaIdsString)
                } else {
                    viewmodel.watchListPlaylist(mediaIdsString)
                }
                sharedPreferencesManager.setDownloadMediaData(res)
                // The file is removed only when the entry recorded a download id.
                if (downloadId != null) {
                    DownloadUtils.deleteDownloadedFile(requireActivity(), downloadId)
                }

                revoltDB1.getRevoltDAO().deleteOfflineDownloadById(playlist.mediaid!!)
                revoltDB1.getRevoltDAO().deleteDownloadsMediaId(playlist.mediaid!!)

                // Adds the id to the fragment-level list, so the removal call receives every id
                // deleted during this instance's life.
                val mediaIdItem = playlist.mediaid
                if (mediaIdItem != null) {
                    this@UniversalContextActionsFragment.mediaIdList.add(mediaIdItem)
                }
                sharedPreferencesManager.removeDownloadMediaDataByMediaIds(this@UniversalContextActionsFragment.mediaIdList)
                revoltDB1.getRevoltDAO().deleteDownloadsMediaId(playlist.mediaid!!)
                // Resets the download icon and label. The event sent here tells list screens to
                // refresh.
                requireActivity().runOnUiThread {
                    binding.downloadIv.setImageResource(R.drawable.download_icon)
                    binding.downloadTV.text =
                        ContextCompat.getString(requireContext(), R.string.download)
                    RxBus.sendRefreshListEvent(false)
                    ToastUtil.show(
                        requireActivity(),
                        "Deleted from Downloads!"
                    )
                    playlist.isDownloaded = false
                }
                RevoltAnalyticsManager.sendButtonTapAnalyticsData(
                    requireContext(),
                    "Delete Download",
                    "Options Drawer Screen", playlist
                )
                viewmodel.updateProgressBar(false)
            }
        }
    }

    /**
     * Finds the series entry whose seriesTitle matches the item's title, ignoring case by
     * lowercasing both sides; the last match wins. Every entry must contain seriesTitle, and a
     * matching entry must also contain seriesId and image. getSeasonCount, unlike this method,
     * checks has() first.
     */
    private fun getSeriesData() {
        val data = sharedPreferencesManager.getSeriesData()
        data?.let {
            val seriesPlaylist = it.getAsJsonArray("playlist")
            for (item in seriesPlaylist) {
                val obj = item.asJsonObject
                if (obj.get("seriesTitle").asString.lowercase() == playlist.seriesTitle?.lowercase()) {
                    seriesId = obj.get("seriesId").asString
                    seriesImageUrl = obj.get("image").asString
                    seriesTitleName = "${playlist.seriesTitle}".lowercase()
                }
            }
        }
    }

    /**
     * The preference defaults to true, which selects the 360p label. When it is false, 1080p or
     * 720p is accepted. The last matching source in list order wins: sources [720p, 1080p] with
     * the preference false give the 1080p file. When nothing matches, videoUrl keeps its previous
     * value.
     */
    private fun getDownloadVideoUrl() {
        val download360pPreference = requireContext().getSharedPreferences(
            "DownloadPreferences",
            Context.MODE_PRIVATE
        ).getBoolean("download_preference_key", true)

        var labelToFind: List<String>
        if (!download360pPreference) {
            labelToFind = listOf("1080p", "720p")
        } else {
            labelToFind = listOf("360p")
        }
        val source = playlist.sources
        source?.forEach { it ->
            if (labelToFind.contains(it.label.toString())) {
                videoUrl = it.file.toString()
            }
        }
    }

    /**
     * For the matching series entry, counts the keys that contain "PlayListId" in any case. For
     * example, an entry with keys s1PlayListId, s2playlistid and image adds 2. The count is added
     * to the current seasonCount; it is never reset.
     */
    private fun getSeasonCount() {
        val data = sharedPreferencesManager.getSeriesData()
        data?.let {
            val seriesPlaylist = it.getAsJsonArray("playlist")
            for (item in seriesPlaylist) {
                val obj = item.asJsonObject
                if (obj.has("seriesTitle")) {
                    val seriesTitle = obj.get("seriesTitle").asString
                    if (seriesTitle.equals(playlist.seriesTitle, ignoreCase = true)) {
                        // Each "...PlayListId" key of the series stands for one season
                        for (key in obj.keySet()) {
                            if (key.contains("PlayListId", ignoreCase = true)) {
                                seasonCount++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the list-add analytics event off the main thread.
     */
    private fun sendAppsFlyerListAddEvent() {
        lifecycleScope.launch (ioDispatcher) {
            sendListAddAnalyticsEvent()
        }
    }

    /**
     * The style must be set here, before onCreateDialog reads the theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.MyBottomSheetDialogTheme
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Interpolated, so a missing device id becomes the text "null".
        storedDeviceID = "${sharedPreferences.getString("deviceID", null)}"
        userId = "${sharedPreferencesManager.getSignUpData()?.data?.user?.id}"
        networkTracker = NetworkTracker(requireContext(), this)

        fetchMyListDownloadData()
        binding.seriesTitle.text = playlist.seriesTitle
        // The season and episode labels are shown only when both values are non-empty. toInt
        // throws NumberFormatException on non-numeric text.
        if (!playlist.seasonNumber.isNullOrEmpty() && !playlist.episodeNumber.isNullOrEmpty()) {
            binding.episodeTitle.text = getString(
                R.string.episode_metadata,
                playlist.seasonNumber?.toInt(),
                playlist.episodeNumber?.toInt()
            )
        }
        // Both actions show a toast instead of running when the tracker reports offline.
        binding.addMyList.setOnClickListener {
            if (networkTracker.isOnline) {
                handleAddOrRemoveList()
            } else {
                ToastUtil.show(requireContext(), "No Internet Connection")
            }
        }
        binding.addDownloads.setOnClickListener {
            if (networkTracker.isOnline) {
                // An item that requires authentication, when isAdobePassSuccess is false, gets an
                // alert dialog instead of a download. Its confirm callback, onConfirmClicked,
                // dismisses this sheet.
                if (playlist.requiresAuthentication == true &&
                    RevoltApplication.isAdobePassSuccess == false
                ) {
                    val alertDialog = AlertDialog()
                    alertDialog.setListener(this)
                    alertDialog.show(childFragmentManager, "CustomDialog")
                } else {
                    sentAppsFlyerDownloadEvent()
                    handleAddOrRemoveDownload()
                }
            } else {
                ToastUtil.show(requireContext(), "No Internet Connection")
            }
        }
        setupBottomBarBlur()
    }

    /**
     * Blurs the activity's content view behind the bar with a radius of 10.
     */
    private fun setupBottomBarBlur() {
        binding.blurView.setupWith(
            requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup,
            RenderScriptBlur(requireContext())
        )
            .setBlurRadius(10f)
    }

    /**
     * Sends the download analytics event off the main thread before the download toggle starts.
     */
    private fun sentAppsFlyerDownloadEvent() {
        lifecycleScope.launch (ioDispatcher) {
            sendDownloadAnalyticsEvent()
        }
    }

    /**
     * When the sheet was opened from the user's list and the item is now neither in the list nor
     * downloaded, the view model is told to update the list. The instance is cleared so that the
     * next getInstance builds a new fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isMyListSelected == true) {
            if (playlist.isInMyList == false) {
                if (playlist.isDownloaded == false) {
                    viewmodel.handleAddOrRemoveMyList(true)
                }
            }
        }
        instance = null
    }


    /**
     * Moves the MP4 enqueue onto ioDispatcher.
     */
    suspend fun downloadMp4File(
        context: Context,
        fileUrl: String,
        fileName: String,
        fileTitle: String
    ) {
        withContext(ioDispatcher) {
            enqueueMp4Download(context, fileUrl, fileTitle, fileName)
        }
    }


    /**
     * Queues two DownloadManager requests into the app's external Downloads directory. The series
     * portrait is saved as seriesTitle plus .jpg, and the item image as fileName plus .jpeg.
     * handleAddOrRemoveDownload passes the series title as seriesTitle and its lowercased form as
     * seriesTitleName, which becomes the portrait request's title. The returned ids go into
     * seriesImageDownloadId and mediaImageDownloadId.
     */
    suspend fun downloadImageFile(
        context: Context,
        imageUrl: String,
        seriesImageUrl: String? = null,
        fileName: String,
        seriesTitle: String,
        seriesTitleName: String,
        fileTitle: String
    ) {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        seriesImageDownloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(seriesImageUrl))
                .setTitle(seriesTitleName)
                .setDescription("Downloading Portrait Image")
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS, "$seriesTitle.jpg"
                )
        )

        mediaImageDownloadId = downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(imageUrl))
                .setTitle(fileTitle)
                .setDescription("Downloading Image")
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS, "$fileName.jpeg"
                )
        )
    }

    /**
     * Returns true only when DownloadManager has a row for the id with status running or pending.
     * A missing row gives false. The cursor is closed by use on both paths.
     */
    private fun isDownloadInProgress(context: Context, downloadId: Long): Boolean {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor = downloadManager.query(query)

        cursor.use {
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                return status == DownloadManager.STATUS_RUNNING ||
                        status == DownloadManager.STATUS_PENDING
            }
        }

        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView.
        context?.unregisterReceiver(onDownloadComplete)
    }

    /**
     * Confirming the authentication alert dismisses this sheet.
     */
    override fun onConfirmClicked() {
        dismiss()
    }

    /**
     * Nothing is done on status changes; the click handlers read networkTracker.isOnline when
     * clicked.
     */
    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }

}
