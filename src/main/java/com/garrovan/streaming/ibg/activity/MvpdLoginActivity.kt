package com.garrovan.streaming.ibg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ActivityMvpdLoginBinding

/**
 * Shows the TV provider's login page. When the page sends the browser to the redirect URI given to
 * AccessEnabler (R.string.redirect_uri) the login is over and the screen returns RESULT_OK;
 * leaving it any other way returns RESULT_CANCELED.
 */
class MvpdLoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMvpdLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMvpdLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mvpdLoginWebview.settings.javaScriptEnabled = true
        binding.mvpdLoginWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url.toString().startsWith(getString(R.string.redirect_uri))) {
                    setResult(RESULT_OK)
                    finish()
                    return true
                }
                return false
            }
        }
        intent.getStringExtra(URL)?.let { binding.mvpdLoginWebview.loadUrl(it) }
    }

    companion object {
        private const val URL = "url"

        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, MvpdLoginActivity::class.java)
                .putExtra(URL, url)
        }
    }
}
