/*
 * A callback that passes each call to the view model's privacy policy link handler.
 */
package com.garrovan.streaming.ibg.viewmodels

private class PrivacyPolicyHyperLinkAction1(
    private val viewModel: OnBoardingActivityViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onPrivacyPolicyHyperLink()
}
