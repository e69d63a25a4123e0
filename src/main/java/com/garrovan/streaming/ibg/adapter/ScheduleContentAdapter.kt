/*
 * Binds schedule entries into program cards whose height is a multiple of a fixed unit, with more
 * text shown as the card grows. updateData supplies the entries and a parallel list of height
 * multiples read at the same positions, so that list needs at least as many entries as the
 * schedule. setCurrentSystemTime must also run before the first bind, because both fields are
 * lateinit and are read in onBindViewHolder. After binding, posted callbacks measure both titles
 * and then limit the description to the space left.
 */
package com.garrovan.streaming.ibg.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovan.streaming.ibg.models.api_models.Schedule
import com.garrovan.streaming.ibg.utils.Constants
import com.melrebex.revolt.R
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScheduleContentAdapter(
    private val context: Context
) :
    RecyclerView.Adapter<ScheduleContentAdapter.ViewHolder>() {

    /**
     * Set only through updateData, which stores its own mutable copy of the given list.
     */
    private lateinit var scheduleList: List<Schedule>
    /**
     * Holds one multiple per schedule position: 1 hides the episode line, 2 allows two-line
     * titles, and 3 or more also shows the description.
     */
    private lateinit var heightMultiple: List<Int>
    /**
     * Stores an ISO offset date-time string; it is parsed on every bind and throws
     * DateTimeParseException if it has no offset.
     */
    private lateinit var currentSystemTime: String

    fun updateData(newScheduleList: List<Schedule>, newHeightMultiple: List<Int>) {
        this.scheduleList = newScheduleList.toMutableList()
        this.heightMultiple = newHeightMultiple
    }
    fun setCurrentSystemTime(currentTime: String) {
        this.currentSystemTime = currentTime
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fast_channel_schedule_details_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Sets the background and hides the actions icon on every bind, so a recycled holder gets
        // the same starting state.
        holder.itemView.setBackgroundResource(R.drawable.round_border_highlighted_background)
        holder.moreActions.visibility = View.GONE
        val event = scheduleList[position]

        val startTimeString = event.startTime
        // Needs an offset such as "+00:00" in the string, or parsing fails.
        val startTime = ZonedDateTime.parse(startTimeString,DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        val currentTime = ZonedDateTime.parse(currentSystemTime,DateTimeFormatter.ISO_OFFSET_DATE_TIME)


        val differenceMinutes = Duration.between(currentTime, startTime).toMinutes()

        val programTitle = String.format(context.getString(R.string.program_item_title_format), event.seasonNumber, event.episodeNumber ,event.episodeTitle)

        holder.programTitle.visibility = View.VISIBLE
        // INVISIBLE keeps the episode line's space in the layout. Any value other than 1 or 2,
        // including zero or a negative value, falls through to unlimited lines.
        if(heightMultiple[position]==1){
            holder.programTitle.maxLines = 2
            holder.seriesTitle.maxLines = 2
            holder.programTitle.visibility = View.INVISIBLE
        }
        else if(heightMultiple[position]==2){
            holder.programTitle.maxLines = 2
            holder.seriesTitle.maxLines = 2
        }else{
            holder.programTitle.maxLines = Integer.MAX_VALUE
            holder.seriesTitle.maxLines = Integer.MAX_VALUE
        }
        if(heightMultiple[position]>=3){
            holder.programDescription.visibility = View.VISIBLE
            holder.programDescription.text = event.longDescription
        }else{
            holder.programDescription.visibility = View.GONE
        }

        holder.seriesTitle.text = event.title
        holder.programTitle.text = programTitle

        // Apply dynamic height
        val heightDp = Constants.dpToPx(context, 54)
        // Derives the card height from the multiple. If the 54dp unit converts to 100px, a
        // multiple of 3 gives 300px.
        val height = heightMultiple[position] * heightDp
        var seriesTitleHeight = 0
        var programTitleHeight = 0
        var heightsCalculated = 0
        var availableHeight: Int = 0
        var maxValues: Int = 0

        // The heights are only known after layout, so each measurement is posted to the view's
        // queue, and each callback adds to the shared counter.
        holder.seriesTitle.post {
            seriesTitleHeight = holder.seriesTitle.height
            heightsCalculated++
        }

        // Posted after the series title's callback, so on the main thread this one normally runs
        // second and sees the counter at 2.
        holder.programTitle.post {

            programTitleHeight = holder.programTitle.height
            heightsCalculated++
            // Once both titles are measured, fit the description into the remaining space
            if (heightsCalculated == 2) {
                 // Uses integer division. With a 300px card and title heights of 60 and 50, the
                 // space is 150, which gives 2, so the description gets 1 line ending in an
                 // ellipsis.
                 availableHeight = height - seriesTitleHeight - programTitleHeight - 40
                 maxValues = availableHeight / 58
                holder.programDescription.apply {
                    maxLines = maxValues-1

                    ellipsize = TextUtils.TruncateAt.END
                }

            }
        }

        // Reuses the item's existing params, so the card's parent must supply margin params. The
        // card shrinks by 8dp, and the same 8dp goes to the bottom margin, so each slot still
        // spans the full height.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = height - Constants.dpToPx(context, 8)
        layoutParams.bottomMargin = Constants.dpToPx(context, 8)
        holder.itemView.layoutParams = layoutParams
    }

    override fun getItemCount(): Int {
        return scheduleList.size
    }

    /**
     * Throws at creation if the inflated layout lacks any of the four ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val seriesTitle: TextView = view.findViewById(R.id.seriesTitle_tv)!!
        val programTitle: TextView = view.findViewById(R.id.programTitle_tv)!!
        val programDescription: TextView = view.findViewById(R.id.programDescription_tv)!!
        val moreActions: ImageView = view.findViewById(R.id.three_dot_icon)!!

    }
}
