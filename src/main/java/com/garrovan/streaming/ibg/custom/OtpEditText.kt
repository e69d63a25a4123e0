/*
 * Draws a fixed-length code entry field as underlined slots: each typed character is centered
 * above its slot, empty slots show hintText, and a blinking vertical cursor marks the next slot.
 * init converts the dp sizes to pixels and sets the colors. onFocusChanged starts or stops a
 * runnable on the main-thread handler; that runnable flips cursorVisible and invalidates, and
 * onDraw reads the flag on each frame. Paste, select-all, long click and custom selection action
 * modes are blocked, and a tap always moves the caret to the end of the text.
 */
package com.garrovan.streaming.ibg.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ActionMode
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.melrebex.revolt.R

class OtpEditText : AppCompatEditText {

    /** Click listener for textfield */
    private var clickListener: View.OnClickListener? = null
    /**
     * Toggled by cursorBlinkRunnable and by focus changes; onDraw paints the cursor only while
     * this is true and the view has focus.
     */
    private var cursorVisible = false
    /**
     * Gap between slots, in pixels after init. A negative value switches onDraw to gaps as wide as
     * one slot.
     */
    private var space = 6f
    /**
     * Overwritten in init with maxLength, so 6f only holds before init runs.
     */
    private var numChars = 6f
    private var lineSpacing = 16f
    /**
     * Not scaled by density, unlike lineSpacing. At density 2 the cursor runs from 64px (2 × 32)
     * down to 32px above the bottom.
     */
    private var cursorSpacing = 32f

    /** The maxLength variable */
    private val maxLength = 6

    /** The hintText variable for display hint text when empty */
    private var hintText = ""

    /** The lineStroke variable for lines */
    private var lineStroke = 1f

    /** Hint text color */
    private val hintPaint = Paint(paint)

    /** Lines colors */
    private val linesPaint = Paint(paint)
    private var cursorPaint = Paint()
    private val cursorBlinkSpeed = 500L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every cursorBlinkSpeed ms while the view is focused. Once focus is gone
     * it hides the cursor and stops posting.
     */
    private val cursorBlinkRunnable = object : Runnable {
        override fun run() {
            if (hasFocus()) {
                cursorVisible = !cursorVisible
                invalidate()
                handler.postDelayed(this, cursorBlinkSpeed)
            } else {
                cursorVisible = false
                invalidate()
            }
        }
    }

    /**
     * Constructor shim.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Constructor shim.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Initialize painters and sizes
     */
    private fun init(context: Context) {
        // Density multiplier. At 2.0 the 1f stroke becomes 2px and the 6f gap becomes 12px.
        val multi = context.resources.displayMetrics.density
        lineStroke *= multi
        linesPaint.strokeWidth = lineStroke
        linesPaint.color = ContextCompat.getColor(context, R.color.white)
        hintPaint.color = ContextCompat.getColor(context, R.color.grey_300)
        paint.color = ContextCompat.getColor(context, R.color.white)
        // Clearing the background leaves only the slot lines drawn in onDraw.
        setBackgroundResource(0)
        space *= multi
        lineSpacing *= multi  // Convert to pixels
        numChars = maxLength.toFloat()  // Use maxLength as the number of characters

        // Update cursor paint properties
        cursorPaint.color = ContextCompat.getColor(context, R.color.white)
        cursorPaint.strokeWidth = 2 * multi

        // onDraw never calls super, so this platform hint is not painted there; empty slots show
        // hintText instead.
        setHint("-")

        // The internal listener goes to super, so caret placement always runs first and the
        // listener stored by the override below is then forwarded the tap.
        super.setOnClickListener { v ->
            // When tapped, move cursor to end of text.
            val length = text?.length ?: 0
            // Caps the caret at maxLength. Text of length 8 would select 6.
            if (length >= maxLength) {
                setSelection(maxLength)
            } else {
                setSelection(length)
            }
            clickListener?.onClick(v)
        }
    }

    /**
     * @param l Click Listener for TextView
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // Only stores the listener. The wrapper from init calls it after moving the caret, so
        // callers cannot replace that step.
        clickListener = l
    }

    /**
     * @param actionModeCallback Action Mode Callback for CAB
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Any caller gets an exception, so no custom selection menu can be attached.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    /**
     * Override Text Context Menu
     * @param id Context Menu Id
     * @return false if Paste or Select All else call super overridden method
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false makes paste and select-all do nothing. Other menu items get the default
        // handling.
        return if (id == android.R.id.paste || id == android.R.id.selectAll) false else super.onTextContextMenuItem(id)
    }

    /**
     * Disable long click
     * @return always false
     */
    override fun performLongClick(): Boolean {
        return false
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            cursorVisible = true
            // Posting starts the blink cycle; its first run flips the flag set just above.
            handler.post(cursorBlinkRunnable)
        } else {
            cursorVisible = false
            // Removing the pending runnable stops rescheduling, and invalidate erases the cursor.
            handler.removeCallbacks(cursorBlinkRunnable)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // With space >= 0, each slot gets the width left after numChars - 1 gaps: 300px, a 12px
        // gap and 6 slots give (300 - 60) / 6 = 40px. With a negative space, the width splits into
        // 11 equal units (6 slots and 5 gaps), about 27.3px each.
        val charSize = if (space < 0) {
            availableWidth / (numChars * 2 - 1)
        } else {
            (availableWidth - space * (numChars - 1)) / numChars
        }

        var startX = paddingLeft
        val bottom = height - paddingBottom
        val text = text
        val textLength = text?.length ?: 0
        // Per-character widths let each glyph be centered on its slot's midpoint.
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(getText(), 0, textLength, textWidths)

        // Draw each character position
        for (i in 0 until numChars.toInt()) {
            val halfCharSize = (charSize / 2).toInt()
            val middle = startX + halfCharSize
            val startXFloat = startX.toFloat()

            // Draw the underline for each position
            canvas.drawLine(startXFloat, bottom.toFloat(), startXFloat + charSize, bottom.toFloat(), linesPaint)

            // Draw the character or the hint text
            if (textLength > i) {
                canvas.drawText(
                    text.toString(),
                    i,
                    i + 1,
                    middle - textWidths[i] / 2,
                    bottom - lineSpacing,
                    paint
                )
            } else {
                canvas.drawText(
                    hintText,
                    middle-paint.measureText(hintText)/2,
                    height.toFloat() / 3,
                    hintPaint
                )
            }

            // Draw the blinking cursor line
            if (cursorVisible && hasFocus() && (textLength == i || textLength == maxLength)) {
                // When full, the cursor goes to the last slot, shifted 20px right. With 40px
                // slots, a 12px gap and no padding: 5 × 40 + 5 × 12 + 20 = 280, then 300.
                val positionToDrawCursor = if (textLength == maxLength) maxLength - 1 else textLength
                val cursorStartX = paddingLeft + (positionToDrawCursor * charSize + positionToDrawCursor * space).toInt() + halfCharSize
                var startXFloatCursor = cursorStartX.toFloat()
                startXFloatCursor = if (textLength == maxLength) startXFloatCursor + 20f else startXFloatCursor
                val stopXFloat = if (textLength == maxLength) cursorStartX.toFloat() +20 else cursorStartX.toFloat()

                canvas.drawLine(startXFloatCursor, bottom - lineSpacing * 2, stopXFloat, bottom - cursorSpacing, cursorPaint)
            }

            // Moves to the next slot: slot plus gap, or two slot widths when space is negative.
            // The Int conversion drops fractions at each step.
            startX = (if (space < 0) startXFloat+ (charSize * 2) else startXFloat + (charSize + space)).toInt()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the runnable from running after the view leaves the window.
        handler.removeCallbacks(cursorBlinkRunnable)
    }
    fun updateLinePaintColor(color: Int) {
        linesPaint.color = color
        invalidate()
    }
    fun setHintText(hint: String) {
        // Does not invalidate, so the new hint shows on the next redraw.
        this.hintText = hint
    }
}
