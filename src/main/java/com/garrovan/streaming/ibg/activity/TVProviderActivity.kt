/*
 * Shows the Mvpd entries held by SerializedMVPDListSingleton, each wrapped in an MvpdListItem for
 * TVProviderAdapter, and hands the tapped one back to the caller. A tap logs an analytics event
 * with the entry's display name, then sets a RESULT_OK intent carrying the Mvpd under "mvpd" and
 * finishes. The back button and system back instead close the whole task without setting a result.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.adobe.adobepass.accessenabler.models.Mvpd
import com.garrovan.streaming.ibg.adapter.TVProviderAdapter
import com.garrovan.streaming.ibg.adobe.MvpdListItem
import com.garrovan.streaming.ibg.adobe.SerializedMVPDListSingleton
import com.garrovan.streaming.ibg.analytics.RevoltAnalyticsManager
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.databinding.ActivityTvproviderBinding

import java.io.Serializable
import java.util.ArrayList

class TVProviderActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTvproviderBinding
    private val mvpdList = arrayListOf<MvpdListItem>()

    private var serializedMVPDListSingleton: SerializedMVPDListSingleton? = null
    private lateinit var tvProviderAdapter: TVProviderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvproviderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        serializedMVPDListSingleton = SerializedMVPDListSingleton.getInstance()
        // If either the singleton or its list is null, mvpdList stays empty and the adapter shows
        // no rows.
        val mvpdListFromSingleton: ArrayList<Mvpd>? =
             serializedMVPDListSingleton?.mvpdsList

        mvpdListFromSingleton?.forEach {
            mvpdList.add(MvpdListItem(it))
        }

        tvProviderAdapter = TVProviderAdapter(mvpdList,
              object : Listener {
                  // position indexes mvpdList, the same list given to the adapter, so a tap maps
                  // to the row shown. If mvpd is null, the event logs the text "null" as the name.
                  override fun onClick(position: Int) {
                      RevoltAnalyticsManager.sendCancelButtonTapEvent(
                           this@TVProviderActivity, mvpdList[position].mvpd?.displayName.toString(), "Authentication Screen")

                      val intent = Intent(this@TVProviderActivity, MainActivity::class.java)
                      // The cast selects putExtra's Serializable overload. The caller reads the
                      // chosen entry under the "mvpd" key.
                      intent.putExtra("mvpd", mvpdList[position].mvpd as Serializable?)
                      setResult(RESULT_OK, intent)
                      finish()
                  }

                  override fun onMoreClicked(position: Int) {
                      // no op
                  }
            })

        binding.providerList.layoutManager = LinearLayoutManager(this)
        binding.providerList.adapter = tvProviderAdapter

        // After logging "Exit", finishAndRemoveTask closes this screen together with its task
        // instead of returning to a previous screen.
        binding.backBtn.setOnClickListener {
            RevoltAnalyticsManager.sendCancelButtonTapEvent(
                        this, "Exit", "Authentication Screen")
            finishAndRemoveTask()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAndRemoveTask()
    }

    companion object {
        private const val BUNDLE = "bundle"

        /**
         * The given bundle is nested as a single extra under the BUNDLE key.
         */
        fun createIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, TVProviderActivity::class.java)
                .putExtra(BUNDLE, bundle)
        }
    }

}
