/*
 * Paints what shows behind a row while it is swiped left: a background colour, an optional icon
 * and an optional label, all clipped to the strip the row has moved away from. Callers pass the
 * swipe values to Builder, set options through its setters, then call create() and decorate(). The
 * setters write straight into the decorator's private fields, and decorate reads them once per
 * frame. A swipe to the right, any other action state and a row at rest draw nothing.
 */
package com.garrovan.streaming.ibg.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the background, icon and label that appear behind a row while it is swiped to the left.
 * Built through [Builder] from ItemTouchHelper.Callback.onChildDraw; other gestures draw nothing.
 */
class RecyclerViewSwipeDecorator private constructor(
    private val canvas: Canvas,
    private val recyclerView: RecyclerView,
    private val viewHolder: RecyclerView.ViewHolder,
    private val dX: Float,
    private val actionState: Int,
) {
    /**
     * The default 0 is a fully transparent colour, so no background shows unless one is set.
     */
    private var backgroundColor = 0
    /**
     * Zero means no icon; decorate skips the icon when it is still 0.
     */
    private var actionIconId = 0
    private var swipeLeftLabel: String? = null
    /**
     * The default 0 is transparent, so a label stays invisible unless a colour is also set.
     */
    private var swipeLeftLabelColor = 0
    /**
     * Paired with swipeLeftLabelTextUnit: 14sp unless setSwipeLeftLabelTextSize changes both.
     */
    private var swipeLeftLabelTextSize = 14f
    private var swipeLeftLabelTextUnit = TypedValue.COMPLEX_UNIT_SP

    fun decorate() {
        // A negative dX means a left swipe; zero or positive dX returns before anything is drawn.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || dX >= 0) return
        val itemView = viewHolder.itemView
        // The revealed strip runs from here to the row's right edge. Example: right 1080 and dX
        // -300 give left 780, so the strip is 300px wide.
        val left = itemView.right + dX.toInt()
        // Saved so the clip below can be undone by the restore at the end; without the pair the
        // clip would limit later drawing on this canvas.
        canvas.save()
        canvas.clipRect(left, itemView.top, itemView.right, itemView.bottom)
        // drawColor fills only the clipped strip, not the whole row.
        canvas.drawColor(backgroundColor)

        // The icon sits 16dp from the row's right edge, centred vertically; the label follows on
        // its left.
        val margin = dp(16f).toInt()
        // Without an icon, the label's right edge sits one margin from the row's right edge.
        var textRight = itemView.right - margin
        if (actionIconId != 0) {
            // getDrawable can return null, in which case the icon is skipped and textRight keeps
            // its value.
            ContextCompat.getDrawable(recyclerView.context, actionIconId)?.let { icon ->
                val top = itemView.top + (itemView.height - icon.intrinsicHeight) / 2
                // Example at density 2: margin 32px, icon 48px wide, right 1080 give iconLeft
                // 1000; a 48px-tall icon in a row at top 100 with height 200 gets top 176.
                val iconLeft = itemView.right - margin - icon.intrinsicWidth
                icon.setBounds(iconLeft, top, iconLeft + icon.intrinsicWidth, top + icon.intrinsicHeight)
                icon.draw(canvas)
                // The label ends half a margin left of the icon: 1000 - 16 = 984 in the example.
                textRight = iconLeft - margin / 2
            }
        }
        // A null label draws nothing; with Align.RIGHT the text ends at textRight and grows
        // leftwards.
        swipeLeftLabel?.let { label ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = swipeLeftLabelColor
            paint.textSize = TypedValue.applyDimension(
                swipeLeftLabelTextUnit, swipeLeftLabelTextSize, recyclerView.resources.displayMetrics
            )
            paint.typeface = Typeface.SANS_SERIF
            paint.textAlign = Paint.Align.RIGHT
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the text's visual middle sits on the row's middle.
            val baseline = itemView.top + itemView.height / 2f - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(label, textRight.toFloat(), baseline, paint)
        }
        // Must follow every save above so the clip ends with this frame's drawing.
        canvas.restore()
    }

    /**
     * Converts dp to pixels with the display density, e.g. 16dp becomes 32px at density 2.
     */
    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, recyclerView.resources.displayMetrics)

    class Builder(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        @Suppress("UNUSED_PARAMETER") dY: Float,
        actionState: Int,
        @Suppress("UNUSED_PARAMETER") isCurrentlyActive: Boolean,
    ) {
        // Built at once with the swipe values; each setter changes this one decorator, and
        // create() hands the same object back.
        private val decorator = RecyclerViewSwipeDecorator(canvas, recyclerView, viewHolder, dX, actionState)

        fun addBackgroundColor(color: Int): Builder {
            decorator.backgroundColor = color
            return this
        }

        fun addActionIcon(drawableId: Int): Builder {
            decorator.actionIconId = drawableId
            return this
        }

        fun addSwipeLeftLabel(label: String): Builder {
            decorator.swipeLeftLabel = label
            return this
        }

        fun setSwipeLeftLabelColor(color: Int): Builder {
            decorator.swipeLeftLabelColor = color
            return this
        }

        // The unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, applied with the size
        // when the label is drawn.
        fun setSwipeLeftLabelTextSize(unit: Int, size: Float): Builder {
            decorator.swipeLeftLabelTextUnit = unit
            decorator.swipeLeftLabelTextSize = size
            return this
        }

        // Returns the decorator without copying it, so a second create() gives the same instance.
        fun create(): RecyclerViewSwipeDecorator = decorator
    }
}
