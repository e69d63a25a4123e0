package com.garrovan.streaming.ibg.fragment

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovan.streaming.ibg.models.api_models.Playlist
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener

/**
 * Reads the season playlist ids from the series' own media entry (by seriesID), then shows and
 * loads the seasons.
 */
internal suspend fun loadSeriesSeasons(fragment: SeriesFilmFragment, playlist: Playlist) {
    val seriesId = playlist.seriesID ?: return
    val mediaResponse = fragment.viewmodel.fetchMediaItem(seriesId)
    val mediaJson = mediaResponse?.getAsJsonArray("playlist")?.get(0)?.asJsonObject ?: return
    fragment.seasonsIDList = HelperFunctions.makeSeasonIDList(mediaJson)
    fragment.handleSeasonsList()
}

/**
 * A row plays its item; its more button opens the context actions sheet, whose closing re-checks
 * the My List state, or the sign-in reminder for a guest.
 */
internal fun seriesListener(playlistItem: ArrayList<Playlist>, fragment: SeriesFilmFragment): Listener {
    return object : Listener {
        override fun onClick(position: Int) {
            fragment.startFragment(playlistItem[position])
        }

        override fun onMoreClicked(position: Int) {
            if (fragment.authHelper.isTokenPresent()) {
                val sheet = UniversalContextActionsFragment.getInstance(playlistItem[position], "")
                sheet.setDismissListener(fragment)
                sheet.show(fragment.childFragmentManager, UniversalContextActionsFragment::class.simpleName)
            } else {
                fragment.showAuthReminder()
            }
        }
    }
}

/**
 * Clears the progress bar once the series image has loaded or failed; Glide still draws the
 * result.
 */
internal fun SeriesFilmFragment.mainImageListener(): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            viewmodel.updateProgressBar(false)
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            viewmodel.updateProgressBar(false)
            return false
        }
    }
}
