/*
 * Shows a list of Playlist episodes as RecyclerView rows, in one of two modes picked by
 * isDownloadSelected. In downloads mode each bound row looks up its offline-download entry in
 * RevoltDB, then shows progress, a completed icon, a retry control or an expiry label. In the
 * other mode the row shows the more icon instead. In edit mode each row has a radio button;
 * toggling it is reported to the listener along with whether every row is now checked. Row images
 * come from a downloaded file when one can be found, otherwise from the item's image URL, and
 * deletions go through deleteDownloadedItem.
 */
package com.garrovan.streaming.ibg.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.db.RevoltDB
import com.garrovan.streaming.ibg.db.SharedPreferencesManager
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.repository.MainRepository
import com.garrovan.streaming.ibg.utils.DownloadHelper
import com.garrovan.streaming.ibg.utils.DownloadUtils
import com.garrovan.streaming.ibg.utils.ListenerMyList
import com.garrovan.streaming.ibg.utils.NetworkTracker
import com.garrovan.streaming.ibg.viewmodels.MainViewModel
import com.melrebex.revolt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter for one child list inside a parent list. parentPosition is sent with every listener
 * callback so the listener can tell which parent row the event came from. The optional
 * dependencies default to null; when lifecycleScope is null, the download-status block and
 * deletion launch nothing.
 */
class EpisodeListAdapter(
    var playList: ArrayList<Playlist>,
    internal val listener: ListenerMyList,
    internal val parentPosition: Int,
    internal val context: Context,
    private val isDownloadSelected: Boolean,
    private val mainRepository: MainRepository? = null,
    private val lifecycleScope: CoroutineScope? = null,
    internal val revoltDB1: RevoltDB? = null,
    private val storedDeviceID: String? = null,
    private val networkTracker: NetworkTracker? = null,
    internal val sharedPreferencesManager : SharedPreferencesManager? = null,
    private val viewModel: MainViewModel? = null,
) : RecyclerView.Adapter<EpisodeListAdapter.EpisodeHolder>() {

    var downloadId: Long = 0
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_row_episode, parent, false)
        return EpisodeHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {

        val item = playList[position]
        holder.episodeDescriptionTextView.text = "${item.title}"

        // Holders are recycled, so every status view and click listener is reset first. Otherwise
        // a reused row could keep a completed icon or retry handler from another item.
        if (isDownloadSelected) {
            holder.contentExpire.visibility = View.GONE
            holder.downloadCompletedIcon.visibility = View.GONE
            holder.downloadRetryIcon.visibility = View.GONE
            holder.downloadFailedTextView.visibility = View.GONE
            holder.downloadRetryIcon.setOnClickListener(null)
            holder.childContainerLayout.setOnClickListener(null)
            // The status is filled in asynchronously after bind returns. item.mediaid!! throws if
            // the item has no media id.
            lifecycleScope?.launch(Dispatchers.Main) {
                var progressState =
                    revoltDB1?.getRevoltDAO()?.getOfflineDownloadEntryById(item.mediaid!!)?.progressState

                var downloadedTS =
                    revoltDB1?.getRevoltDAO()?.getOfflineDownloadEntryById(item.mediaid!!)?.downloadedTimestamp
                // The expiry label appears only once 24 hours have passed since
                // downloadedTimestamp. Its text is exp_format filled with the upper-cased date
                // from calculateExpirationDay.
                if (downloadedTS != null && DownloadUtils.is24HoursPassed(downloadedTS)) {
                    var expiryTS = DownloadUtils.calculateExpirationDay(downloadedTS)
                    holder.contentExpire.visibility = View.VISIBLE
                    holder.contentExpireTextView.text =
                        context.getString(R.string.exp_format, expiryTS?.uppercase())

                }
                // Expired downloads are removed during binding through the same path as a swipe
                // delete, so the analytics event fires here too.
                if (downloadedTS != null && DownloadUtils.hasExpired(downloadedTS)) {
                    deleteDownloadedItem(position)
                }
                holder.episodeImageMore.visibility = View.GONE
                // Rows in edit mode skip all download indicators. Any progressState other than the
                // three compared here adds no status view.
                if (!item.inEditMode) {
                    if (progressState == DownloadHelper.DownloadStarted.toString()) {
                        holder.progressLayout.visibility = View.VISIBLE
                        // item.progress!! throws if progress is null while the download is marked
                        // started.
                        holder.downloadProgressBar.setProgress(item.progress!!)
                    } else if (progressState == DownloadHelper.DownloadComplete.toString()) {
                        holder.progressLayout.visibility = View.GONE
                        holder.downloadCompletedIcon.visibility = View.VISIBLE
                        // Only completed downloads are clickable; the click reports the parent and
                        // child positions.
                        holder.childContainerLayout.setOnClickListener { listener.onChildItemClicked(parentPosition, position) }
                    } else if (progressState == DownloadHelper.DownloadFailed.toString()) {
                        holder.progressLayout.visibility = View.GONE
                        holder.downloadRetryIcon.visibility = View.VISIBLE
                        holder.downloadFailedTextView.visibility = View.VISIBLE
                        holder.downloadRetryIcon.setOnClickListener {


                            // The retry tap has no effect while offline.
                            if (networkTracker?.isOnline == true) {
                                val prefs = context.getSharedPreferences("DownloadPreferences", 0)
                                // The preference defaults to true, which allows only the "360p"
                                // source. false allows "1080p" or "720p".
                                var defaultState = prefs?.getBoolean("download_preference_key", true)!!
                                /*-----Default state on/off---*/
                                val applicablePreference = if (!defaultState) listOf("1080p", "720p") else   listOf("360p")
                                var mediaSourceLink: String? = null
                                // The loop keeps the last matching source. With preference false
                                // and sources labelled 720p then 1080p, the 1080p file wins.
                                item.sources?.forEach { Source ->
                                    if (applicablePreference.contains("${Source.label}")) {
                                        mediaSourceLink =
                                            "${Source.file}"
                                    }
                                }
                                // If no source label matches, mediaSourceLink stays null and
                                // nothing is launched, but the retry views below are still hidden.
                                lifecycleScope?.launch(Dispatchers.IO) {
                                    mediaSourceLink?.let {
                                        downloadRetrySource(
                                            it,
                                            item,
                                            this@EpisodeListAdapter
                                        )
                                    }
                                }
                                holder.downloadRetryIcon.visibility = View.GONE
                                holder.downloadFailedTextView.visibility = View.GONE

                                // Rebinding the row re-reads progressState from the database, so
                                // it shows whatever state downloadRetrySource has written by then.
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        }

        // In downloads mode outside edit mode, episodeImageMore is left as the coroutine above set
        // it.
        if (item.inEditMode) {
            holder.radioInner.visibility = View.VISIBLE
            holder.episodeImageMore.visibility = View.GONE
        } else if (!isDownloadSelected) {
            holder.radioInner.visibility = View.GONE
            holder.episodeImageMore.visibility = View.VISIBLE
        } else {
            holder.radioInner.visibility = View.GONE
        }
        holder.radioInner.isChecked = item.isChecked

        // The flag is flipped on the item itself, the row is rebound, and allChildChecked is then
        // computed over the whole playList. With three rows and two already checked, checking the
        // third reports true.
        holder.radioInner.setOnClickListener {
            item.isChecked = !item.isChecked
            notifyItemChanged(position)

            // Check if all child items are checked
            val allChildChecked = playList.all { it.isChecked }

            // Pass the status of the current child item and whether all child items are checked
            listener.onChildRadioCheckedChanged(
                item.isChecked,
                parentPosition,
                position,
                allChildChecked
            )
        }

        // imageDownloadId is resolved to a local file path. When there is no id or no path,
        // imagePath is null.
        var imagePath =context?.let {
            item.imageDownloadId?.let { it1 ->
                DownloadUtils.getFilePathByDownloadId(
                    it, it1)
            }
        }
        // A local file is loaded in preference to the remote image. EpisodeImageLoadListener is
        // given the holder for this row.
        Glide.with(holder?.itemView!!.context!!)
            .load(if (imagePath != null) imagePath as Any? else item.image as Any?)
            .addListener(EpisodeImageLoadListener(holder)).into(holder.episodeImageView)
    }

    override fun getItemCount(): Int {
        return playList.size
    }



    /**
     * Looks up every row view once per holder. Each lookup throws if list_row_episode lacks the
     * id.
     */
    class EpisodeHolder(item: View) : RecyclerView.ViewHolder(item) {

        val episodeImageView: ImageView = item.findViewById(R.id.episodeImageView)!!
        val episodeDescriptionTextView: TextView = item.findViewById(R.id.episodeDescriptionTextView)!!

        var episodeImageMore: ImageView = item.findViewById(R.id.episodeImageMore)!!
        var downloadCompletedIcon: ImageView = item.findViewById(R.id.downloadCompletedIcon)!!
        var downloadRetryIcon: ImageView = item.findViewById(R.id.downloadRetryIcon)!!
        var downloadFailedTextView: TextView = item.findViewById(R.id.downloadFailedTextView)!!
        val radioInner: RadioButton = itemView.findViewById(R.id.radioBtnInner)!!
        val childContainerLayout: FrameLayout = itemView.findViewById(R.id.childContainerLayout)!!

        val progressLayout: LinearLayout = itemView.findViewById(R.id.progressLayout)!!
        val downloadProgressBar: LinearProgressIndicator = itemView.findViewById(R.id.episodeProgressBar)!!
        val contentExpireTextView: TextView = itemView.findViewById(R.id.content_expire_TV)!!
        val contentExpire: ConstraintLayout = itemView.findViewById(R.id.content_expiry)!!
        val authIcon: ImageView = itemView.findViewById(R.id.auth_icon_discover)!!
        val progressBar: CircularProgressIndicator = itemView.findViewById(R.id.progressBar)!!
    }


    /**
     * Moves the work to the IO dispatcher and forwards the arguments, passing fileTitle third and
     * fileName fourth.
     */
    suspend fun downloadMp4File(context: Context, fileUrl: String, fileName: String, fileTitle :String) {
        withContext(Dispatchers.IO) {
            downloadMp4FileOnIo(context, fileUrl, fileTitle,fileName, this@EpisodeListAdapter)
        }
    }
    /**
     * Has no effect unless the adapter is in downloads mode.
     */
    fun removeItem(position: Int) {
        if(isDownloadSelected){
            deleteDownloadedItem(position)
        }
    }

    /**
     * The item is read before launching, so deleteDownloadedItemAsync gets the same item even if
     * the list changes first. The analytics event is sent even when lifecycleScope is null, and a
     * fresh empty list is passed along with the item.
     */
    private fun deleteDownloadedItem(position: Int) {
        var isEmptyDownloadItems = mutableListOf<Any>()

        var downloadedItem = playList[position]
        RevoltAnalyticsManager.swipeDeleteAnalyticsEvent(context,"Downloads Tab","Profile Screen",downloadedItem)
        lifecycleScope?.launch(Dispatchers.Main) {
            deleteDownloadedItemAsync(
                downloadedItem,
                this@EpisodeListAdapter,
                isEmptyDownloadItems,
                position
            )
        }
    }

}
