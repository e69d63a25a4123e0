/*
 * A callback that passes each call to the view model's terms and conditions link handler.
 */
package com.garrovan.streaming.ibg.viewmodels

private class TermsConditionHyperLinkAction2(
    private val viewModel: OnBoardingActivityViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.onTermsConditionHyperLink()
}
