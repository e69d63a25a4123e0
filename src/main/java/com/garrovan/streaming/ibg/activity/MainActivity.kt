/*
 * Hosts the main screen's back handling and a few small helpers around it. On creation it runs
 * setupCustomerIO, then registers a back callback. Each back press either pops a fragment or opens
 * a confirmation dialog, and that dialog's confirm action broadcasts CLOSE_APP and removes the
 * task. The remaining nested types adapt lambdas and no-op handlers to the LiveData, RxJava and
 * MessageHandler interfaces. handleDownloadComplete clears a finished download's database rows,
 * its file and its stored preference data.
 */
package com.garrovan.streaming.ibg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.garrovan.streaming.ibg.interfaces.MessageHandler
import com.garrovan.streaming.ibg.utils.CustomDialog
import com.garrovan.streaming.ibg.utils.DownloadUtils
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MainActivity : BaseActivity() {

    companion object {
        /**
         * Remembers the tab whose screen found no connection, for the no-connection screen's retry.
         */
        fun setFlag(itemId: Int) {
            retryTabId = itemId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupCustomerIOTask()
        // Back pops the screens opened over a tab; with none left it asks before closing the app.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only entries added to the fragment back stack count here; with one entry, back
                // pops it and the next press shows the dialog.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    CustomDialog(
                        CloseAppAction(this@MainActivity),
                        DismissAction,
                        "Are you sure you want to \nexit the app?"
                    ).show(supportFragmentManager, "CustomDialog")
                }
            }
        })
    }

    /**
     * Confirm action for the exit dialog: the CLOSE_APP broadcast goes out while the activity is
     * still alive, then finishAndRemoveTask ends it and drops it from the recent tasks.
     */
    private class CloseAppAction(private val activity: MainActivity) : () -> Unit {
        override fun invoke() {
            val intent = Intent("CLOSE_APP")
            activity.sendBroadcast(intent)
            activity.finishAndRemoveTask()
        }
    }

    /**
     * Cancel action for the exit dialog; doing nothing leaves the app running.
     */
    private object DismissAction : () -> Unit {
        override fun invoke() {

        }
        // Nothing to dismiss
    }

    /**
     * Lets a plain lambda serve as a LiveData Observer, passing each emitted value, including
     * null, straight through.
     */
    private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) = function(value)
    }


    /**
     * Logs only the throwable's string form under the RxJava tag, so no stack trace is written,
     * and the error is not rethrown.
     */
    private object RxErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Log.e("RxJava", "An error occurred: $error")
        }
    }

    /**
     * Each of these handlers ignores its bundle, whether it is null or not.
     */
    private class EmptyMessageHandler5 : MessageHandler{
        override fun handle(bundle: Bundle?) {
            // Nothing to handle
        }
    }
    private class EmptyMessageHandler6 : MessageHandler{
        override fun handle(bundle: Bundle?) {
            // Nothing to handle
        }
    }
    private class EmptyMessageHandler7 : MessageHandler{
        override fun handle(bundle: Bundle?) {
            // Nothing to handle
        }
    }
    private class EmptyMessageHandler10 : MessageHandler{
        override fun handle(bundle: Bundle?) {
            // Nothing to handle
        }
    }
    private class EmptyMessageHandler11 : MessageHandler{
        override fun handle(bundle: Bundle?) {
            // Nothing to handle
        }
    }

    /**
     * Declared on CoroutineScope so the async jobs below become children of the caller's scope. If
     * no offline entry matches the download id, nothing is deleted.
     */
    private suspend fun CoroutineScope.handleDownloadComplete(downloadId: Long, context: Context) {
        revoltDB1.getRevoltDAO().getOfflineDownloadEntryByDownloadId(downloadId)?.let { entity ->
            val mediaId = entity.mediaId

            // Launch coroutines within the CoroutineScope
            val deleteFromDbJob = async {
                revoltDB1.getRevoltDAO().deleteOfflineDownloadById(mediaId)
            }

            val deleteFromMediaIdJob = async {
                revoltDB1.getRevoltDAO().deleteDownloadsMediaId(mediaId)
            }

            val deleteFromStorageJob = async {
                DownloadUtils.deleteDownloadedFile(context, downloadId)
            }

            // Wait for all jobs to complete
            deleteFromDbJob.await()
            deleteFromMediaIdJob.await()
            deleteFromStorageJob.await()

            // Cleanup shared preferences after all deletions are done
            sharedPreferencesManager.removeDownloadMediaDataByMediaIds(listOf(mediaId))
        }
    }

    private fun setupCustomerIOTask() {
        setupCustomerIO()
    }
}
