/*
 * Animator listener that hides the given view with GONE once the animation ends, the opposite of
 * ShowLayoutAnimatorListener.
 */
package com.garrovan.streaming.ibg.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideLayoutAnimatorListener(private val layout: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.visibility = View.GONE
    }

}
