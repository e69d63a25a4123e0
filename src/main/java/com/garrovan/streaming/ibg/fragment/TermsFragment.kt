/*
 * Shows a fixed terms-of-use web page in a WebView, with a progress bar until the page loads.
 * onCreateView inflates the binding first, because init and onClick both read it. init sets up and
 * loads the WebView. Its client hides the spinner when a page finishes and hands the links the
 * page follows to an outside app. onDestroyView clears the cache and destroys the WebView before
 * the view hierarchy is torn down.
 */
package com.garrovan.streaming.ibg.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.melrebex.revolt.databinding.FragmentTermsBinding

class TermsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTermsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTermsBinding.inflate(layoutInflater)
        init()
        onClick()
        return binding.root
    }

    private fun init() {
        // The spinner starts visible and is hidden only in onPageFinished below, so it stays up
        // until a load completes.
        binding.progressBar.visibility = View.VISIBLE

        // Enable hardware acceleration for WebView
        binding.webViewTerms.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Configure scrolling
        binding.webViewTerms.isVerticalScrollBarEnabled = true
        binding.webViewTerms.isHorizontalScrollBarEnabled = true

        val webSettings = binding.webViewTerms.settings
        webSettings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        binding.webViewTerms.apply {
            // Passing true also drops disk-cached files, so the page is fetched again each time
            // this screen opens.
            clearCache(true)
            setBackgroundColor(Color.TRANSPARENT)
            loadUrl("https://www.revolt.tv/terms-of-use")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Auto-accept the recommended cookie consent if the page shows it
                    binding.webViewTerms.evaluateJavascript(
                        """
            (function() {
                var acceptButton = document.getElementById('accept-recommended-btn-handler');
                if (acceptButton) {
                    acceptButton.click();
                }
            })();
            """,
                        null
                    )
                    // Runs after each finished page load, so the spinner is gone once any page
                    // completes, whether or not the consent button existed.
                    binding.progressBar.visibility = View.GONE
                    binding.webViewTerms.setBackgroundColor(Color.TRANSPARENT)
                }
                override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    // Returning true stops the WebView from loading the URL itself, so the page
                    // never navigates in place; if no app can handle the link, the tap has no
                    // visible effect.
                    return true
                }
            }
        }
    }

    private fun onClick() {
        binding.apply {
            backBtn.setOnClickListener {
                // The analytics event is sent before the back press while the fragment is still
                // attached, so requireContext does not throw here.
                RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Exit", "Terms of Use Screen")
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }


    /**
     * The WebView is destroyed before super.onDestroyView, while the binding still points at it;
     * the binding is not reset, so nothing may touch it after this call.
     */
    override fun onDestroyView() {
        binding.webViewTerms.apply {
            clearCache(true)
            destroy()
        }
        super.onDestroyView()
    }

}
