/*
 * Animator listener that makes the view VISIBLE when the animation starts, so it can be seen for
 * the whole animation.
 */
package com.garrovan.streaming.ibg.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowLayoutAnimatorListener(private val layout: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {

        super.onAnimationStart(animation)
        layout.visibility = View.VISIBLE

    }

}
