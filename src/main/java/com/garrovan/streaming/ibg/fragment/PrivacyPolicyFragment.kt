/*
 * Shows a web-hosted privacy notice in a WebView, with a loading spinner and a back button.
 * onCreateView inflates the binding, then init configures and loads the page and onClick wires up
 * the back button. When a page finishes loading, a script clicks a cookie-consent button if one is
 * present, and the spinner is hidden. Any link the page tries to follow is handed to an external
 * app instead of loading in the view. onDestroyView clears the cache and destroys the WebView.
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
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.melrebex.revolt.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : Fragment() {

    private lateinit var binding: FragmentPrivacyPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrivacyPolicyBinding.inflate(layoutInflater)
        init()
        onClick()
        return binding.root
    }

    /**
     * Requires binding to be assigned already. It both configures the view and starts the load, so
     * every setting that should affect the first request sits above the loadUrl call.
     */
    private fun init() {
        binding.progressBar.visibility = View.VISIBLE // Show progress bar

        binding.webViewPrivacy.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webViewPrivacy.isVerticalScrollBarEnabled = true
        binding.webViewPrivacy.isHorizontalScrollBarEnabled = true

        val webSettings = binding.webViewPrivacy.settings
        webSettings.javaScriptEnabled = true

        // Set your background color (optional)
        binding.webViewPrivacy.setBackgroundColor(Color.TRANSPARENT)

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true

        // Allow mixed content
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Clear cache and load the web page
        binding.webViewPrivacy.clearCache(true)
        val url = "https://www.media-brand.example/privacy-notice"
        binding.webViewPrivacy.loadUrl(url)

        // The client is set after loadUrl, but in the same main-thread call, so it is already
        // attached when the load reports its events.
        binding.webViewPrivacy.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // JavaScript code to auto-accept cookies
                val acceptCookiesScript = """
            (function() {
                var acceptButton = document.getElementById('accept-recommended-btn-handler');
                if (acceptButton) {
                    acceptButton.click();
                }
            })();
            """

                // The null callback means the script's return value is discarded.
                binding.webViewPrivacy.evaluateJavascript(acceptCookiesScript, null)

                // The spinner is shown in init and is hidden only here, so it stays visible until
                // a page reports that it has finished.
                binding.progressBar.visibility = View.GONE // Hide progress bar when page is loaded
                binding.webViewPrivacy.setBackgroundColor(Color.TRANSPARENT)
            }

            // Returning true cancels navigation inside the WebView, so every followed link opens
            // in an external app. If no app handles the URL, the link is ignored.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
    }


    override fun onDestroyView() {
        // Clearing the cache and destroying the WebView both happen before super.onDestroyView,
        // while binding still refers to this view.
        binding.webViewPrivacy.clearCache(true)
        binding.webViewPrivacy.destroy()
        super.onDestroyView()
    }

     fun onClick() {

        binding.backBtn.setOnClickListener{
            // The tap is logged first, and then back is dispatched through the activity's
            // dispatcher, which follows the same path as the system back button.
            RevoltAnalyticsManager.sendCancelButtonTapEvent(requireContext(), "Exit", "Privacy Policy Screen")
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

    }


}
