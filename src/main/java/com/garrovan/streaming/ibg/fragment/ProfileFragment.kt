/*
 * Profile screen with two tabs: a "My List" of series fetched from the server and a "Downloads"
 * list built from saved media data and database rows. Both tabs group Playlist entries under
 * parent series objects parsed from cached series JSON, store them in parentMyList or
 * parentDownloadList and hand those lists to a new adapter. The tab flag, edit-mode flags and
 * select-all flags are shared by the click handler and by coroutines in the activity's view model
 * scope, which push UI work back through mainDispatcher or runOnUiThread. Dependencies are
 * injected in onCreateView, onViewCreated loads the user and subscribes to refresh events, and
 * each onResume runs checkAuthAndContinue, which calls init to rebind listeners and reload the
 * selected tab.
 */
package com.garrovan.streaming.ibg.fragment

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.garrovan.streaming.ibg.RevoltApplication
import com.garrovan.streaming.ibg.activity.MainActivity
import com.garrovan.streaming.ibg.activity.NoConnectionActivity
import com.garrovan.streaming.ibg.activity.OnBoardingActivity
import com.garrovan.streaming.ibg.adapter.DownloadsListAdapter
import com.garrovan.streaming.ibg.adapter.MyListAdapter
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.custom.RecyclerViewSwipeDecorator
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.OfflineEntity
import com.garrovan.streaming.ibg.models.api_models.CheckMyListRequest
import com.garrovan.streaming.ibg.models.api_models.JWPlaylistResponse
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.models.api_models.ResendCodeRequest
import com.garrovan.streaming.ibg.models.api_models.UserData
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.AuthHelper
import com.garrovan.streaming.ibg.utils.ClassNameHelper
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.DownloadHelper
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.utils.RxBus
import com.garrovan.streaming.ibg.utils.ToastUtil
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.FragmentProfileBinding
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dispatchers come in as constructor parameters defaulting to IO and Main; most background work
 * and main-thread hops in this class go through them, though some UI updates use runOnUiThread
 * instead.
 */
class ProfileFragment(
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : Fragment(), View.OnClickListener,NetworkTracker.NetworkStatusChangedListener {
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentProfileBinding
    /**
     * RxBus refresh subscription; onViewCreated disposes a live earlier one before replacing it,
     * so recreating the view keeps a single listener.
     */
    private lateinit var subscription: Disposable
    /**
     * Select-all state for each tab, flipped by the select-all text and cleared by init,
     * resetSelectAll and the bulk deletes; selectAllMyList and selectAllDownloadsList pick their
     * label from these fields.
     */
    internal var isSelectAllMyList = false
    internal var isSelectAllDownloads = false
    /**
     * Edit mode per tab; while inEditModeMyList is true, swipe-to-remove neither draws nor opens
     * its dialog.
     */
    private var inEditModeMyList = false
    private var inEditModeDownloads = false
    /**
     * Chooses the Downloads tab when true and My List when false; it decides which recycler view
     * is shown, which data loads and which delete path runs. onViewCreated sets it to true when
     * the device is offline.
     */
    internal var isDownloadSelected: Boolean = false
    /**
     * User from the saved sign-up data, later replaced by the onBoardingViewModel.userData
     * observer.
     */
    private var userDate: UserData? = null
    var myListAdapter: MyListAdapter? = null
    var myDownloadListAdapter: DownloadsListAdapter? = null
    /**
     * Parent series lists, each Playlist holding its episodes in arrSeriesList; adapters receive
     * these same list objects, and edit and selection flags are written straight into their items.
     */
    var parentMyList = ArrayList<Playlist>()
    var parentDownloadList = ArrayList<Playlist>()
    /**
     * Read once from the "deviceID" default preference; a missing value becomes the text "null"
     * through toString(). It is lazy and uses requireContext(), so the first read must happen
     * while the fragment is attached.
     */
    internal val storedDeviceID: String by lazy {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        sharedPreferences.getString("deviceID", null).toString()
    }
    /**
     * Created lazily with this fragment as its status listener; onNetworkStatusChanged is empty,
     * so only isOnline is used here.
     */
    internal val networkTracker: NetworkTracker by lazy {
        NetworkTracker(requireContext(), this)
    }
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    @Inject
    lateinit var authHelper: AuthHelper
    @Inject
    lateinit var mainRepository: MainRepository

    @Inject
    lateinit var revoltDB1: RevoltDB
    /**
     * Download manager ids found for the media ids removed by bulkDeleteDownloads, with nulls
     * filtered out.
     */
    private var downloadIds: List<Long>? = null
    /**
     * Kept so setupItemTouchHelper can detach the earlier helper; otherwise each adapter rebuild
     * would attach one more swipe handler to the same recycler view.
     */
    private var myListTouchHelper: ItemTouchHelper? = null
    /**
     * Both view models are scoped to the activity, so coroutines launched in
     * viewmodel.viewModelScope keep running after this fragment's view is gone.
     */
    internal val viewmodel: MainViewModel by activityViewModels()
    private val onBoardingViewModel: OnBoardingActivityViewModel by activityViewModels()
    /**
     * Tab styling values, created lazily because requireContext() needs the fragment to be
     * attached.
     */
    private val unselectedTab: ColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
    }
    private val selectedTab: ColorStateList by lazy {
        ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
    }
    private val selectedBorder: Drawable? by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.shape_general_button_border_white
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and injects before returning, so the
        // injected fields are ready when onViewCreated runs.
        binding = FragmentProfileBinding.inflate(layoutInflater)
        (requireActivity().application as RevoltApplication).applicationComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userDate = sharedPreferencesManager.getSignUpData()?.data?.user
        // Offline at view creation opens the Downloads tab, which does not need the network.
        if (!networkTracker.isOnline) {
            isDownloadSelected = true
        }
        if (::subscription.isInitialized && !subscription.isDisposed) subscription.dispose()
        // A refresh event reruns checkAuthAndContinue, which redraws the header and calls init to
        // reload the selected tab.
        subscription = RxBus.observeRefreshListEvent().subscribe({
            checkAuthAndContinue()
        }, { throwable ->
            throwable.printStackTrace()
        })

        if (authHelper.isTokenPresent()) {
            binding.userName.visibility = View.VISIBLE

            // If either name is present both are joined with a space, so firstName "ann" with no
            // lastName gives "ann " and then "Ann ". With no names the email is shown, and a null
            // user gives the text "null", shown as "Null".
            val firstName = userDate?.firstName
            val lastName = userDate?.lastName
            if (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()) {
                binding.userName.text =
                    capitalizeFirstLetter("${firstName ?: ""} ${lastName ?: ""}")
            } else {
                binding.userName.text = capitalizeFirstLetter("${userDate?.email}")
            }

            // Unless both email and phone are verified, fresh user data is requested with the
            // saved token; the userData observer registered in clickEventListener hides the banner
            // once both flags come back true.
            if (userDate?.isEmailVerified == true && userDate?.isPhoneNumberVerified == true){
                binding.verifyAccountLayout.visibility = View.GONE
            }else{
                val token = sharedPreferencesManager.getSignUpData()?.data?.token
                onBoardingViewModel.getUserData(token.toString())
                binding.verifyAccountLayout.visibility = View.VISIBLE
            }
        } else {
            binding.userName.visibility = View.GONE
            binding.verifyAccountLayout.visibility = View.GONE
        }

    }

    override fun onResume() {

        // checkAuthAndContinue calls init, which resets edit state and starts the data load;
        // switchList then resets selection and styles the tabs for the current isDownloadSelected.
        checkAuthAndContinue()
        switchList()

        val handleAddOrRemoveMyList = viewmodel.handleAddOrRemoveMyList
        // viewLifecycleOwner stays the same across resumes, so older observers are removed first
        // to avoid reacting twice to one add or remove event.
        handleAddOrRemoveMyList.removeObservers(viewLifecycleOwner)
        handleAddOrRemoveMyList.observe(viewLifecycleOwner) { isOperationDone ->
            if (isOperationDone) {
                if (authHelper.isTokenPresent()) {
                    viewmodel.updateProgressBar(true)
                    getMyListData()
                } else {
                    viewmodel.updateProgressBar(false)
                }
            }
        }
        super.onResume()
        // Redraws My List rows with the existing adapter when the application-wide flag is true.
        if (RevoltApplication.isAdobePassSuccess == true) {
            myListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Switches the header between the sign-in block and the profile initials, then always calls
     * init.
     */
    private fun checkAuthAndContinue() {
        val isTokenPresent = authHelper.isTokenPresent()
        if (isTokenPresent) {
            binding.signInLayout.visibility = View.GONE
            binding.userImage.visibility = View.GONE
            binding.profileLettersLayout.visibility = View.VISIBLE
            val firstName = userDate?.firstName
            val lastName = userDate?.lastName
            // Initials need both names, for example "ann" and "lee" give "AL"; if either is empty
            // it falls back to the first character of the email.
            val profileLettersText = if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                "${firstName.first()}${lastName.first()}"
            } else {
                userDate?.email?.first().toString()
            }

            binding.profileLetters.text = profileLettersText.uppercase(Locale.getDefault())
        } else {
            binding.signInLayout.visibility = View.VISIBLE
            binding.userImage.visibility = View.VISIBLE
            binding.profileLettersLayout.visibility = View.GONE
        }

        binding.recyclerView.visibility = View.VISIBLE
        init()
    }

    /**
     * Capitalizes only the first character of each space-separated word and leaves the rest as is:
     * "ann lee" becomes "Ann Lee", and "mCdonald" becomes "MCdonald". Runs of spaces keep their
     * empty words, so spacing is preserved.
     */
    private fun capitalizeFirstLetter(sentence: String): String {
        if (sentence.isEmpty()) return sentence
        return sentence.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
    }

    /**
     * Places the empty-state layout by screen height, reloads the selected tab and rebinds every
     * click listener; it runs on each resume, each refresh event and after each bulk delete.
     */
    @SuppressLint("CutPasteId")
    internal fun init() {
        // Height in pixels is mapped linearly to a margin in dp: 1920 px or less gives 25 dp, 2249
        // px or more gives 78 dp, and 2084 px gives 25 + 164 × 53 / 329 ≈ 51.4 dp, which is then
        // converted to pixels for the top and bottom margins.
        val height = resources.displayMetrics.heightPixels.toFloat()
        var topMargin = 25f
        if (height >= 2249f) {
            topMargin = 78f
        } else if (height <= 1920f) {
            topMargin = 25f
        } else {
            topMargin += (height - 1920f) * (78f - 25f) / (2249f - 1920f)
        }
        topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, topMargin, resources.displayMetrics
        )
        val layoutParams = binding.emptyStateLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = topMargin.toInt()
        layoutParams.bottomMargin = topMargin.toInt()
        binding.emptyStateLayout.layoutParams = layoutParams
        // Every init leaves both tabs out of edit mode and hides the select-all, delete and edit
        // controls; the data load shows the edit icon again once items arrive.
        inEditModeMyList = false
        isSelectAllMyList = false
        inEditModeDownloads = false
        isSelectAllDownloads = false
        binding.selectAllTxt.visibility = View.GONE
        binding.bulkDeleteBtn.visibility = View.GONE
        binding.editImageView.visibility = View.GONE
        binding.editImageView.setImageResource(R.drawable.edit_icon)
        binding.myListBtn.setOnClickListener(this)
        binding.downloadBtn.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.bulkDeleteBtn.setOnClickListener(this)
        binding.findContentBtn.setOnClickListener(this)
        binding.editImageView.setOnClickListener(this)
        binding.selectAllTxt.setOnClickListener(this)

        // Exactly one recycler view is visible, matching the selected tab.
        binding.downloadRecyclerView.visibility =
            if (isDownloadSelected) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!isDownloadSelected) View.VISIBLE else View.GONE

        // Data loads only for a signed-in user; a signed-out user just has the progress bar
        // hidden.
        if (isDownloadSelected) {
            if (authHelper.isTokenPresent()) {
                getDownloadsData()
            } else {
                viewmodel.updateProgressBar(false)
            }
        } else {
            if (authHelper.isTokenPresent()) {
               getMyListData()
            } else {
                viewmodel.updateProgressBar(false)
            }

        }
        // Observers and listeners are re-registered here because init runs many times.
        clickEventListener()
    }

    private fun getMyListData(){
        // Runs in the activity's view model scope on ioDispatcher, so the request is not cancelled
        // when this fragment's view is destroyed.
        viewmodel.viewModelScope.launch(ioDispatcher) {
            // applyMyList replaces the list on mainDispatcher; it is not cleared here, where the
            // shown adapter still reads it.
            // The server returns series titles as strings. getParentFromSeriesListV3 matches these
            // titles against the cached series data.
            val response = mainRepository.getAllInMyListV3(requireActivity(), CheckMyListRequest(storedDeviceID,"mylist"),sharedPreferencesManager.getSignUpData()?.data?.token.toString())
            // A null body or an empty result gives an empty list without reading the cached series
            // data.
            val dataV3 = if (response.body()?.result.isNullOrEmpty()) {
                ArrayList()
            } else {
                response.body()?.result?.let { getParentFromSeriesListV3(it) } ?: ArrayList()
            }
            withContext(mainDispatcher) {
                applyMyList(dataV3)
            }
        }
    }

    /**
     * The empty state shows only when the My List tab is active and the list is empty; in every
     * other case the My List adapter is rebuilt.
     */
    internal fun updateUIBasedOnParentMyList() {
        if (parentMyList.isEmpty() && !isDownloadSelected) {
            binding.editImageView.visibility = View.GONE
            binding.emptyState.visibility = View.VISIBLE
            binding.findContentBtn.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            setEmptyStateMessage(R.string.your_list_is_empty, R.string.track_the_series)
        } else setMyListAdapter()
    }

    /**
     * Builds the Downloads list: saved media episodes are grouped into series, then download ids
     * from the offline database rows are copied onto the matching episodes and series.
     */
    private fun getDownloadsData() {

        viewmodel.viewModelScope.launch(ioDispatcher) {
            val allSeriesList = ArrayList<Playlist>()
            val mediaData = sharedPreferencesManager.getDownloadMediaData()
            mediaData?.let {
                // Everything in the saved playlist is taken as an episode; with no saved media
                // data the list stays empty, and so does the grouped result.
                allSeriesList.addAll(it.playlist as ArrayList<Playlist>)
            }
            // The new list replaces parentDownloadList on mainDispatcher; the shown adapter keeps
            // reading the old one, which is not cleared here, until setMyDownloadsAdapter runs again.
            val parentSeriesList = getParentFromSeriesList(allSeriesList)
            // Each offline row is matched twice: once to the episode with the same mediaid to copy
            // the image and video download ids, and once to the series with the same
            // case-insensitive title to copy the series image id. A row with no match changes
            // nothing. When several rows belong to one series, the last one's series image id is
            // kept.
            val mediaDownloads: List<OfflineEntity> = revoltDB1.getRevoltDAO().getAllOfflineEntities()
            for (mediaDownload in mediaDownloads) {
                val parentList =
                    parentSeriesList.find { it.arrSeriesList?.any { it.mediaid == mediaDownload.mediaId } == true }
                val series =
                    parentSeriesList.find { it.seriesTitle?.lowercase(Locale.ROOT) == mediaDownload.seriesTitle?.lowercase(Locale.ROOT) }
                parentList?.arrSeriesList?.firstOrNull { it.mediaid == mediaDownload.mediaId }
                    ?.let {
                        it.imageDownloadId = mediaDownload.imageDownloadId
                        it.videoDownloadId = mediaDownload.downloadId
                    }
                series?.seriesImageDownloadId = mediaDownload.seriesImageDownloadId

            }
            // Child coroutine on mainDispatcher, so the list swap and UI update happen on the main
            // thread after all matching is done.
            launch(mainDispatcher) {
                parentDownloadList = parentSeriesList
                showDownloadsState()
            }
        }
    }

    /**
     * Both arguments are string resource ids resolved with getString.
     */
    internal fun setEmptyStateMessage(title: Int, message: Int) {
        binding.emptyStateTitleTv.text = getString(title)
        binding.emptyStateTrackSeriesTv.text = getString(message)
    }

    /**
     * Builds a new adapter over parentMyList each time instead of updating the old one;
     * runOnUiThread is needed because editModeList calls this from an IO coroutine.
     */
    private fun setMyListAdapter() {
        requireActivity().runOnUiThread {
            try {
                if (!isDownloadSelected && parentMyList.isNotEmpty()) {
                    binding.editImageView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                // Only the list reference goes to the adapter, so later changes to parentMyList
                // items, such as edit or checked flags, show after a rebind or a notify call.
                myListAdapter = MyListAdapter(parentMyList, MyListListener(this@ProfileFragment), mainRepository, lifecycleScope, storedDeviceID, sharedPreferencesManager, requireActivity())
                binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
                binding.recyclerView.adapter = myListAdapter
                binding.recyclerView.setHasFixedSize(true)
                // With no item animator, the notifyItemChanged calls from select-all redraw rows
                // without change animations.
                binding.recyclerView.itemAnimator = null
                setupItemTouchHelper()
            } catch (ex:Exception){
                myListAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Left swipe only, with no dragging since onMove returns false; outside edit mode a swipe
     * opens a confirmation dialog whose callbacks receive this fragment and the swiped view
     * holder.
     */
    private fun setupItemTouchHelper() {
        val itemTouchHelper = ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (!inEditModeMyList) {
                    val customDialogFragment = CustomDialog(
                        RemoveSwipedItem(this@ProfileFragment, viewHolder),
                        RefreshAfterSwipe(this@ProfileFragment),
                        "Are you sure you want to \ndelete series from my list?",
                        "No",
                        "Yes"
                    )
                    customDialogFragment.show(
                        parentFragmentManager,
                        "CustomDialog"
                    )
                }
            }

            // In edit mode neither the default swipe drawing nor the red "Remove" decoration is
            // drawn, so the row shows no swipe movement.
            override fun onChildDraw(c: Canvas,recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                if (!inEditModeMyList) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    RecyclerViewSwipeDecorator.Builder(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                        .addBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.bottom_line_clr
                            )
                        )
                        .addSwipeLeftLabel("Remove").setSwipeLeftLabelColor(Color.WHITE)
                        .setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        .addActionIcon(R.drawable.swipe_delete_icon).create().decorate()
                }
            }
        })

        // The old helper is detached before the new one is attached, so only one swipe handler
        // stays on the list.
        myListTouchHelper?.attachToRecyclerView(null)
        myListTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Rebuilds the Downloads adapter over parentDownloadList on the UI thread and starts
     * trackDownloadProgress on ioDispatcher in lifecycleScope each time it runs.
     */
    internal fun setMyDownloadsAdapter() {
        requireActivity().runOnUiThread {
            lifecycleScope.launch(ioDispatcher) {
                trackDownloadProgress()
            }
            if (isDownloadSelected && parentDownloadList.isNotEmpty()) {
                binding.editImageView.visibility = View.VISIBLE
                binding.downloadRecyclerView.visibility = View.VISIBLE
            }
            // The cast expects downloadRecyclerView to already have a LinearLayoutManager; this
            // method, unlike setMyListAdapter, never sets one.
            myDownloadListAdapter = DownloadsListAdapter(parentDownloadList,MyDownloadsListener(this@ProfileFragment) , requireActivity(),networkTracker,
                mainRepository, lifecycleScope, revoltDB1, storedDeviceID, sharedPreferencesManager,
                binding.downloadRecyclerView.layoutManager as LinearLayoutManager, viewmodel)
            binding.downloadRecyclerView.adapter = myDownloadListAdapter
            binding.downloadRecyclerView.setHasFixedSize(true)
            binding.downloadRecyclerView.itemAnimator = null
        }
    }

    /**
     * Counts what a delete would remove: a parent with no episodes counts itself when checked, and
     * a parent with episodes counts only its checked episodes. A checked lone series plus a series
     * with 2 of 3 episodes checked gives 3.
     */
    internal fun prepareMyListDeleteData() {
        var totalNumberSelected = 0

        for (parents in parentMyList) {
            if (parents.arrSeriesList.isNullOrEmpty()) {
                if (parents.isChecked) totalNumberSelected++
            } else {
                for (child in parents.arrSeriesList!!) {
                    if (child.isChecked) totalNumberSelected++
                }
            }
        }

        // Posted to the UI thread because select-all calls this from a job completion handler;
        // exactly 1 uses the singular label, and 0 hides the delete button.
        requireActivity().runOnUiThread {
            binding.deleteBtnText.text = if (totalNumberSelected == 1) {
                getString(R.string.delete_video_singular, totalNumberSelected)
            } else {
                getString(R.string.delete_video_plural, totalNumberSelected)
            }

            binding.bulkDeleteBtn.visibility = if (totalNumberSelected == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    }

    /**
     * Same counting rule as prepareMyListDeleteData, applied to parentDownloadList.
     */
    internal fun prepareDownloadsDeleteData() {
        var totalNumberSelected = 0
        for (parents in parentDownloadList) {
            if (parents.arrSeriesList.isNullOrEmpty()) {
                if (parents.isChecked) totalNumberSelected++
            } else {
                for (child in parents.arrSeriesList!!) {
                    if (child.isChecked) totalNumberSelected++
                }
            }
        }
        requireActivity().runOnUiThread {
            binding.deleteBtnText.text = if (totalNumberSelected == 1) {
                getString(R.string.delete_video_singular, totalNumberSelected)
            } else {
                getString(R.string.delete_video_plural, totalNumberSelected)
            }

            if (totalNumberSelected == 0) {
                binding.bulkDeleteBtn.visibility = View.GONE
            } else {
                binding.bulkDeleteBtn.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Flattens every parent's episodes, in list order, into one playlist response; each parent
     * must have a non-null arrSeriesList, otherwise !! throws NullPointerException.
     */
    internal fun parentPlaylistForIndividualVideo(parentMyList: ArrayList<Playlist>): JWPlaylistResponse {
        val childList = ArrayList<Playlist>()
        for (playlist in parentMyList) {
            childList.addAll(playlist.arrSeriesList!!.toList())
        }
        return JWPlaylistResponse(
            playlist = childList.toList()
        )
    }

    internal fun showAuthReminder() {
        val bottomSheet = UniversalAuthReminderBottomSheet()
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }


    /**
     * Writes the edit flag onto every parent and episode from an IO coroutine, then rebuilds the
     * adapter; with isReset the flags change but no rebuild happens, and the next adapter build
     * shows them.
     */
    private fun editModeList(editMode: Boolean, isReset: Boolean = false) {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            for (parentList in parentMyList) {
                parentList.inEditMode = editMode
                parentList.arrSeriesList?.forEach {
                    it.inEditMode = editMode
                }
            }
            if (!isReset) setMyListAdapter()
        }
    }

    private fun editModeDownloads(editMode: Boolean, isReset: Boolean = false) {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            for (parentList in parentDownloadList) {
                parentList.inEditMode = editMode
                parentList.arrSeriesList?.forEach {
                    it.inEditMode = editMode
                }
            }
            if (!isReset) setMyDownloadsAdapter()
        }

    }

    /**
     * The label comes from isSelectAllMyList, not from the argument, so callers set the field
     * first. Every parent and episode is marked on the main dispatcher and each parent row is
     * notified.
     */
    private fun selectAllMyList(isSelected: Boolean) {
        if (!isSelectAllMyList) {
            binding.selectAllTxt.text = getString(R.string.select_all)
        } else {
            binding.selectAllTxt.text = getString(R.string.unselect_all)
        }

        viewmodel.viewModelScope.launch(mainDispatcher) {
            parentMyList.forEachIndexed { index, parentList ->
                parentList.isChecked = isSelected
                myListAdapter?.notifyItemChanged(index)
                parentList.arrSeriesList?.forEach {
                    it.isChecked = isSelected
                }
            }
        }.invokeOnCompletion {
            prepareMyListDeleteData()
        }
    }

    /**
     * parentDownloadList is assigned in this file only from getParentFromSeriesList, which adds a
     * parent only when it has at least one episode, so the !! below holds for lists built here.
     */
    private fun selectAllDownloadsList(isSelected: Boolean) {
        if (!isSelectAllDownloads) {
            binding.selectAllTxt.text = getString(R.string.select_all)
        } else {
            binding.selectAllTxt.text = getString(R.string.unselect_all)
        }

        viewmodel.viewModelScope.launch(mainDispatcher) {
            parentDownloadList.forEachIndexed { index, parentList ->
                parentList.isChecked = isSelected
                myDownloadListAdapter?.notifyItemChanged(index)
                parentList.arrSeriesList!!.forEach {
                    it.isChecked = isSelected
                }
            }
        }.invokeOnCompletion {
            prepareDownloadsDeleteData()
        }
    }

    /**
     * Registers the user-data observer and the sign-in and verification clicks. The observer is
     * removed first because init calls this again on each resume and refresh.
     */
    private fun clickEventListener() {
        onBoardingViewModel.userData.removeObservers(viewLifecycleOwner)
        // Fresh user data overwrites userDate and the user inside the saved sign-up data, and the
        // verification banner is hidden only when both email and phone are verified.
        onBoardingViewModel.userData.observe(viewLifecycleOwner) { response ->
            userDate = response
            val signUpData = sharedPreferencesManager.getSignUpData()
            signUpData?.data?.user = response
            sharedPreferencesManager.setSignUpData(signUpData)
            binding.verifyAccountLayout.visibility =
                if (userDate?.isEmailVerified == true && userDate?.isPhoneNumberVerified == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        binding.signInBtn.setOnClickListener {
            val intent = Intent(requireContext(), OnBoardingActivity::class.java)
            intent.putExtra("openScreen", "SignIn")
            startActivity(intent)
            // The host activity is finished after OnBoardingActivity starts, so going back does
            // not return to this screen.
            requireActivity().finish()
        }

        binding.verifyAccountLayout.setOnClickListener {
            // Resends a code only for what is still unverified: verified email means phone,
            // verified phone means email, and neither means both. It then opens the verification
            // screen and finishes this activity.
            if (userDate?.isEmailVerified == true) {
                RevoltAnalyticsManager.sendVerificationButtonTapAnalyticsEvent(requireContext(), "Verify Your Account", "Profile Screen","Phone")
                onBoardingViewModel.resendCode(ResendCodeRequest(userDate?.phoneNumber))
            } else if (userDate?.isPhoneNumberVerified == true){
                RevoltAnalyticsManager.sendVerificationButtonTapAnalyticsEvent(requireContext(), "Verify Your Account", "Profile Screen","Email")
                onBoardingViewModel.resendCode(ResendCodeRequest(email = userDate?.email))
            } else {
                RevoltAnalyticsManager.sendVerificationButtonTapAnalyticsEvent(requireContext(), "Verify Your Account", "Profile Screen","Both")
                onBoardingViewModel.resendCode(ResendCodeRequest(userDate?.phoneNumber,userDate?.email))
            }
            val intent = Intent(requireContext(),OnBoardingActivity::class.java)
            intent.putExtra("openScreen", "Verification")
            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Groups episodes under the cached series they belong to, comparing titles case-insensitively.
     * Only series with at least one matching episode are returned, in the cached series order, and
     * null cached data gives an empty list.
     */
    private suspend fun getParentFromSeriesList(childList: List<Playlist>?): ArrayList<Playlist> =
        withContext(
            ioDispatcher
        ) {
            val parentSeriesList = ArrayList<Playlist>()
            val gson = Gson()
            val data = sharedPreferencesManager.getSeriesData()
            if (data != null) data.getAsJsonArray("playlist").forEach {
                val seriesObject = it.asJsonObject
                if (seriesObject.has("seriesTitle")) {
                    // The season count is the number of keys containing "PlayListId" in any case,
                    // so a series object with "season1PlayListId" and "season2PlayListId" counts
                    // 2.
                    val seasonCount = seriesObject.entrySet().count {
                        it.key.contains("PlayListId", ignoreCase = true)
                    }
                    val bigTitle = seriesObject.get("seriesTitle").asString
                    try {
                        if (bigTitle.isNotEmpty()) {
                            val filteredChildList =
                                getFilteredChildList(bigTitle, childList)
                            if (filteredChildList.isNotEmpty()) {
                                val parentSeries =
                                    gson.fromJson(
                                        it,
                                        Playlist::class.java
                                    )
                                parentSeries.arrSeriesList = filteredChildList
                                parentSeries.seasonCount = seasonCount
                                parentSeriesList.add(parentSeries)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()

                    }
                }
            }
            return@withContext parentSeriesList

        }

    /**
     * Turns the server's series titles into parent objects by matching each title against the
     * cached series, ignoring case. Results follow the server order. A title matching two cached
     * entries, or repeated in the server list, adds one parsed copy for each match.
     */
    private suspend fun getParentFromSeriesListV3(childList: List<String>): ArrayList<Playlist> =
        withContext(
            ioDispatcher
        ) {
            val parentSeriesList = ArrayList<Playlist>()
            val gson = Gson()
            val data = sharedPreferencesManager.getSeriesData()
            childList.forEach {string ->
                if (data != null) data.getAsJsonArray("playlist").forEach {
                    val seriesObject = it.asJsonObject
                    if (seriesObject.has("seriesTitle")) {
                        val bigTitle = seriesObject.get("seriesTitle").asString
                        try {
                            if (bigTitle.isNotEmpty() && string.lowercase() == bigTitle.lowercase()) {
                                    val parentSeries =
                                        gson.fromJson(
                                            it,
                                            Playlist::class.java
                                        )
                                    // The server's spelling of the title replaces the cached one
                                    // on the returned parent.
                                    parentSeries.seriesTitle = string
                                    parentSeriesList.add(parentSeries)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            return@withContext parentSeriesList

        }

    /**
     * A child with a null seriesTitle never matches; both sides are lowercased with Locale.ROOT,
     * so the comparison does not depend on the device language.
     */
    private fun getFilteredChildList(
        seriesTitle: String,
        childList: List<Playlist>?,
    ): ArrayList<Playlist> {
        val filteredChildList = ArrayList<Playlist>()
        // check if the child list is not null or empty then filter the child list for the specific bigger title
        if (!childList.isNullOrEmpty()) {
            for (child in childList) {
                if (child.seriesTitle?.lowercase(Locale.ROOT)
                        ?.equals(seriesTitle.lowercase(Locale.ROOT)) == true
                ) {
                    filteredChildList.add(child)
                }
            }
        }
        return filteredChildList
    }

    /**
     * Clears both tabs' edit and select-all state. The flags are set to false before the
     * select-all calls, so both label updates read "select all". The edit-mode calls pass isReset,
     * so no adapter is rebuilt here.
     */
    private fun resetSelectAll() {
        inEditModeMyList = false
        isSelectAllMyList = false
        inEditModeDownloads = false
        isSelectAllDownloads = false
        binding.selectAllTxt.text = getString(R.string.select_all)
        binding.editImageView.setImageResource(R.drawable.edit_icon)
        binding.selectAllTxt.visibility = View.GONE
        editModeDownloads(false, true)
        selectAllDownloadsList(false)
        editModeList(false, true)
        selectAllMyList(false)

    }

    /**
     * Shows the progress bar only when online and signed in, resets selection, and styles the
     * tabs: the active tab gets a white tint and border, the other a transparent tint and no
     * background.
     */
    private fun switchList() {
        if (networkTracker.isOnline && authHelper.isTokenPresent()){
            viewmodel.updateProgressBar(true)
        }
        resetSelectAll()
        if (isDownloadSelected) {
            // The edit icon follows whatever list is already in memory; init and the data loads
            // update it once new data arrives.
            binding.editImageView.visibility = if (parentDownloadList.isNotEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.downloadRecyclerView.visibility = View.VISIBLE
            binding.myListBtn.background = null
            binding.myListBtn.backgroundTintList = unselectedTab
            binding.downloadBtn.backgroundTintList = selectedTab
            binding.downloadBtn.background = selectedBorder
        } else {
            binding.editImageView.visibility = if (parentMyList.isNotEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.downloadRecyclerView.visibility = View.GONE
            binding.downloadBtn.background = null
            binding.downloadBtn.backgroundTintList = unselectedTab
            binding.myListBtn.backgroundTintList = selectedTab
            binding.myListBtn.background = selectedBorder
        }
    }

    /**
     * Hides the progress bar, disposes the refresh subscription and clears failed downloads; an
     * exception from the progress update is printed so the rest still runs.
     */
    override fun onDestroy() {
        try {
            viewmodel.updateProgressBar(false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (!subscription.isDisposed) {
            subscription.dispose()
        }

        // Each failed row gets its own one-item id list. Its database deletes run in a new
        // CoroutineScope on mainDispatcher that is not tied to this fragment, while the preference
        // updates below run at once, before those deletes.
        val mediaDownloads: List<OfflineEntity> = revoltDB1.getRevoltDAO().getAllOfflineEntities()
        for (entities in mediaDownloads) {
            if (entities.progressState == DownloadHelper.DownloadFailed.toString()) {
                val deletedMediaIds: ArrayList<String> = arrayListOf()
                deletedMediaIds.add(entities.mediaId)
                CoroutineScope(mainDispatcher).launch {
                    revoltDB1.getRevoltDAO().deleteOfflineDownloadById(entities.mediaId)
                    revoltDB1.getRevoltDAO().deleteDownloadsMediaId(entities.mediaId)
                    revoltDB1.getRevoltDAO().deleteDownloadsMediaIds(deletedMediaIds)
                }
                sharedPreferencesManager.setDeletedMediaIds(deletedMediaIds)
                sharedPreferencesManager.removeDownloadMediaDataByMediaIds(deletedMediaIds)
            }
        }
        super.onDestroy()
    }

    /**
     * Sends the trimmed series titles of checked My List parents, judged only by the parent flag,
     * to bulkDelete and awaits the result in the same IO coroutine.
     */
    private fun bulkDeleteMyList() {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            val mediaIdMap = ArrayList<String>()
            for (parentList in parentMyList) {
                if (parentList.isChecked) {
                    mediaIdMap.add(parentList.seriesTitle.toString().trim())
                }
            }

            RevoltAnalyticsManager.sendDeleteButtonTapAnalyticsData(
                requireContext(),
                ctaName = "Delete",
                tabName = "My List Tab",
                screenName = "Profile Screen",
                totalVideos = mediaIdMap.size.toString()
            )
            val deleteJob = async { bulkDelete(mediaIdMap) }
            val deleteResponse = deleteJob.await()
            requireActivity().runOnUiThread {
                // A null or unsuccessful response shows a toast instead of clearing the selection;
                // in both cases init reloads the list.
                if (deleteResponse?.isSuccessful == true) {
                    inEditModeMyList = false
                    isSelectAllMyList = false
                    selectAllMyList(isSelectAllMyList)
                } else {
                    ToastUtil.show(
                        requireActivity(),
                        "Some items cannot be deleted"
                    )
                }
                init()
            }
        }
    }

    /**
     * Removes downloads by media id: a parent with no episodes contributes its own mediaid and a
     * parent with episodes contributes only its checked ones. The ids are then used to clear
     * database rows, delete files and update saved media data before init reloads.
     */
    private fun bulkDeleteDownloads() {
        viewmodel.viewModelScope.launch(ioDispatcher) {
            val mediaIdMap = ArrayList<String>()
            for (parentList in parentDownloadList) {
                if (parentList.arrSeriesList.isNullOrEmpty()) {
                    mediaIdMap.add(parentList.mediaid.toString().trim())
                } else {
                    for (childList in parentList.arrSeriesList!!) {
                        if (childList.isChecked) {
                            mediaIdMap.add(childList.mediaid.toString().trim())
                        }
                    }
                }
            }

            RevoltAnalyticsManager.sendDeleteButtonTapAnalyticsData(
                requireContext(),
                ctaName = "Delete",
                tabName = "Downloads Tab",
                screenName = "Profile Screen",
                totalVideos = mediaIdMap.size.toString()
            )
            revoltDB1.getRevoltDAO().deleteDownloadsMediaIds(mediaIdMap)
            downloadIds = revoltDB1.getRevoltDAO().getDownloadIdsByMediaIds(mediaIdMap).filterNotNull()

            // Files are deleted through DownloadManager using the ids looked up just above; the
            // saved media data is cleared afterwards on the UI thread.
            deleteDownloadedFiles(requireActivity(), downloadIds!!)
            requireActivity().runOnUiThread {
                sharedPreferencesManager.removeDownloadMediaDataByMediaIds(mediaIdMap)
                inEditModeDownloads = false
                isSelectAllDownloads = false
                selectAllDownloadsList(isSelectAllDownloads)
                init()
            }
        }
    }

    /**
     * Gets the system DownloadManager and passes a mutable copy of the ids to the two-argument
     * deleteDownloadedFiles on ioDispatcher in lifecycleScope, which is cancelled when the
     * fragment is destroyed.
     */
    private fun deleteDownloadedFiles(context: Context, downloadIds: List<Long>) {
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        lifecycleScope.launch(ioDispatcher) {
            deleteDownloadedFiles(downloadIds.toMutableList(), downloadManager)
        }
    }


    /**
     * Handles clicks by comparing the view with each bound control; init registers this fragment
     * as the listener for all seven controls.
     */
    override fun onClick(v: View) {
        if (v == binding.myListBtn) {
            binding.downloadRecyclerView.visibility = View.GONE
            // My List needs the network; offline, a NoConnectionFragment replaces the content
            // container and is added to the back stack so back returns here.
            if (networkTracker.isOnline) {
                RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "My List Tab", "Profile Screen")
                binding.emptyState.visibility = View.GONE
                binding.findContentBtn.visibility = View.GONE
                isDownloadSelected = false
                binding.recyclerView.visibility = View.GONE
                if (authHelper.isTokenPresent()) {
                    getMyListData()
                } else {
                    viewmodel.updateProgressBar(false)
                }
                switchList()
            } else {
                val fragNoConnection = NoConnectionFragment()
                val fragmentManager = parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.flFragment, fragNoConnection)
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.commit()
            }
        } else if (v == binding.downloadBtn) {
            // Downloads opens even when offline, since its data comes from the local database and
            // saved preferences.
            RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Downloads Tab", "Profile Screen")
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.visibility = View.GONE
            binding.findContentBtn.visibility = View.GONE
            isDownloadSelected = true
            if (authHelper.isTokenPresent()){
                getDownloadsData()
            }else{
                viewmodel.updateProgressBar(false)
            }
            switchList()
        } else if (v == binding.findContentBtn) {
            if (isDownloadSelected) {
                RevoltAnalyticsManager.sendEmptyStateButtonTapEvent(requireContext(), "Find Something to Watch", "Downloads Tab", "Profile Screen")
            } else {
                RevoltAnalyticsManager.sendEmptyStateButtonTapEvent(requireContext(), "Find Something to Watch", "My List Tab", "Profile Screen")
            }
            // Opens Discover when online and the no-connection screen otherwise;
            // isItemClickProgrammatically is set just before the bottom navigation switches to
            // discover.
            val fragment = if (networkTracker.isOnline) DiscoverFragment() else  NoConnectionFragment()
            val transaction = parentFragmentManager.beginTransaction()
            transaction.replace(R.id.flFragment, fragment)
            transaction.commit()
            viewmodel.isItemClickProgrammatically = true
            (requireActivity() as MainActivity).binding.bottomNavigationBar.selectedItemId = R.id.discover
        } else if (v == binding.editImageView) {
            // The edit icon toggles edit mode for the active tab. Leaving edit mode clears the
            // selection and hides the delete button; entering it shows select-all and the close
            // icon. Either way every item's edit flag is then updated and the adapter rebuilt.
            if (isDownloadSelected) {
                if (inEditModeDownloads){
                    inEditModeDownloads = false
                    isSelectAllDownloads = false
                    selectAllDownloadsList(isSelectAllDownloads)
                    binding.selectAllTxt.visibility = View.GONE
                    binding.editImageView.setImageResource(R.drawable.edit_icon)
                    binding.bulkDeleteBtn.visibility = View.GONE
                }else {
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Edit Downloads", "Profile Screen", "Downloads Tab")
                    inEditModeDownloads = true
                    binding.selectAllTxt.visibility = View.VISIBLE
                    binding.editImageView.setImageResource(R.drawable.close_icon)
                }
                editModeDownloads(inEditModeDownloads)
            } else {
                if (inEditModeMyList){
                    inEditModeMyList = false
                    isSelectAllMyList = false
                    selectAllMyList(isSelectAllMyList)
                    binding.selectAllTxt.visibility = View.GONE
                    binding.editImageView.setImageResource(R.drawable.edit_icon)
                    binding.bulkDeleteBtn.visibility = View.GONE
                }else{
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Edit My List", "Profile Screen", "My List Tab")
                    inEditModeMyList = true
                    binding.selectAllTxt.visibility = View.VISIBLE
                    binding.editImageView.setImageResource(R.drawable.close_icon)
                }
                editModeList(inEditModeMyList)
            }
        } else if (v == binding.selectAllTxt) {
            // Flips select-all for the active tab, marks or unmarks every item, and logs "Select
            // All" or "Unselect All" to match the new state.
            if (isDownloadSelected) {
                isSelectAllDownloads = !isSelectAllDownloads
                selectAllDownloadsList(isSelectAllDownloads)
                if (!isSelectAllDownloads) {
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Unselect All", "Profile Screen", "Downloads Tab")
                } else {
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Select All", "Profile Screen", "Downloads Tab")
                }

            } else {
                isSelectAllMyList = !isSelectAllMyList
                selectAllMyList(isSelectAllMyList)
                if (!isSelectAllMyList) {
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Unselect All", "Profile Screen", "My List Tab")
                } else {
                    RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Select All", "Profile Screen", "My List Tab")
                }
            }
        } else if (v == binding.bulkDeleteBtn) {
            // The progress bar shows before deletion; each bulk delete ends by calling init, which
            // reloads the tab.
            viewmodel.updateProgressBar(true)
            if (isDownloadSelected) {
                bulkDeleteDownloads()
            } else {
                bulkDeleteMyList()
            }
        } else if (v == binding.settingButton) {
            RevoltAnalyticsManager.sendProfileButtonTapEvent(requireContext(), "Settings", "Profile Screen", if (!isDownloadSelected) "My List Tab" else "Downloads Tab")
            // Online, Settings is requested through an RxBus event; offline, NoConnectionActivity
            // opens with a "PROFILE_DATA" extra.
            if (networkTracker.isOnline) {
                RxBus.sendEvent(ClassNameHelper.SettingFragment)
            } else {
                val intent = Intent(requireActivity(), NoConnectionActivity::class.java)
                intent.putExtra("PROFILE_DATA", "profileFragment")
                startActivity(intent)
            }
        }
    }

    /**
     * Required by NetworkTracker.NetworkStatusChangedListener; network changes are not acted on
     * here, and the code reads networkTracker.isOnline when it needs the status.
     */
    override fun onNetworkStatusChanged(isOnline: Boolean) {

    }
}
