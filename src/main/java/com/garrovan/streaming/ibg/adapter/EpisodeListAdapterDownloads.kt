package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovan.streaming.ibg.fragment.enqueueMp4
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.DownloadHelper
import com.garrovan.streaming.ibg.utils.DownloadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hides the row's progress indicator once its image has loaded or failed; Glide still draws the
 * result itself.
 */
internal class EpisodeImageLoadListener(private val holder: EpisodeListAdapter.EpisodeHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }
}

/**
 * Saves as fileName plus ".mp4" in the app's external Downloads directory and keeps the new id in
 * the adapter.
 */
internal fun downloadMp4FileOnIo(
    context: Context, fileUrl: String, fileTitle: String, fileName: String, adapter: EpisodeListAdapter
) {
    adapter.downloadId = enqueueMp4(context, fileUrl, fileTitle, fileName)
}

/**
 * Downloads a failed episode again: the offline row gets the new download id and the started
 * state, then the Downloads tab is rebuilt through the listener.
 */
internal suspend fun downloadRetrySource(fileUrl: String, item: Playlist, adapter: EpisodeListAdapter) {
    val mediaId = item.mediaid ?: return
    adapter.downloadMp4File(adapter.context, fileUrl, mediaId, item.title.toString())
    adapter.revoltDB1?.getRevoltDAO()
        ?.updateProgressAndDownloadId(mediaId, DownloadHelper.DownloadStarted.toString(), adapter.downloadId)
    withContext(Dispatchers.Main) {
        adapter.listener.onRetryDownload()
    }
}

/**
 * Removes a downloaded episode: its file, its offline and downloads rows and its stored media data,
 * then the row; the listener is told so it can drop an emptied series.
 */
internal suspend fun deleteDownloadedItemAsync(
    item: Playlist,
    adapter: EpisodeListAdapter,
    isEmptyDownloadItems: MutableList<Any>,
    position: Int,
) {
    val mediaId = item.mediaid ?: return
    withContext(Dispatchers.IO) {
        val dao = adapter.revoltDB1?.getRevoltDAO()
        dao?.getOfflineDownloadEntryById(mediaId)?.let { entry ->
            DownloadUtils.deleteDownloadedFile(adapter.context, entry.downloadId)
        }
        dao?.deleteOfflineDownloadById(mediaId)
        dao?.deleteDownloadsMediaId(mediaId)
        adapter.sharedPreferencesManager?.removeDownloadMediaDataByMediaIds(listOf(mediaId))
    }
    val index = if (adapter.playList.getOrNull(position) == item) position else adapter.playList.indexOf(item)
    if (index >= 0) {
        adapter.playList.removeAt(index)
        adapter.notifyItemRemoved(index)
    }
    adapter.listener.onChildItemRemoved(adapter.parentPosition)
}
