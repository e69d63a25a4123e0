/*
 * A debug overlay drawn over a React Native screen, showing profiler timers and counters as text
 * next to a React FPS view. create builds the overlay and adds it to the parent of the
 * ReactRootView, where it sits at the top-right. It registers itself with PerformanceProfiler
 * while attached to a window, and clears that registration on detach. refresh rebuilds the text
 * from the profiler state, and release takes the overlay out of its parent. On TV the panel stays
 * open and has no toggle or reset button; elsewhere it starts hidden and the toggle button shows
 * or hides it.
 */
package com.calletro.ui.quickbrick.profiling

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calletro.debugging.PerformanceProfiler
import com.calletro.ui.R
import com.calletro.util.OSUtil
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext

class PerformanceOverlayView private constructor(
    context: ReactContext
) : LinearLayout(context) {
    private lateinit var countersView: TextView

    companion object {
        /**
         * Adds an overlay view to the end of the React container
         */
        @JvmStatic
        fun create(
            reactContext: ReactContext,
            reactRootView: ReactRootView
        ): PerformanceOverlayView {
            val overlay = PerformanceOverlayView(reactContext)
            // These FrameLayout params with top-right gravity only take effect if the root view's
            // parent is a FrameLayout.
            overlay.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT or Gravity.TOP
            )
            // If the root view has not been added to a parent yet, this cast throws, so create
            // must run after the root view is attached to a parent.
            val parent = reactRootView.parent as ViewGroup
            parent.addView(overlay)
            return overlay
        }
    }

    init {
        val isTv = OSUtil.isTv()
        orientation = VERTICAL
        // The overlay can take focus everywhere except on TV.
        isFocusable = !isTv
        inflate(context, R.layout.view_performance_overlay, this)

        val pnlWidgets = findViewById<ViewGroup>(R.id.cnt_widgets)
        // On TV the panel is always shown because the toggle is hidden below; on other devices it
        // starts hidden until the toggle is tapped.
        pnlWidgets.visibility = if (isTv) View.VISIBLE else View.GONE

        val toggle = findViewById<View>(R.id.btn_toggle)
        if (isTv) {
            toggle.visibility = View.GONE
        } else {
            toggle.setOnClickListener {
                pnlWidgets.visibility = if (pnlWidgets.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        val rnView = ReactPerformanceOverlay.create(context)
        rnView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The FPS view gets a transparent background so the screen beneath shows through it.
        rnView.setBackgroundColor(resources.getColor(android.R.color.transparent))
        pnlWidgets.findViewById<FrameLayout>(R.id.cnt_rn_fps).apply {
            addView(rnView)
        }

        pnlWidgets.findViewById<View>(R.id.btn_reset).apply {
            if (isTv) {
                visibility = View.GONE
            } else {
                setOnClickListener {
                    // The reset button clears all profiler data; the shown text changes only on
                    // the next refresh.
                    PerformanceProfiler.reset()
                }
            }
        }

        // countersView is assigned only here, at the end of init, and refresh reads it.
        countersView = pnlWidgets.findViewById(R.id.lbl_counters)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The overlay is registered with the profiler only while attached; onDetachedFromWindow
        // passes null to clear the registration.
        PerformanceProfiler.setOverlayView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PerformanceProfiler.setOverlayView(null)
    }

    fun refresh() {
        // For timers {render: {mount: 12}} and no counters, the buffer ends up as
        // "---Timers---\n[render]\nmount: 12\n---Counters---\n".
        val buffer = StringBuilder()

        // Collect the profiler's current state into the buffer
        PerformanceProfiler.withState { state ->

            buffer.append("---Timers---\n")

            // Iterate through the timers
            val timers = state.timers
            timers.forEach {
                buffer.append("[${it.key}]\n")
                it.value.forEach { timer ->
                    buffer.append("${timer.key}: ${timer.value}\n")
                }
            }

            buffer.append("---Counters---\n")
            // Iterate through the counters
            val counters = state.counters
            counters.forEach {
                buffer.append("[${it.key}]\n")
                it.value.forEach { counter ->
                    buffer.append("${counter.key}: ${counter.value}\n")
                }
            }
        }

        // The text is set once withState returns, so the TextView receives the whole buffer in a
        // single update.
        countersView.text = buffer
    }

    /**
     * The parent is cast to ViewGroup, so this must only be called while the overlay still has a
     * parent; a second call would throw.
     */
    fun release() {
        (parent as ViewGroup).removeView(this)
    }
}
