/*
 * A private singleton callback whose invoke does nothing when called.
 */
package com.garrovan.streaming.ibg.viewmodels

private object OnBoardingErrorDialogDismissAction : Function0<Unit> {
    override fun invoke() {}
}
